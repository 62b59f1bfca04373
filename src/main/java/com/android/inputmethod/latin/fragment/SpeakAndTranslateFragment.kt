/*
 * Runs a screen where the user speaks or types text, translates it between two chosen languages,
 * and can hear, copy or share either side. A mic tap launches the system speech recognizer through
 * speakDialogLauncher; its first result is appended to the input and passed to translate(), which
 * runs a TranslatorTask that drives the loading dialog and fills the result views. Playback tries
 * a device TextToSpeech voice whose locale matches the language code and otherwise streams audio
 * through a MediaPlayer; both paths share the playing flag so only one sound runs at a time.
 * Interstitial ads are skipped while isSubscribed is true, which tracks subscription preference
 * changes, and are otherwise paced by a remote-config count shared by the mic and translate paths.
 * onAttach must set mContext and mActivity before onCreate reads them, and onViewCreated must
 * build the binding-backed views, default languages and loading dialog before any click can reach
 * translate or speak.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.LANG_MISSING_DATA
import android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.bottomsheet.LanguageSelectionBottomSheet
import com.android.inputmethod.latin.databinding.FragmentSpeakAndTranslateBinding
import com.android.inputmethod.latin.interfaces.OnLanguageSelectedListener
import com.android.inputmethod.latin.model.LanguageModel
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.TaskRunner
import com.android.inputmethod.latin.util.TranslatorTask
import com.android.inputmethod.latin.util.copyText
import com.android.inputmethod.latin.util.dismissKeyboard
import com.android.inputmethod.latin.util.flipViews
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.shareDetail
import com.android.inputmethod.latin.util.getTransition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.RoundedRectangle
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

/**
 * Fragment that is also its own listener for clicks, input text changes, bottom-sheet language
 * choices, TextToSpeech start-up and subscription preference changes, so every one of those events
 * lands in a method of this class and works on the fields below.
 */
