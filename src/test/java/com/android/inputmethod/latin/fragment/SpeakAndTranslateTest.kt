/*
 * Exercises the speak-and-translate screen against a local TranslationServer, whose URL reaches
 * the app through the translator.url system property set in @Before and cleared in @After. Most
 * tests reach the screen as a returning user through openFromMenu. They then fill til_input and
 * call translate, which clicks mb_translate and waits in awaitTranslation until the progress
 * dialog closes. Further tests cover the language sheet and swap, copy and share, text-to-speech
 * and online audio, a faked speech recognizer, interstitial pacing and the first-run walkthrough.
 * The fragment's player is read by reflection.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.MediaPlayer
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.latin.Device
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import translationserver.TranslationServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SpeakAndTranslateTest {
    /**
     * JUnit creates a new instance for each test, so each test starts and stops its own server.
     */
    private val server = TranslationServer()

    @Before
    fun device() {
        server.start()
        // The server is started first, then its url is handed to the app.
        System.setProperty("translator.url", server.url)
        Device.defaultKeyboard(ours = true)
        Device.enableKeyboard()
    }

    @After
    fun stop() {
        // Cleared before the server stops, so no later test reads the URL of a stopped server.
        System.clearProperty("translator.url")
        server.stop()
    }

    @Test
    fun typedTextComesBackTranslatedIntoHindi() {
        val activity = openFromMenu()
        assertNull(activity.findViewById<View>(R.id.mic_guide_text)) // no walkthrough after the first run
        translate(activity, "Hello world")
        assertEquals("नमस्ते दुनिया", text(activity, R.id.tv_translated_text))
        assertEquals("English", text(activity, R.id.tv_input_language))
        assertEquals("Hindi", text(activity, R.id.tv_translation_language))
    }

    @Test
    fun blankInputIsNotSent() {
        val activity = openFromMenu()
        // Taken before the click, so a count still equal afterwards means no new dialog was shown.
        val dialogs = ShadowDialog.getShownDialogs().size
        // Spaces only, so the check has to treat whitespace as blank, not just the empty string.
        activity.findViewById<EditText>(R.id.til_input).setText("   ")
        Device.click(activity, R.id.mb_translate)
        assertEquals("Type something in order to translate!", ShadowToast.getTextOfLatestToast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size) // no "Translating" progress: no request
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_translated_text).visibility)
    }

    @Test
    fun sheetMarksTheCurrentLanguageAndTapChangesThatSide() {
        val activity = openFromMenu()
        // pick also checks that only Hindi carries the mark before French is tapped, and that the
        // sheet then closes.
        pick(activity, R.id.mb_translation_language, marked = "Hindi", choose = "French")
        assertEquals("English", text(activity, R.id.mb_input_language))
        assertEquals("French", text(activity, R.id.mb_translation_language))

        // After a swap the buttons change places: the left one (French) edits the input language,
        // the right one (English) the translation language.
        Device.click(activity, R.id.ib_swap)
        pick(activity, R.id.mb_translation_language, marked = "French", choose = "Hindi")
        pick(activity, R.id.mb_input_language, marked = "English", choose = "French")
        assertEquals("French", text(activity, R.id.mb_input_language))
        assertEquals("Hindi", text(activity, R.id.mb_translation_language))
        // Hindi input, translated into French after the swap and the two picks.
        translate(activity, "नमस्ते")
        assertEquals("Hindi", text(activity, R.id.tv_input_language))
        assertEquals("French", text(activity, R.id.tv_translation_language))
    }

    @Test
    fun swapExchangesTheLanguagesAndSwappingTwiceRestoresThem() {
        val activity = openFromMenu()
        val left = activity.findViewById<View>(R.id.mb_input_language)
        val right = activity.findViewById<View>(R.id.mb_translation_language)
        // Screen x positions before the swap. The swap moves the button views themselves, so the
        // same two views trade positions.
        val (leftX, rightX) = left.x to right.x

        Device.click(activity, R.id.ib_swap)
        assertEquals(listOf(rightX, leftX), listOf(left.x, right.x))
        translate(activity, "नमस्ते")
        // The server answers in the swapped direction, Hindi to English.
        assertEquals("hello", text(activity, R.id.tv_translated_text))
        assertEquals("Hindi", text(activity, R.id.tv_input_language))

        Device.click(activity, R.id.ib_swap)
        assertEquals(listOf(leftX, rightX), listOf(left.x, right.x))
        // Swapping clears the typed input.
        assertEquals("", text(activity, R.id.til_input))
        translate(activity, "hello")
        assertEquals("नमस्ते", text(activity, R.id.tv_translated_text))
        assertEquals("English", text(activity, R.id.tv_input_language))
    }

    @Test
    fun copyAndShareHandOnTheText() {
        val activity = openFromMenu()
        translate(activity, "good morning")
        Device.click(activity, R.id.ib_input_copy)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the input text, not the translation, on the clipboard.
        assertEquals("good morning", clipboard.primaryClip!!.getItemAt(0).text.toString())

        Device.click(activity, R.id.ib_translation_share)
        // Share starts a chooser that wraps the actual share intent under EXTRA_INTENT, and that
        // intent carries the translation.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("अच्छा सुबह", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun speakReadsTheTranslationWithAnInstalledVoice() {
        // Registers hi-IN as available so the screen speaks through TextToSpeech, unlike the next
        // test where no voice exists and audio is fetched online.
        ShadowTextToSpeech.addLanguageAvailability(Locale("hi", "IN"))
        val activity = openFromMenu()
        translate(activity, "thank you")
        Device.click(activity, R.id.ib_translation_speak)
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("धन्यवाद आप", tts.lastSpokenText)
        assertEquals("hi", tts.currentLanguage.language)

        // An engine error ends the utterance too: the next tap speaks again.
        val speak = activity.findViewById<View>(R.id.ib_translation_speak)
        speak.performClick()
        @Suppress("DEPRECATION")
        tts.utteranceProgressListener.onError("")
        speak.performClick()
        // One utterance from the first tap plus two here makes 3, so the tap after the error must
        // have spoken.
        assertEquals(3, tts.spokenTextList.size)
    }

    /** No voice for Hindi: the audio comes online. A second tap during playback leaves no dialog. */
    @Test
    fun speakTappedAgainWhileOnlineAudioPlaysLeavesNoDialog() {
        // Each media source reports a 3000 ms length and no preparation delay, so playback starts
        // at once and ends after 3000 of idle.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val activity = openFromMenu()
        translate(activity, "hello friend")
        Device.click(activity, R.id.ib_translation_speak) // prepared and playing
        // The latest dialog is the fetching-audio one, already closed by the time the click
        // returns because preparation takes no time.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.fetching_audio), dialog.findViewById<TextView>(R.id.tv_action).text.toString())
        assertTrue(!dialog.isShowing)
        // A tap during playback must not bring the dialog back, either right away or when the
        // audio ends.
        Device.click(activity, R.id.ib_translation_speak)
        Device.idle(3000) // the audio ends
        assertTrue(!dialog.isShowing)
    }

    /** Leaving the screen stops the online audio: back on it, speak fetches again and the old
     *  player is freed; leaving for good frees the player and the voice engine. */
    @Test
    fun audioStoppedByLeavingPlaysAgainOnReturnAndIsFreedOnExit() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // A controller of its own, so that the same activity can be paused and resumed.
        val controller = Device.startMain()
        val activity = openFromMenu(controller)
        translate(activity, "hello friend")
        Device.click(activity, R.id.ib_translation_speak)
        val first = player(activity)
        // Pausing stops the online audio, so the next tap fetches again.
        controller.pause().resume()
        activity.findViewById<View>(R.id.ib_translation_speak).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // "Fetching audio…"
        // The first player is released, reaching END, once the new fetch begins.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        Device.idle(1000)

        val second = player(activity)
        // Back leaves the screen, which must release the second player and shut down the voice
        // engine.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.idle(1000)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).state)
        assertTrue(Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
    }

    /**
     * Reads the private mMediaPlayer field of the fragment returned by Device.screen. It throws if
     * the field is renamed.
     */
    private fun player(activity: MainActivity) = SpeakAndTranslateFragment::class.java.getDeclaredField("mMediaPlayer")
        .apply { isAccessible = true }.get(Device.screen(activity)) as MediaPlayer

    @Test
    fun speechResultIsAppendedToTheInputAndTranslated() {
        // A resolvable activity for ACTION_RECOGNIZE_SPEECH lets the mic button find a recognizer.
        // The package and class names only need to resolve.
        val recognizer = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.voice"; name = "Recognizer" }
        }
        shadowOf(Device.app.packageManager).addResolveInfoForIntent(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer)
        val activity = openFromMenu()
        activity.findViewById<EditText>(R.id.til_input).setText("water")
        Device.click(activity, R.id.mb_mic)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
        // The English input side is sent as the en-US tag.
        assertEquals("en-US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals("", text(activity, R.id.til_input)) // the mic starts a new text

        // Typed while the recognizer listens; the first alternative is appended to it.
        activity.findViewById<EditText>(R.id.til_input).setText("good")
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("morning", "mourning"))
        // Delivers both alternatives as a finished recognition. Only the first, "morning", ends up
        // in the input.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        awaitTranslation()
        assertEquals("good morning", text(activity, R.id.til_input))
        assertEquals("अच्छा सुबह", text(activity, R.id.tv_translated_text))
    }

    /** SAT_intCount = 3: translations 1 and 2 raise the count, the 3rd shows the interstitial. */
    @Test
    fun everyThirdTranslationShowsTheInterstitial() {
        val activity = openFromMenu()
        val adLoading = activity.findViewById<View>(R.id.rl_ad_loading)
        activity.findViewById<EditText>(R.id.til_input).setText("food")
        for (tap in 1..3) {
            activity.findViewById<View>(R.id.mb_translate).performClick()
            // Read straight after the click, before awaitTranslation idles the cover away: false
            // for taps 1 and 2, true for tap 3.
            val shown = adLoading.visibility == View.VISIBLE // the ad's loading cover, before the ad
            awaitTranslation()
            assertEquals("tap $tap", tap == 3, shown)
            Device.idle(1000)
            // After 1000 of idle the cover is gone again on every tap.
            assertEquals(View.GONE, adLoading.visibility)
        }
    }

    /** The interstitial failed to load while offline; at its turn a new load starts, so the next
     *  translation shows it. */
    @Test
    fun interstitialThatFailedToLoadIsLoadedAgainAtItsTurn() {
        Device.offline()
        val activity = openFromMenu()
        val adLoading = activity.findViewById<View>(R.id.rl_ad_loading)
        activity.findViewById<EditText>(R.id.til_input).setText("food")
        // Two taps while offline raise the count to 2 without waiting on any result.
        repeat(2) { Device.click(activity, R.id.mb_translate) }
        Device.online()
        translate(activity, "food")
        // The fourth tap follows the fresh load, so the loading cover shows.
        activity.findViewById<View>(R.id.mb_translate).performClick()
        assertEquals(View.VISIBLE, adLoading.visibility)
        awaitTranslation()
        Device.idle(1000)
    }

    @Test
    fun firstRunWalkthroughShowsFourTargetsInOrderAndFinishRemovesIt() {
        val activity = Device.startMain().get()
        // Jumping straight to the test step skips the main menu, so the first run is still on and
        // speak-and-translate opens with the walkthrough.
        navController(activity).navigate(R.id.test_keyboard_fragment)
        Device.idle(1000)
        Device.click(activity, R.id.mb_next)
        assertEquals(R.id.speak_and_translate_fragment, Device.currentDestination(activity))

        val steps = listOf(
            R.id.mic_guide_text to "Press mic button and start speaking...",
            R.id.first_spinner_guide_text to "Select a language you want to speak in...",
            R.id.second_spinner_guide_text to "Then, select a language you want to translate in...",
            R.id.swap_guide_text to "Tap here to swap the translating languages")
        // Searched from the window's decor view, so views added anywhere in the window are found.
        val decor = activity.window.decorView
        for ((i, step) in steps.withIndex()) {
            assertEquals(step.second, decor.findViewById<TextView>(step.first).text.toString())
            // Only the current target's text exists; the other three are absent.
            steps.filter { it != step }.forEach { assertNull(decor.findViewById(it.first)) }
            // Steps two and three share next_button_2. The last step uses next_button_3, whose
            // label must read Finish.
            val next = listOf(R.id.next_button_1, R.id.next_button_2, R.id.next_button_2, R.id.next_button_3)[i]
            if (i == 3) assertEquals("Finish", decor.findViewById<TextView>(next).text.toString())
            decor.findViewById<View>(next).performClick()
        }
        // After Finish, none of the four targets remain.
        steps.forEach { assertNull(decor.findViewById(it.first)) }
    }

    private fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** A returning user: the main menu (which ends the first run), then its speak-and-translate card. */
    private fun openFromMenu(controller: ActivityController<MainActivity> = Device.startMain()): MainActivity {
        val activity = controller.get()
        // Reaching the main menu first marks the user as returning.
        navController(activity).navigate(R.id.keyboard_main_fragment)
        Device.idle(1000)
        Device.click(activity, R.id.mcv_speak_and_translate)
        // Each 1000 of idle lets navigation and the new screen settle before the next click or
        // check.
        Device.idle(1000)
        assertEquals(R.id.speak_and_translate_fragment, Device.currentDestination(activity))
        return activity
    }

    private fun translate(activity: MainActivity, input: String) {
        activity.findViewById<EditText>(R.id.til_input).setText(input)
        activity.findViewById<View>(R.id.mb_translate).performClick()
        awaitTranslation()
    }

    /** Opens the sheet from a language button, checks the marked row, taps another. */
    private fun pick(activity: MainActivity, button: Int, marked: String, choose: String) {
        Device.click(activity, button)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_languages)
        val names = activity.resources.getStringArray(R.array.langs)
        // English, French and Hindi are checked on every call, plus the choice. Each row is
        // scrolled to first because the RecyclerView only has children for rows on screen.
        for (name in listOf("English", "French", "Hindi", choose)) {
            list.scrollToPosition(names.indexOf(name))
            Device.idle()
            val mark = rowOf(list, name).findViewById<View>(R.id.iv_selected).visibility
            // Only the marked language shows iv_selected; every other checked row must be GONE.
            assertEquals(name, if (name == marked) View.VISIBLE else View.GONE, mark)
        }
        rowOf(list, choose).findViewById<View>(R.id.rl_language).performClick()
        Device.idle(1000)
        // Tapping a row closes the sheet.
        assertTrue(!sheet.isShowing)
    }

    /**
     * Looks only among attached children, so the row must already be scrolled into view; first
     * throws NoSuchElementException otherwise.
     */
    private fun rowOf(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_language).text == name }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The translation runs on a worker thread and posts back to the main looper; its progress
     *  dialog, the latest one shown, goes when it is done. */
    private fun awaitTranslation() {
        val progress = ShadowDialog.getLatestDialog()
        // Polls for up to 5000 ms of real time. Sleeping 20 ms gives the worker thread time, and
        // Device.idle lets the posted result run. On timeout, the assertion below fails.
        val end = System.currentTimeMillis() + 5000
        while (progress.isShowing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            Device.idle()
        }
        assertTrue(!progress.isShowing)
    }
}
