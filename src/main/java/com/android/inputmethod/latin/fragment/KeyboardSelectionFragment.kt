/*
 * Runs the onboarding step where the user makes this keyboard the active input method, then sends
 * them to the theme screen on first run or to the translator screen otherwise. Remote config flags
 * and the subscription status are read once in onCreate and decide whether a native ad is loaded
 * and interstitials are preloaded. A preference listener later flips the subscription flag and
 * tears down ads. An input-method broadcast receiver and onResume both refresh the step UI. Native
 * ad loads go through one main-looper runnable that retries every 10 seconds while offline, and
 * onAttach must run first because it sets the context fields used everywhere.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardSelectionBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.inflateNativeAdView
import com.android.inputmethod.latin.util.isInputMethodSelected
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.scrollToRelevantTab
import com.android.inputmethod.latin.util.showNativeAd
import com.android.inputmethod.latin.util.getTransition
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The fragment registers itself as both the click listener for the step buttons and the
 * subscription preference listener, so both callbacks arrive on the main thread against the same
 * fields.
 */
class KeyboardSelectionFragment : Fragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set in onAttach from a MainActivity context, which is why the casts to MainActivity
     * throughout this class succeed.
     */
    lateinit var mActivity: Activity
    private lateinit var mContext: Context
    private lateinit var binding: FragmentKeyboardSelectionBinding
    /**
     * Holds at most one loaded ad, and the previous one is destroyed before it is replaced or
     * cleared.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate and afterwards changed only by onSharedPreferenceChanged; it gates
     * every ad path below.
     */
    private var isSubscribed = false
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Owns the pending sendUpdatesAdsToUI callbacks, so destroyAds can cancel a scheduled retry by
     * removing that one runnable.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    private var isNativeEnabled = false
    private var isSoundAndVibrationScreenInterstitialEnabled = false
    private var isTranslatorScreenInterstitialEnabled = false
    private lateinit var inputMethodReceiver: InputMethodChangeReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags are read once per fragment instance, so a remote config change that arrives
        // later has no effect until the fragment is recreated.
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_KEYBOARD_NATIVE)
        isSoundAndVibrationScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SOUND_AND_VIBRATION_INT)

        isTranslatorScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SAT_INFLOW_INT)
        inputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // If the billing handler or its preferences are null, the Elvis operator falls back to
        // false and the user is treated as unsubscribed.
        isSubscribed =
            (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus
                ?: false
        inputMethodReceiver = InputMethodChangeReceiver()
        // The receiver listens from onCreate to onDestroy, which spans longer than the view's
        // lifetime; onReceive guards against that.
        val filter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        // The receiver keeps the step status in sync when the user switches input method from the
        // system picker. It is registered on the activity and unregistered in onDestroy.
        mActivity.registerReceiver(inputMethodReceiver, filter)
        enterTransition = getTransition()
        // After setting the transitions, onCreate registers the fragment on the subscription
        // preferences, and onDestroy removes that registration.
        exitTransition = getTransition()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent, and its lifecycle owner is the view's
        // lifecycle rather than the fragment's.
        binding = FragmentKeyboardSelectionBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()

        // For non-subscribers, the native ad and each interstitial preload are gated by their own
        // remote config flag; subscribers always get the ad area hidden.
        if (!isSubscribed) {
            if (isNativeEnabled) {
                initializeNativeAd()
            } else {
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            }
            if (isSoundAndVibrationScreenInterstitialEnabled) {
                (mActivity as MainActivity).loadThemeScreenInterstitialAd()
            }
            if (isTranslatorScreenInterstitialEnabled) {
                (mActivity as MainActivity).loadTranslatorScreenInterstitialAd()
            }
        }else{
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }

        // The same call runs again in loadMainNativeAd after an ad is inflated while the fragment
        // is visible.
        scrollToRelevantTab(binding.scMenu, binding.mbNext)


        // All three views route to onClick, which switches on the view id.
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.mbSelectKeyboard.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)

    }


    private fun initializeView() {
        // Show the title on the toolbar
        (mActivity as MainActivity).supportActionBar?.title =
            getString(R.string.select_keyboard)
    }

    /**
     * Navigation happens only when this IME is both enabled and currently selected; otherwise the
     * tap does nothing.
     */
    private fun checkKeyboardSelectionAndMoveToNextScreen() {
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(mContext, inputMethodManager) &&
            (isInputMethodSelected(mContext))) {
                // A fresh KeyboardPreferences is built on each call, so firstRun is read at tap
                // time: true goes to themes, false goes to the translator.
                if (KeyboardPreferences(mContext).firstRun) {
                    moveToThemeSelectionScreen()
                } else {
                    moveToTranslatorScreen()
                }
        }
    }


    /**
     * Sets the step UI to one of two exclusive states: selected shows the check and Next, not
     * selected shows the select button. It is called from onResume and from the receiver.
     */
    private fun checkKeyboardSelectionStatus() {
        // Check if Hindi Keyboard is selected or not
        if (isInputMethodSelected(mContext)) {
            // show completion checkbox on the keyboard selection step
            binding.ivSelectKeyboardStepStatus.visibility = View.VISIBLE

            // show description that Hindi Keyboard is selected
            binding.tvSelectKeyboardDescription.setText(R.string.hindi_keyboard_is_selected_as_your_default_input_method)

            // hide select keyboard button
            binding.mbSelectKeyboard.visibility = View.GONE

            // show next button to move further
            binding.mbNext.visibility = View.VISIBLE
        } else {

            // hide completion checkbox on the keyboard selection step
            binding.ivSelectKeyboardStepStatus.visibility = View.GONE

            // show description asking to select Hindi Keyboard
            binding.tvSelectKeyboardDescription.setText(R.string.select_hindi_keyboard_as_your_input_method_by_tapping_below)

            // show select keyboard button
            binding.mbSelectKeyboard.visibility = View.VISIBLE

            // hide next button
            binding.mbNext.visibility = View.GONE
        }
    }

    inner class InputMethodChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast can arrive after the view is destroyed while the receiver is still
            // registered; the null check stops updates to a binding whose view is gone.
            if ((intent.action == Intent.ACTION_INPUT_METHOD_CHANGED) && (view != null)) {
                checkKeyboardSelectionStatus()
            }
        }
    }

    /**
     * Non-subscribers with a ready interstitial see it before navigation; in every other case the
     * fragment navigates straight away.
     */
    private fun moveToThemeSelectionScreen() {
        val action = KeyboardSelectionFragmentDirections.actionSelectionFragmentToKeyboardThemeSelectionFragment()
        if (!isSubscribed) {
            // This is whatever the activity currently holds; null means no ad is ready and the
            // fragment navigates immediately.
            val themeScreenInterstitialAd =
                (mActivity as MainActivity).selectionScreenInterstitialAd
            if (themeScreenInterstitialAd != null) {
                // The loading overlay is shown and cleared only when online; the ad itself is
                // shown after a 500 ms delay either way.
                if (isNetworkConnected(mContext)) {
                    (mActivity as MainActivity).setAdLoadingUi(true)
                }
                // This runnable goes to a new main-looper Handler rather than adsHandler, so
                // destroyAds does not remove it.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    // The callback receives this fragment and the destination action before the ad
                    // is shown.
                    themeScreenInterstitialAd.fullScreenContentCallback =
                        KeyboardSelectionFragmentMoveToThemeSelectionScreenCallback(this, action)
                    themeScreenInterstitialAd.show(mActivity)
                }, 500)
            } else {
                findNavController().navigate(action)
            }
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * Mirrors moveToThemeSelectionScreen, but uses the activity's translator interstitial and the
     * speak-and-translate destination.
     */
    private fun moveToTranslatorScreen() {
        val action =
            KeyboardSelectionFragmentDirections.actionSelectionFragmentToSpeakAndTranslateFragment()
        if (!isSubscribed) {
            val translatorScreenInterstitialAd =
                (mActivity as MainActivity).translatorScreenInterstitialAd
            if (translatorScreenInterstitialAd != null) {
                if (isNetworkConnected(mContext)) {
                    (mActivity as MainActivity).setAdLoadingUi(true)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    translatorScreenInterstitialAd.fullScreenContentCallback =
                        KeyboardSelectionFragmentMoveToTranslatorScreenCallback(this, action)
                    translatorScreenInterstitialAd.show(mActivity)
                }, 500)
            } else {
                findNavController().navigate(action)
            }
        } else {
            findNavController().navigate(action)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_enable_keyboard -> {
                val action =
                    KeyboardSelectionFragmentDirections.actionSelectionFragmentToKeyboardEnableFragment()
                findNavController().navigate(action)
            }
            R.id.mb_select_keyboard -> {
                // This fetches the same system service as the inputMethodManager field.
                val imeManager =
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The system picker does not return a result here; the new choice reaches the
                // fragment through InputMethodChangeReceiver and, on return, through onResume.
                imeManager.showInputMethodPicker()
            }
            R.id.mb_next -> {
                checkKeyboardSelectionAndMoveToNextScreen()
            }
        }
    }


    /**
     * Re-checking on every resume keeps the step correct after the user returns from system
     * settings or from the enable screen.
     */
    override fun onResume() {
        super.onResume()
        checkKeyboardSelectionStatus()
        if (!isSubscribed && isNativeEnabled) {
            // This restarts the ad cycle each time the fragment resumes, and startAdsCall cancels
            // any earlier pending runnable first.
            startAdsCall()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The unregistrations here pair with the receiver and preference registrations done in
        // onCreate.
        mActivity.unregisterReceiver(inputMethodReceiver)
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
        // This uses the current isSubscribed value, so a user who subscribed meanwhile already had
        // destroyAds run from onSharedPreferenceChanged.
        if (!isSubscribed && isNativeEnabled) {
            destroyAds()
        }

    }

    /**
     * Only the subscription key matters; the non-null assertion relies on sharedPreferences being
     * present whenever that key is reported.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            if (sharedPreferences!!.getBoolean(key, false)) {
                // Becoming subscribed drops the ad and any pending retry and hides the ad area.
                // Becoming unsubscribed only clears the flag and does not load an ad.
                isSubscribed = true
                destroyAds()
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            } else {
                isSubscribed = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // This cast fails with ClassCastException if the fragment is attached to any other host.
        mActivity = context as MainActivity
    }

    /**
     * Online, it reveals the container and shows a shimmer when no ad is held, or destroys a held
     * ad so a fresh one is loaded. Offline, it hides both shimmer and ad.
     */
    private fun initializeNativeAd(){
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                // An ad that is already loaded is destroyed and dropped here, and updateUIAds
                // loads a new one.
                nativeAd?.destroy()
                nativeAd = null
            }
        }else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    /**
     * One shared instance, so removeCallbacks and postDelayed always refer to the same runnable.
     */
    private val sendUpdatesAdsToUI = Runnable {
        updateUIAds()
    }

    /**
     * Any stored ad is destroyed and dropped before a new load. When offline, the same runnable is
     * rescheduled every 10000 ms until a network is present, and each attempt cancels any earlier
     * pending copy first.
     */
    private fun updateUIAds() {
        if (isNetworkConnected(mContext)) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            // This is reached with nativeAd already null, so the new load never overlaps a stored
            // ad.
            loadMainNativeAd()
        } else {
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }
    /**
     * It prepares the placeholder (shimmer if no ad, the stored ad if one exists) and then
     * schedules updateUIAds. Offline, it also hides the divider, unlike initializeNativeAd.
     */
    private fun startAdsCall() {
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }

        // Removing before posting keeps at most one pending copy, even if onResume runs several
        // times.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        // A zero delay still queues the runnable on the main looper, so updateUIAds runs after the
        // current callback such as onResume returns.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }
    /**
     * It clears the ad and the pending retry but leaves the views unchanged; callers hide the ad
     * area themselves when needed.
     */
    private fun destroyAds() {
        nativeAd?.destroy()
        nativeAd = null
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        // A new AdLoader is built on every call, with the ad unit id taken from string resources.
        val builder = AdLoader.Builder(mContext, getString(R.string.admob_native))
        builder.forNativeAd { unifiedNativeAd: NativeAd? ->
            // An ad that arrives after onDestroy is released at once instead of being kept.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                unifiedNativeAd?.destroy()
                return@forNativeAd
            }
            // The old ad is destroyed before the new one is stored, so at most one loaded ad is
            // held.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            // The shimmer is hidden and the ad container is shown even when not visible; the ad is
            // inflated into adView only while the fragment is visible.
            if (isVisible) {
                inflateNativeAdView(mContext, nativeAd!!, binding.llNativeAd.adView)
            }
            if(isVisible){
                scrollToRelevantTab(binding.scMenu,binding.mbNext)
            }
        }
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure, it logs the error and removes the shimmer and divider; no retry is
            // scheduled from here.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e(LOG_TAG, loadAdError.toString())
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
            }
        }).build()
        if (!adLoader.isLoading) {
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    companion object {
        /**
         * Used only as the tag for the ad load failure log.
         */
        private const val LOG_TAG = "KeyboardSelectionFragment"
    }
}