class SpeakAndTranslateFragment : Fragment(), View.OnClickListener, TextWatcher, OnLanguageSelectedListener,
    TextToSpeech.OnInitListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentSpeakAndTranslateBinding
    /**
     * Source and target language models; their codes go to TranslatorTask, the recognizer intent
     * and speech. swapLanguages exchanges the two objects rather than their contents.
     */
    private lateinit var inputLanguage: LanguageModel
    private lateinit var translationLanguage: LanguageModel

    /**
     * Flips on each swap. While true, the button bound as mbInputLanguage stands for
     * translationLanguage and mbTranslationLanguage stands for inputLanguage; the click and
     * selection handlers use it to pick which model to edit and which button to relabel.
     */
    private var isSwapped = false
    /**
     * Read from the FROM_MENU argument in onCreate; when true, initializeView hides the next
     * button.
     */
    private var fromMenu = false

    /**
     * Created in onCreate with this fragment as its init listener and shut down in onDestroy.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Shared by TextToSpeech and MediaPlayer playback. Set when an utterance is queued or online
     * audio is prepared; cleared on utterance done or error, on media completion, or in onPause.
     */
    private var playing = false
    /**
     * At most one player is held; fetchTranslationOnline releases the old one before making a new
     * one, and onDestroy releases the last.
     */
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Both created once in initializeLoadingDialog; alertMessage gets the translating or
     * fetching-audio text just before loadingAlert is shown.
     */
    private lateinit var alertMessage: MaterialTextView
    private lateinit var loadingAlert: AlertDialog
    /**
     * Both set in onAttach from the host context. mActivity is cast to MainActivity throughout, so
     * the host must be that activity.
     */
    private lateinit var mContext: Context
    lateinit var mActivity: Activity
    /**
     * Records whether onInit reported TextToSpeech.SUCCESS.
     */
    private var isTTSReady = false
    /**
     * True while the swap animation runs; swapLanguages ignores taps until the flipViews callback
     * clears it.
     */
    private var isAnimating = false
    /**
     * Created in onCreate. Its firstRun value decides whether the walkthrough starts and where the
     * next button navigates.
     */
    private var keyboardPreferences: KeyboardPreferences? = null

    /**
     * Read from the billing handler in onCreate, false when the handler or its preferences are
     * absent, and kept current by onSharedPreferenceChanged.
     */
    private var isSubscribed = false
    /**
     * Non-null means a loaded ad is ready to show. The load callback sets or clears it, and
     * subscribing clears it.
     */
    var speakAndTranslateInterstitialAd: InterstitialAd? = null


    /**
     * Pacing position, advanced by both the recognizer result handler and the translate button, so
     * the two paths share one cycle.
     */
    private var count = 1
    /**
     * Taken from remote config in onCreate; the Long is narrowed to Int.
     */
    private var adCount = 1
    /**
     * Remote-config switch; when true for a non-subscriber, onViewCreated preloads the activity's
     * theme screen interstitial if none is held.
     */
    private var isSoundAndVibrationSettingsInterstitialEnabled = false

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. Only RESULT_OK with a non-null results list is handled; other
     * outcomes leave the screen unchanged.
     */
    private val speakDialogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                if (result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) != null) {
                    val speechList = result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Only the first entry of the recognizer's list is used.
                    var speech = speechList!![0]
                    // New speech is appended after a space rather than replacing the field.
                    // Example: input "hello" and result "world" give "hello world".
                    if (binding.tilInput.text.toString().isNotEmpty()) speech = "${binding.tilInput.text} $speech"
                    binding.tilInput.setText(speech)
                    // Puts the caret at the end so further typing continues after the inserted
                    // speech.
                    binding.tilInput.setSelection(binding.tilInput.text?.length!!)

                    // Interstitial pacing: count runs from 1 up to adCount and an ad is shown only
                    // when count equals adCount, showAd is set and an ad is loaded; showing resets
                    // count to 1. With adCount = 3, the first two results raise count to 2 and
                    // then 3, and the third shows the ad. If no ad is loaded when count reaches
                    // adCount, count stays at adCount, a new load starts and the next result tries
                    // again. An adCount of 0 turns pacing off.
                    if (!isSubscribed) {
                        if (adCount != 0) {
                            if (count == adCount && MainActivity.showAd) {
                                if (speakAndTranslateInterstitialAd != null) {
                                    showInterstitialAdForSpeakAndTranslate()
                                    count = 1
                                } else loadSpeakAndTranslateInterstitialAd()
                            }
                            else {
                                count++
                                if (count > adCount) {
                                    count = adCount
                                }
                                if (speakAndTranslateInterstitialAd == null) {
                                    loadSpeakAndTranslateInterstitialAd()
                                }
                                // showAd is a static MainActivity flag. Setting it here keeps the
                                // next result at count == adCount eligible to show.
                                MainActivity.showAd = true
                            }
                        }
                    }

                    // Runs right after the pacing step. A shown ad appears 500 ms later through
                    // showInterstitialAdForSpeakAndTranslate, so the translation request is
                    // already under way by then.
                    translate()
                    // The mic click clears shouldShowAppOpenAd before launching the recognizer. It
                    // is set back to true here 1500 ms after a usable result; a cancelled
                    // recognition never reaches this block.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!MainApplication.shouldShowAppOpenAd) {
                            MainApplication.shouldShowAppOpenAd = true
                        }
                    }, 1500)
                }
            }
        }

    /**
     * Depends on onAttach having set mActivity and mContext. Reads arguments, subscription state
     * and remote-config values, then creates preferences and TextToSpeech, sets transitions,
     * registers for subscription changes and logs a screen view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when arguments exist does the activity's fromFinalScreen flag get set; onDestroy
        // always clears it.
        if (arguments != null) {
            fromMenu = requireArguments().getBoolean(Constants.FROM_MENU, false)
            (mActivity as MainActivity).fromFinalScreen = true
        }
        // Any missing link in the chain makes the elvis default false, so the user is treated as
        // unsubscribed.
        isSubscribed = (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus ?: false

        // A value of 0 turns off interstitial pacing in both the recognizer and translate paths.
        adCount = (mActivity.application as MainApplication).firebaseRemoteConfig.getLong(Constants.SAT_INT_COUNT).toInt()
        isSoundAndVibrationSettingsInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SOUND_AND_VIBRATION_INT)

        keyboardPreferences = KeyboardPreferences(mContext)
        // Engine start-up is asynchronous; onInit is called later with the status.
        textToSpeech = TextToSpeech(mContext, this, Constants.SPEECH_ENGINE)
        enterTransition = getTransition()
        exitTransition = getTransition()

        // Allows app-open ads again on entry in case an earlier mic tap left the flag false.
        if (!MainApplication.shouldShowAppOpenAd) {
            MainApplication.shouldShowAppOpenAd = true
        }

        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        // Logged once per fragment creation, not per view creation.
        sendFirebaseEvents()
    }

    /**
     * Inflated without a parent; the fragment manager attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpeakAndTranslateBinding.inflate(inflater)
        // Lets data-binding expressions in the layout observe LiveData against the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Views, default languages and the loading dialog are set up before any listener is attached,
     * so no click can reach translate or speak before those lateinit fields exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()
        initializeLanguages()
        initializeLoadingDialog()

        // Subscribers skip both preloads.
        if (!isSubscribed) {
            // Starts loading early so an ad can be ready when count first reaches adCount.
            if (MainActivity.showAd) {
                loadSpeakAndTranslateInterstitialAd()
            }
            if (isSoundAndVibrationSettingsInterstitialEnabled) {
                if ((mActivity as MainActivity).themeScreenInterstitialAd == null) {
                    (mActivity as MainActivity).loadThemeScreenInterstitialAd()
                }
            }
        }

        // afterTextChanged shows the translate button once text exists and clears the results when
        // the input empties.
        binding.tilInput.addTextChangedListener(this)
        binding.ibInputCopy.setOnClickListener(this)
        binding.ibInputSpeak.setOnClickListener(this)
        binding.ibInputShare.setOnClickListener(this)
        binding.ibTranslationCopy.setOnClickListener(this)
        binding.ibTranslationSpeak.setOnClickListener(this)
        binding.ibTranslationShare.setOnClickListener(this)
        binding.mbTranslate.setOnClickListener(this)
        binding.mbInputLanguage.setOnClickListener(this)
        binding.ibSwap.setOnClickListener(this)
        binding.mbTranslationLanguage.setOnClickListener(this)
        binding.mbMic.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)

        // Waits for the first layout pass so the walkthrough can position its spotlights over
        // measured views, then removes itself so it runs once per view creation.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (keyboardPreferences?.firstRun!!) {
                    launchWalkThrough()
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Sets the activity title and, when opened from the menu, hides the next button.
     */
    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.setTitle(R.string.speak_and_translate)
        if (fromMenu) {
            binding.mbNext.visibility = View.GONE
        }
    }

    /**
     * Resets both models and button labels to the defaults from Constants each time the view is
     * created. isSelected is set on both.
     */
    private fun initializeLanguages() {
        inputLanguage = LanguageModel()
        inputLanguage.languageName = Constants.INPUT_LANGUAGE
        inputLanguage.languageCode = Constants.INPUT_LANGUAGE_CODE
        inputLanguage.isSelected = true

        translationLanguage = LanguageModel()
        translationLanguage.languageName = Constants.TRANSLATION_LANGUAGE
        translationLanguage.languageCode = Constants.TRANSLATION_LANGUAGE_CODE
        translationLanguage.isSelected = true

        // Labels start in unswapped order: input on mbInputLanguage and translation on
        // mbTranslationLanguage.
        binding.mbInputLanguage.text = inputLanguage.languageName
        binding.mbTranslationLanguage.text = translationLanguage.languageName
    }

    /**
     * Checks network and non-blank input, then hands the untrimmed input text and both language
     * codes to TaskRunner. The TranslatorTask callbacks show and hide the loading dialog and fill
     * the result views.
     */
    private fun translate() {
        val input = binding.tilInput.text.toString()
        // Drops leading and trailing characters at or below space, which covers ASCII control
        // characters. Example: "  hi\n" becomes "hi", and "  \n" becomes "" and is refused.
        val trimmedInput = input.trim { it <= ' ' }  // Trimmed input

        // The network check runs first, so with no connection the user sees the internet message
        // even for empty input.
        if (isNetworkConnected(mContext)) {
            if (trimmedInput == "") {
                Toast.makeText(mContext, "Type something in order to translate!", Toast.LENGTH_SHORT).show()
                return
            }

            if (binding.tilInput.text != null) {
                val trimmedText = binding.tilInput.text.toString().trim { it <= ' ' }
                if (trimmedText == "") {
                    Toast.makeText(mContext, "Type something in order to translate!", Toast.LENGTH_SHORT).show()
                    return
                }

                // The text sent is the untrimmed field content, not trimmedInput.
                val runner = TaskRunner()
                runner.executeAsync(
                    TranslatorTask(
                        binding.tilInput.text.toString(),
                        inputLanguage.languageCode,
                        translationLanguage.languageCode,
                        object : TranslatorTask.iOnDataFetched {
                            // Called by the task when work starts; the dialog is not cancelable,
                            // so it stays until hideProgressBar.
                            override fun showProgressBar() {
                                alertMessage.text = getString(R.string.translating)
                                loadingAlert.show()
                            }

                            override fun hideProgressBar() {
                                loadingAlert.dismiss()
                            }

                            // Rechecks the network when the result arrives. On success it reveals
                            // the result area and action rows and labels both sides with the
                            // current language names. The cast requires the task to deliver a
                            // String.
                            override fun setDataInPageWithResult(result: Any) {
                                if (isNetworkConnected(mContext)) {
                                    binding.tvTranslatedText.visibility = View.VISIBLE
                                    binding.vDivider.visibility = View.VISIBLE
                                    binding.rlInputOptions.visibility = View.VISIBLE
                                    binding.rlTranslationsOptions.visibility = View.VISIBLE
                                    binding.tvInputLanguage.text = inputLanguage.languageName
                                    binding.tvTranslationLanguage.text = translationLanguage.languageName
                                    binding.tvTranslatedText.text = result as String
                                } else {
                                    Toast.makeText(mContext, "Check internet connection", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    )
                )
            } else {
                Toast.makeText(mContext, "Type something in order to translate!", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Handle no internet connection
            Toast.makeText(mContext, "Internet not connected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks for a device locale whose language part equals languageCode and asks TextToSpeech to
     * use the first one found. Example: code "fr" matches locale "fr_FR" because "fr_FR" split on
     * "_" starts with "fr". If no locale matches, result stays LANG_MISSING_DATA, so the online
     * audio path runs.
     */
    private fun speak(textToSpeak: String, languageCode: String) {
        var result = LANG_MISSING_DATA
        //getting the locale from the languageCode
        for (locale in Locale.getAvailableLocales()) {
            if (languageCode == locale.toString().split("_").toTypedArray()[0]) {
                // setLanguage returns the engine's availability code for that locale, which
                // decides below between local speech and online audio.
                result = textToSpeech!!.setLanguage(locale)
                break
            }
        }

        //If the language is not present in user's device, tts is returning these codes
        if (result == LANG_MISSING_DATA || result == LANG_NOT_SUPPORTED) {
            //In that case, fetch translation online
            if (isNetworkConnected(mContext)) {
                // The dialog opened here is closed by fetchTranslationOnline on every outcome:
                // already playing, prepared, error or IOException.
                alertMessage.text = getString(R.string.fetching_audio)
                loadingAlert.show()
                fetchTranslationOnline(languageCode, textToSpeak)
            } else {
                Toast.makeText(mContext, "Internet not connected.", Toast.LENGTH_SHORT).show()
            }
        } else {
            //If the language is present in user's device, useTTSEngine
            speakOut(textToSpeak)
        }
    }

    /**
     * Streams spoken audio for wordToSpeak from an online endpoint. The player is prepared
     * asynchronously; when prepared it closes the dialog, starts and sets playing, and completion
     * clears playing again.
     */
    private fun fetchTranslationOnline(lang: String, wordToSpeak: String) {
        // playing covers TTS too, so a running utterance or earlier audio blocks a new fetch and
        // only the dialog opened by speak is closed.
        if (playing) { //Already playing
            loadingAlert.dismiss()
            return
        }
        try {
            // URLEncoder uses form encoding, so "good morning" becomes "good+morning". lang is
            // inserted as given.
            val url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=$lang&client=tw-ob&q=" + URLEncoder.encode(wordToSpeak, "UTF-8")
            // Frees the previous player, if any, before a new one replaces the reference.
            mMediaPlayer?.release()
            mMediaPlayer = MediaPlayer()
            mMediaPlayer?.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            mMediaPlayer?.setDataSource(url)
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnPreparedListener { mediaPlayer: MediaPlayer? ->
                loadingAlert.dismiss()
                mediaPlayer?.start()
                playing = true
            }
            mMediaPlayer?.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
                loadingAlert.dismiss()
                Toast.makeText(mContext, "Audio not available for the selected language", Toast.LENGTH_SHORT).show()
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            mMediaPlayer?.setOnCompletionListener { playing = false }
        } catch (e: IOException) {
            Log.e("SpeakAndTranslateFragment", e.message, e)
            loadingAlert.dismiss()
            Toast.makeText(mContext, "Audio not available for the selected language", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a free-form recognizer intent and sets EXTRA_LANGUAGE from inputLanguage's code. The
     * if blocks are independent, but the codes are distinct, so at most one adds the extra. A code
     * with no match adds no extra and the recognizer uses its own default. Example: "en" becomes
     * "en-US".
     */
    private fun getSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)


        // Most entries add a region to the code, in the form language-REGION.
        if (inputLanguage.languageCode.equals("af")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "af-ZA")
        }
        if (inputLanguage.languageCode.equals("am")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "am-ET")
        }
        if (inputLanguage.languageCode.equals("ar")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-SA")
        }
        if (inputLanguage.languageCode.equals("hy")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hy-AM")
        }
        if (inputLanguage.languageCode.equals("az")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "az-AZ")
        }
        if (inputLanguage.languageCode.equals("eu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "eu-ES")
        }
        if (inputLanguage.languageCode.equals("bn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bn-BD")
        }
        if (inputLanguage.languageCode.equals("bg")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bg-BG")
        }
        if (inputLanguage.languageCode.equals("ca")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ca-ES")
        }
        if (inputLanguage.languageCode.equals("co")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-CO")
        }
        if (inputLanguage.languageCode.equals("hr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hr-HR")
        }
        if (inputLanguage.languageCode.equals("cs")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cs-CZ")
        }
        if (inputLanguage.languageCode.equals("da")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "da-DK")
        }
        if (inputLanguage.languageCode.equals("nl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nl-NL")
        }
        if (inputLanguage.languageCode.equals("en")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
        }
        if (inputLanguage.languageCode.equals("fi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fi-FI")
        }
        if (inputLanguage.languageCode.equals("fr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR")
        }
        if (inputLanguage.languageCode.equals("gl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gl-ES")
        }
        if (inputLanguage.languageCode.equals("ka")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ka-GE")
        }
        if (inputLanguage.languageCode.equals("de")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE")
        }
        if (inputLanguage.languageCode.equals("el")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "el-GR")
        }
        if (inputLanguage.languageCode.equals("gu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gu-IN")
        }
        if (inputLanguage.languageCode.equals("hi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN")
        }
        if (inputLanguage.languageCode.equals("hu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hu-HU")
        }
        if (inputLanguage.languageCode.equals("is")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "is-IS")
        }
        if (inputLanguage.languageCode.equals("id")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "id-ID")
        }
        if (inputLanguage.languageCode.equals("it")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "it-IT")
        }
        if (inputLanguage.languageCode.equals("ja")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ja-JP")
        }
        if (inputLanguage.languageCode.equals("kn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "kn-IN")
        }
        if (inputLanguage.languageCode.equals("km")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "km-KH")
        }
        if (inputLanguage.languageCode.equals("ko")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR")
        }
        if (inputLanguage.languageCode.equals("lo")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lo-LA")
        }
        if (inputLanguage.languageCode.equals("lv")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lv-LV")
        }
        if (inputLanguage.languageCode.equals("lt")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lt-LT")
        }
        if (inputLanguage.languageCode.equals("lb")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lb")
        }
        if (inputLanguage.languageCode.equals("ms")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ms-MY")
        }
        if (inputLanguage.languageCode.equals("ml")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ml-IN")
        }
        if (inputLanguage.languageCode.equals("mr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mr-IN")
        }
        if (inputLanguage.languageCode.equals("ne")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ne-NP")
        }
        if (inputLanguage.languageCode.equals("no")) {
            // The code "no" is sent as "nb-NO", not "no-NO".
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nb-NO")
        }
        if (inputLanguage.languageCode.equals("fa")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")
        }
        if (inputLanguage.languageCode.equals("pl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pl-PL")
        }
        if (inputLanguage.languageCode.equals("pt")) {
            // Portuguese is sent with the Brazil region, "pt-BR".
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR")
        }
        if (inputLanguage.languageCode.equals("ru")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU")
        }
        if (inputLanguage.languageCode.equals("sr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sr-RS")
        }
        if (inputLanguage.languageCode.equals("si")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "si-LK")
        }
        if (inputLanguage.languageCode.equals("sk")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sk-SK")
        }
        if (inputLanguage.languageCode.equals("sl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sl-SI")
        }
        if (inputLanguage.languageCode.equals("es")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES")
        }
        if (inputLanguage.languageCode.equals("su")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "su-ID")
        }
        if (inputLanguage.languageCode.equals("sw")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sw-TZ")
        }
        if (inputLanguage.languageCode.equals("sv")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sv-SE")
        }
        if (inputLanguage.languageCode.equals("ta")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN")
        }
        if (inputLanguage.languageCode.equals("te")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "te-IN")
        }
        if (inputLanguage.languageCode.equals("th")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "th-TH")
        }
        if (inputLanguage.languageCode.equals("tr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR")
        }
        if (inputLanguage.languageCode.equals("uk")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "uk-UA")
        }
        if (inputLanguage.languageCode.equals("ur")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK")
        }
        if (inputLanguage.languageCode.equals("vi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN")
        }
        if (inputLanguage.languageCode.equals("zu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zu-ZA")
        }
        if (inputLanguage.languageCode.equals("zh")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh")
        }
        if (inputLanguage.languageCode.equals("iw")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "iw")
        }
        if (inputLanguage.languageCode.equals("tl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tl")
        }
        if (inputLanguage.languageCode.equals("pa")) {
            // Punjabi carries a script subtag as well as a region.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pa-Guru-IN")
        }
        // From here on, each code is sent unchanged with no region.
        if (inputLanguage.languageCode.equals("ps")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ps")
        }
        if (inputLanguage.languageCode.equals("sq")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sq")
        }
        if (inputLanguage.languageCode.equals("be")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "be")
        }
        if (inputLanguage.languageCode.equals("bs")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bs")
        }
        if (inputLanguage.languageCode.equals("ceb")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ceb")
        }
        if (inputLanguage.languageCode.equals("eo")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "eo")
        }
        if (inputLanguage.languageCode.equals("et")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "et")
        }
        if (inputLanguage.languageCode.equals("fy")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fy")
        }
        if (inputLanguage.languageCode.equals("ht")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ht")
        }
        if (inputLanguage.languageCode.equals("ha")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ha")
        }
        if (inputLanguage.languageCode.equals("haw")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "haw")
        }
        if (inputLanguage.languageCode.equals("hmn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hmn")
        }
        if (inputLanguage.languageCode.equals("ig")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ig")
        }
        if (inputLanguage.languageCode.equals("ga")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ga")
        }
        if (inputLanguage.languageCode.equals("jw")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "jw")
        }
        if (inputLanguage.languageCode.equals("kk")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "kk")
        }
        if (inputLanguage.languageCode.equals("ku")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ku")
        }
        if (inputLanguage.languageCode.equals("ky")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ky")
        }
        if (inputLanguage.languageCode.equals("la")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "la")
        }
        if (inputLanguage.languageCode.equals("mk")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mk")
        }
        if (inputLanguage.languageCode.equals("mg")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mg")
        }
        if (inputLanguage.languageCode.equals("mt")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mt")
        }
        if (inputLanguage.languageCode.equals("mi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mi")
        }
        if (inputLanguage.languageCode.equals("mn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mn")
        }
        if (inputLanguage.languageCode.equals("my")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "my")
        }
        if (inputLanguage.languageCode.equals("ny")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ny")
        }
        if (inputLanguage.languageCode.equals("ro")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ro")
        }
        if (inputLanguage.languageCode.equals("sm")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sm")
        }
        if (inputLanguage.languageCode.equals("gd")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gd")
        }
        if (inputLanguage.languageCode.equals("st")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "st")
        }
        if (inputLanguage.languageCode.equals("sn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sn")
        }
        if (inputLanguage.languageCode.equals("sd")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sd")
        }
        if (inputLanguage.languageCode.equals("so")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "so")
        }
        if (inputLanguage.languageCode.equals("tg")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tg")
        }
        if (inputLanguage.languageCode.equals("uz")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "uz")
        }
        if (inputLanguage.languageCode.equals("cy")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cy")
        }
        if (inputLanguage.languageCode.equals("xh")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "xh")
        }
        if (inputLanguage.languageCode.equals("yi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "yi")
        }
        if (inputLanguage.languageCode.equals("yo")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "yo")
        }

        // Launches only when some activity can handle the intent, since launching with none would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            speakDialogLauncher.launch(intent)
        } else {
            Toast.makeText(mContext, "Your system doesn't support speech input", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Speaks through the device engine. It stops any earlier utterance, replaces the progress
     * listener so onDone and onError clear playing, marks playing, then queues the text.
     */
    private fun speakOut(text: String) {
        // Ignored while either TTS or online audio is playing. onDone or onError clears the flag.
        if (playing) return
        textToSpeech?.stop()
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
            }

            override fun onDone(utteranceId: String) {
                playing = false
            }

            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun onError(utteranceId: String) {
                playing = false
            }
        })
        // Set before queuing so a second tap that arrives while the engine starts is already
        // ignored.
        playing = true
        speak(text)
    }

    /**
     * QUEUE_FLUSH drops anything still queued. The non-null utterance id is what makes the engine
     * report progress to the listener set in speakOut.
     */
    private fun speak(text: String) {
        try {
            textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, mContext.hashCode().toString())
        } catch (e: Exception) {
            Log.e("SpeakAndTranslateFragment", e.message!!)
        }
    }

    /**
     * Ignores taps while a swap animation runs. It toggles isSwapped, clears input and results,
     * exchanges the two models and animates the two buttons, whose callback ends the guard. Button
     * texts are not rewritten here; isSwapped tells later handlers which button now belongs to
     * which model.
     */
    private fun swapLanguages() {
        if (isAnimating) {
            return
        }
        isAnimating = true
        isSwapped = !isSwapped
        // Clears first so a translation made for the old direction is not left under the reversed
        // languages.
        clearFields(true)
        val tempLanguage = inputLanguage
        inputLanguage = translationLanguage
        translationLanguage = tempLanguage

        flipViews(binding.mbInputLanguage, binding.mbTranslationLanguage) { isAnimating = false }
    }

    /**
     * Hides the translate button, the translated text, the divider and both action rows, and
     * optionally empties the input. setText("") fires afterTextChanged, which calls
     * clearFields(false) on the same views once more.
     */
    private fun clearFields(clearInputField: Boolean) {
        binding.mbTranslate.visibility = View.GONE
        if (clearInputField) {
            binding.tilInput.setText("")
        }
        binding.tvTranslatedText.text = ""
        binding.vDivider.visibility = View.GONE
        binding.rlInputOptions.visibility = View.GONE
        binding.rlTranslationsOptions.visibility = View.GONE
        binding.tvTranslatedText.visibility = View.GONE
    }

    /**
     * Non-subscribers with a loaded main-screen ad in the activity see the ad-loading UI for 500
     * ms, then the ad, whose callback receives the directions. Here navigation happens directly
     * only when no ad is held or the user is subscribed.
     */
    private fun moveToMainScreen() {
        val directions = SpeakAndTranslateFragmentDirections.actionSpeakAndTranslateFragmentToMainKeyboardFragment()
        if (!isSubscribed) {
            val mainScreenInterstitialAd = (mActivity as MainActivity).mainScreenInterstitialAd
            if (mainScreenInterstitialAd != null) {
                // Without a network the loading UI is skipped, but the delayed show still runs.
                if (isNetworkConnected(mContext)) {
                    (mActivity as MainActivity).setAdLoadingUi(true)
                }

                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }

                    mainScreenInterstitialAd.fullScreenContentCallback =
                        SpeakAndTranslateFragmentMoveToMainScreenCallback(this, directions)
                    mainScreenInterstitialAd.show(mActivity)
                }, 500)
            }
            else {
                findNavController().navigate(directions)
            }
        } else {
            findNavController().navigate(directions)
        }
    }

    /**
     * Reacts only to the IS_SUBSCRIBED key. Subscribing sets the flag and drops any loaded
     * interstitial so none can show later; unsubscribing only clears the flag, so ads load again
     * on the next paced event.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            if (sharedPreferences!!.getBoolean(key, false)) {
                isSubscribed = true
                if (speakAndTranslateInterstitialAd != null) {
                    speakAndTranslateInterstitialAd = null
                }
            }
            else {
                isSubscribed = false
            }
        }
    }

    /**
     * Hides the soft keyboard before handling any click, then routes by view id.
     */
    override fun onClick(v: View) {
        /**  Dismiss Keyboard  */
        dismissKeyboard(mContext, mActivity)

        when (v.id) {
            // On first run the next button goes to the main keyboard screen, possibly after an
            // interstitial; otherwise it goes straight to the keyboard theme screen.
            R.id.mb_next -> {
                if (keyboardPreferences?.firstRun!!) {
                    moveToMainScreen()
                }
                else {
                    val directions = SpeakAndTranslateFragmentDirections.actionSpeakAndTranslateFragmentToKeyboardThemeFragment()
                    findNavController().navigate(directions)
                }
            }

            R.id.ib_input_copy -> {
                // Refuses blank input, but the copied text is the untrimmed field content.
                if (binding.tilInput.text.toString().trim { it <= ' ' } != "" && binding.tilInput.text != null) {
                    copyText(mContext, binding.tilInput.text.toString())
                } else {
                    Toast.makeText(mContext, "Type something in order to copy!", Toast.LENGTH_SHORT).show()
                }
            }

            // Only truly empty text is refused here; whitespace-only text is passed to speak.
            R.id.ib_input_speak -> {
                if (binding.tilInput.text.toString().isEmpty()) {
                    Toast.makeText(mContext, "Type something in order to listen", Toast.LENGTH_SHORT).show()
                } else {
                    // Input text is spoken in inputLanguage, so a swap changes the voice used.
                    speak(binding.tilInput.text.toString(), inputLanguage.languageCode!!)
                }
            }

            R.id.ib_input_share -> {
                // Share sends the trimmed text, unlike copy.
                val trimmedInput = binding.tilInput.text.toString().trim { it <= ' ' }
                if (trimmedInput != "" && binding.tilInput.text != null) {
                    shareDetail(mContext, trimmedInput)
                } else {
                    Toast.makeText(mContext, "Type something in order to share!", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.ib_translation_copy -> {
                if (binding.tvTranslatedText.text.toString().trim { it <= ' ' } != "" && binding.tvTranslatedText.text != null) {
                    copyText(mContext, binding.tvTranslatedText.text.toString())
                } else {
                    Toast.makeText(mContext, "Translate something in order to copy!", Toast.LENGTH_SHORT).show()
                }
            }

            // Translation text is spoken in translationLanguage's code.
            R.id.ib_translation_speak -> {
                if (binding.tvTranslatedText.text.toString().isEmpty()) {
                    Toast.makeText(mContext, "Translate something in order to listen", Toast.LENGTH_SHORT).show()
                } else {
                    speak(binding.tvTranslatedText.text.toString(), translationLanguage.languageCode!!)
                }
            }

            R.id.ib_translation_share -> {
                val trimmedTranslation = binding.tvTranslatedText.text.toString().trim { it <= ' ' }
                if (trimmedTranslation != "" && binding.tvTranslatedText.text != null) {
                    shareDetail(mContext, trimmedTranslation)
                } else {
                    Toast.makeText(mContext, "Translate something in order to share!", Toast.LENGTH_SHORT).show()
                }
            }

            // Same pacing as the recognizer result. Example with adCount = 2: a mic result moves
            // count from 1 to 2, and the next translate tap shows a loaded ad and resets count to
            // 1.
            R.id.mb_translate -> {
                if (!isSubscribed) {
                    if (adCount != 0) {
                        if (count == adCount && MainActivity.showAd) {
                            if (speakAndTranslateInterstitialAd != null) {
                                showInterstitialAdForSpeakAndTranslate()
                                count = 1
                            } else loadSpeakAndTranslateInterstitialAd()
                        }
                        else {
                            count++
                            if (count > adCount) {
                                count = adCount
                            }
                            if (speakAndTranslateInterstitialAd == null) {
                                loadSpeakAndTranslateInterstitialAd()
                            }
                            MainActivity.showAd = true
                        }
                    }
                }
                // Translation runs whether or not an ad was shown.
                translate()
            }

            R.id.ib_swap -> {
                swapLanguages()
            }

            // Opens the language sheet for whichever model this button currently shows. Example:
            // after one swap this button stands for translationLanguage, so its name is
            // preselected and IS_INPUT_LANGUAGE is false, and the choice updates
            // translationLanguage.
            R.id.mb_input_language -> {
                val languageSelectionBottomSheet = LanguageSelectionBottomSheet()
                languageSelectionBottomSheet.onLanguageSelectedListener = this
                val languageSelectionArguments = Bundle()
                if (!isSwapped) {
                    languageSelectionArguments.putString(Constants.SELECTED_LANGUAGE, inputLanguage.languageName)
                    languageSelectionArguments.putBoolean(Constants.IS_INPUT_LANGUAGE, true)
                } else {
                    languageSelectionArguments.putString(Constants.SELECTED_LANGUAGE, translationLanguage.languageName)
                    languageSelectionArguments.putBoolean(Constants.IS_INPUT_LANGUAGE, false)
                }
                languageSelectionBottomSheet.arguments = languageSelectionArguments
                // The sheet reports back through onLanguageSelected because this fragment is set
                // as its listener.
                languageSelectionBottomSheet.show(childFragmentManager, null)
            }

            // Mirror of the input button: with no swap it edits translationLanguage, and after a
            // swap it edits inputLanguage.
            R.id.mb_translation_language -> {
                val languageSelectionBottomSheet = LanguageSelectionBottomSheet()
                languageSelectionBottomSheet.onLanguageSelectedListener = this
                val languageSelectionArguments = Bundle()
                if (!isSwapped) {
                    languageSelectionArguments.putString(Constants.SELECTED_LANGUAGE, translationLanguage.languageName)
                    languageSelectionArguments.putBoolean(Constants.IS_INPUT_LANGUAGE, false)
                } else {
                    languageSelectionArguments.putString(Constants.SELECTED_LANGUAGE, inputLanguage.languageName)
                    languageSelectionArguments.putBoolean(Constants.IS_INPUT_LANGUAGE, true)
                }
                languageSelectionBottomSheet.arguments = languageSelectionArguments
                languageSelectionBottomSheet.show(childFragmentManager, null)
            }

            // Blocks app-open ads while the recognizer is in front and wipes the input, so the new
            // speech starts from an empty field.
            R.id.mb_mic -> {
                MainApplication.shouldShowAppOpenAd = false
                clearFields(true)
                getSpeechInput()
            }
        }
    }

    /**
     * Stores the chosen model on the side given by isInputLanguage and relabels the button that
     * currently shows that side, using isSwapped. Shown results are not cleared or retranslated.
     */
    override fun onLanguageSelected(language: LanguageModel, isInputLanguage: Boolean) {
        if (isInputLanguage) {
            inputLanguage = language
            if (!isSwapped) {
                binding.mbInputLanguage.text = inputLanguage.languageName
            } else {
                binding.mbTranslationLanguage.text = inputLanguage.languageName
            }
        } else {
            translationLanguage = language
            if (!isSwapped) {
                binding.mbTranslationLanguage.text = translationLanguage.languageName
            } else {
                binding.mbInputLanguage.text = translationLanguage.languageName
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Any character shows the translate button. An emptied field hides the results while leaving
     * the input alone, since it is already empty.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            binding.mbTranslate.visibility = View.VISIBLE
        } else {
            clearFields(false)
        }
    }

    /**
     * The engine can be used for speech only after this reports SUCCESS.
     */
    override fun onInit(status: Int) {
        isTTSReady = status == TextToSpeech.SUCCESS
    }

    override fun onPause() {
        super.onPause()
        // Stops audio when the screen is left. Nothing resumes it on return, but a stop reports
        // neither onDone nor completion, so the playing flag is cleared here for the next tap.
        if (textToSpeech != null && textToSpeech!!.isSpeaking) {
            textToSpeech!!.stop()
            playing = false
        }
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.stop()
            playing = false
        }
    }

    /**
     * One dialog is built and reused for both translation and audio fetching; callers change
     * alertMessage's text before showing it. The layout is inflated with no parent because the
     * dialog supplies the container.
     */
    private fun initializeLoadingDialog() {
        val builder = MaterialAlertDialogBuilder(mContext)
        val loadingView = layoutInflater.inflate(R.layout.layout_loading_dialog, null)
        alertMessage = loadingView.findViewById(R.id.tv_action)
        builder.setView(loadingView)
        // Not cancelable. Only the task's hideProgressBar or the audio fetch's outcome dismisses it.
        builder.setCancelable(false)
        loadingAlert = builder.create()
    }

    /**
     * Unregisters the preference listener registered in onCreate, clears the activity's
     * fromFinalScreen flag, shuts down the speech engine and releases any media player.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        (mActivity as MainActivity).fromFinalScreen = false
        textToSpeech?.shutdown()
        mMediaPlayer?.release()
    }

    /**
     * The host must be MainActivity; any other host makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }

    /**
     * Builds four Spotlight targets in the order mic, first language button, second language
     * button and swap button, starts them, then sets each overlay's guide text and buttons. Each
     * Next button advances one target, and the last button ends the tour.
     */
    private fun launchWalkThrough() {
        val targets: MutableList<Target> = ArrayList()

        // Passing a new RelativeLayout as root attaches the inflated layout to it and returns that
        // RelativeLayout, which becomes the overlay; the findViewById calls below search inside
        // it.
        val targetMicLayout = layoutInflater.inflate(R.layout.target_layout_mic, RelativeLayout(mContext))
        val targetMic = Target.Builder().setAnchor(binding.mbMic).setShape(Circle(resources.getDimension(com.intuit.sdp.R.dimen._50sdp))).setOverlay(targetMicLayout).build()

        val targetFirstSpinnerLayout = layoutInflater.inflate(R.layout.target_layout_first_spinner, RelativeLayout(mContext))
        val targetFirstSpinner = Target.Builder().setAnchor(binding.mbInputLanguage)
            .setShape(RoundedRectangle(resources.getDimension(com.intuit.sdp.R.dimen._55sdp), resources.getDimension(com.intuit.sdp.R.dimen._130sdp), resources.getDimension(com.intuit.sdp.R.dimen._20sdp)))
            .setOverlay(targetFirstSpinnerLayout).build()

        val targetSecondSpinnerLayout = layoutInflater.inflate(R.layout.target_layout_second_spinner, RelativeLayout(mContext))
        val targetSecondSpinner = Target.Builder().setAnchor(binding.mbTranslationLanguage)
            .setShape(RoundedRectangle(resources.getDimension(com.intuit.sdp.R.dimen._55sdp), resources.getDimension(com.intuit.sdp.R.dimen._130sdp), resources.getDimension(com.intuit.sdp.R.dimen._20sdp)))
            .setOverlay(targetSecondSpinnerLayout).build()

        val targetSwapLanguageLayout = layoutInflater.inflate(R.layout.target_layout_switch_language, RelativeLayout(mContext))
        val targetSwapLanguage = Target.Builder().setAnchor(binding.ibSwap).setShape(Circle(resources.getDimension(com.intuit.sdp.R.dimen._30sdp)))
            .setOverlay(targetSwapLanguageLayout).build()

        targets.add(targetMic)
        targets.add(targetFirstSpinner)
        targets.add(targetSecondSpinner)
        targets.add(targetSwapLanguage)

        // Runs the tour over the activity with a one-second transition eased by a decelerate
        // interpolator of factor 2.
        val spotlight = Spotlight.Builder(mActivity).setTargets(targets).setBackgroundColorRes(R.color.spotlightBackground).setDuration(1000)
            .setAnimation(DecelerateInterpolator(2f)).setOnSpotlightListener(SpeakAndTranslateFragmentLaunchWalkThroughSpotlightListener())
            .build()
        spotlight.start()

        val onNextButtonClickListener = View.OnClickListener { spotlight.next() }
        val onFinishButtonClickListener = View.OnClickListener { spotlight.finish() }

        val tvMicGuide = targetMicLayout.findViewById<TextView>(R.id.mic_guide_text)
        tvMicGuide.text = "Press mic button and start speaking..."

        val tvFirstSpinnerGuide = targetFirstSpinnerLayout.findViewById<TextView>(R.id.first_spinner_guide_text)
        tvFirstSpinnerGuide.text = "Select a language you want to speak in..."

        val tvSecondSpinnerGuide = targetSecondSpinnerLayout.findViewById<TextView>(R.id.second_spinner_guide_text)
        tvSecondSpinnerGuide.text = "Then, select a language you want to translate in..."

        val tvSwapLanguageGuide = targetSwapLanguageLayout.findViewById<TextView>(R.id.swap_guide_text)
        tvSwapLanguageGuide.text = "Tap here to swap the translating languages"

        targetMicLayout.findViewById<View>(R.id.next_button_1).setOnClickListener(onNextButtonClickListener)

        targetFirstSpinnerLayout.findViewById<View>(R.id.next_button_2).setOnClickListener(onNextButtonClickListener)
        // The two language overlays are separate view trees, so both can use the id next_button_2.
        targetSecondSpinnerLayout.findViewById<View>(R.id.next_button_2).setOnClickListener(onNextButtonClickListener)

        // The last target's button is relabeled and ends the tour instead of advancing it.
        val nextButton3 = targetSwapLanguageLayout.findViewById<MaterialButton>(R.id.next_button_3)
        nextButton3.text = "Finish"
        nextButton3.setOnClickListener(onFinishButtonClickListener)
    }

    /**
     * Starts an asynchronous ad load. A success stores the ad; a failure clears the field and
     * turns off the activity's loading UI when online. Overlapping calls can each complete, and
     * the last callback to arrive decides the field.
     */
    fun loadSpeakAndTranslateInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            mContext, getString(R.string.admob_interstitial_speak_and_translate), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    speakAndTranslateInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    speakAndTranslateInterstitialAd = interstitialAd
                }
            }
        )
    }

    /**
     * Shows the activity's loading UI for 500 ms, then attaches the content callback and shows the
     * ad. The safe calls matter because a subscription change during the delay can null the field.
     */
    private fun showInterstitialAdForSpeakAndTranslate() {
        if (isNetworkConnected(mContext)) {
            (mActivity as MainActivity).setAdLoadingUi(true)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            if (isNetworkConnected(mContext)) {
                (mActivity as MainActivity).setAdLoadingUi(false)
            }

            speakAndTranslateInterstitialAd?.fullScreenContentCallback = SpeakAndTranslateFragmentShowInterstitialAdForSpeakAndTranslateCallback(this)
            speakAndTranslateInterstitialAd?.show(mActivity)
        }, 500)
    }

    /**
     * Logs a screen_view event with fixed screen name and class strings.
     */
    private fun sendFirebaseEvents() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Speak And Translate Screen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Speak And Translate Fragment")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
