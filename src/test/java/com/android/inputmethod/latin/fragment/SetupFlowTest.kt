/*
 * Drives MainActivity's setup flow step by step with the shared Device helpers: enable, select,
 * theme, sound and vibration, test, and then either speak-and-translate or the main menu. Every
 * test starts from the @Before state, where another keyboard is the default. Tests that need ours
 * chosen go through readyKeyboard, which enables ours and makes it the default before launching.
 * Two branches depend on whether setup has been done before, so setupDoneBefore stores that flag
 * before a second MainActivity is started within the same test. The last tests check that Back
 * leaves no receiver registered, and that a subscription or a remote-config flag hides the native
 * ad slot.
 */
package com.android.inputmethod.latin.fragment

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.inputmethod.latin.Device
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupFlowTest {

    /**
     * Runs before each test, so each one begins with our keyboard not chosen as default; tests
     * switch it themselves where needed.
     */
    @Before
    fun device() = Device.defaultKeyboard(ours = false)

    /** The keyboard is enabled and chosen; MainActivity opens on the enable step, Next shown. */
    private fun readyKeyboard(): MainActivity {
        Device.enableKeyboard()
        Device.defaultKeyboard(ours = true)
        // startMain returns an ActivityController, as the parameter type of openFromMenu in the
        // speak-and-translate tests shows, and get() yields its activity.
        return Device.startMain().get()
    }

    /** What the main menu stores once the user has been through the setup. */
    private fun setupDoneBefore() {
        // commit() writes synchronously, so first_run is false before the next MainActivity starts
        // and reads it.
        Device.app.getSharedPreferences("translation_keyboard", Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", false).commit()
    }

    /** After the first run, MainActivity opens on the enable step while ours is not yet chosen. */
    private fun chooseOurKeyboardOnSelectStep(activity: MainActivity) {
        // The keyboard is enabled but not the default, so the screen opens on the enable step, and
        // Next leads to selection.
        Device.click(activity, R.id.mb_next)
        assertEquals(R.id.keyboard_selection_fragment, Device.currentDestination(activity))
        // Making ours the default does not by itself change the screen. The
        // ACTION_INPUT_METHOD_CHANGED broadcast reaches the select step's receiver, which then
        // shows Next.
        Device.defaultKeyboard(ours = true)
        Device.app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        Device.idle()
    }

    /**
     * Clicks the given ids in order, one click per id. For example, mb_next, mb_next goes enable →
     * select → theme on a first run.
     */
    private fun clickThrough(activity: MainActivity, vararg next: Int) = next.forEach { Device.click(activity, it) }

    @Test
    fun enableStepOpensInputSettingsThenMovesOnOnceEnabled() {
        val activity = Device.startMain().get()
        assertEquals(R.id.keyboard_enable_fragment, Device.currentDestination(activity))
        // Nothing is enabled yet, so the enable step keeps Next hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mb_next).visibility)

        Device.click(activity, R.id.mb_enable_keyboard)
        // Robolectric records the started intent instead of opening the system input method
        // settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        Device.enableKeyboard()
        // The idle gives the step time to notice the keyboard is now enabled before Next is
        // pressed.
        Device.idle(1000)
        Device.click(activity, R.id.mb_next)
        assertEquals(R.id.keyboard_selection_fragment, Device.currentDestination(activity))
    }

    @Test
    fun selectStepLeadsToThemeOnFirstRunAndToSpeakAndTranslateAfter() {
        val first = readyKeyboard()
        // First run: enable → select → theme.
        clickThrough(first, R.id.mb_next, R.id.mb_next)
        assertEquals(R.id.keyboard_theme_fragment, Device.currentDestination(first))

        setupDoneBefore()
        // Ours is dropped as default again so that the second activity stops before selection, as
        // on a fresh start.
        Device.defaultKeyboard(ours = false)
        val later = Device.startMain().get()
        chooseOurKeyboardOnSelectStep(later)
        assertEquals(View.VISIBLE, later.findViewById<View>(R.id.mb_next).visibility)
        Device.click(later, R.id.mb_next)
        assertEquals(R.id.speak_and_translate_fragment, Device.currentDestination(later))
    }

    @Test
    fun themeStepStoresDarkAndLightThenMovesToSoundAndVibration() {
        val activity = readyKeyboard()
        clickThrough(activity, R.id.mb_next, R.id.mb_next)
        val prefs = PreferenceManager.getDefaultSharedPreferences(Device.app)

        // Each theme radio button writes to the default preferences at once. Clicking dark and
        // then light checks that the value is overwritten rather than set only once.
        Device.click(activity, R.id.rb_dark_theme)
        assertEquals("4", prefs.getString("pref_keyboard_theme_20140509", null))
        Device.click(activity, R.id.rb_light_theme)
        assertEquals("3", prefs.getString("pref_keyboard_theme_20140509", null))

        // This step, like sound and vibration, moves on with mb_next_keyboard, not mb_next.
        Device.click(activity, R.id.mb_next_keyboard)
        assertEquals(R.id.sound_and_vibration_settings_fragment, Device.currentDestination(activity))
    }

    @Test
    fun soundAndVibrationSwitchesStoreTheirSettingsThenMoveToTest() {
        val activity = readyKeyboard()
        clickThrough(activity, R.id.mb_next, R.id.mb_next, R.id.mb_next_keyboard)
        val prefs = PreferenceManager.getDefaultSharedPreferences(Device.app)

        // Each switch is toggled once from whatever state it starts in, so the test does not rely
        // on the defaults. getBoolean falls back to the old state, so a key that is never written
        // fails the check. The key is the assertion message.
        for ((switch, key) in listOf(R.id.sw_key_sound to "sound_on", R.id.sw_key_vibrate to "vibrate_on")) {
            val was = activity.findViewById<CompoundButton>(switch).isChecked
            Device.click(activity, switch)
            assertEquals(key, !was, prefs.getBoolean(key, was))
        }

        Device.click(activity, R.id.mb_next_keyboard)
        assertEquals(R.id.test_keyboard_fragment, Device.currentDestination(activity))
    }

    @Test
    fun testStepLeadsToSpeakAndTranslateOnFirstRunAndToMainMenuAfter() {
        val first = readyKeyboard()
        // Enable → select → theme → sound and vibration → test.
        clickThrough(first, R.id.mb_next, R.id.mb_next, R.id.mb_next_keyboard, R.id.mb_next_keyboard)
        assertEquals(R.id.test_keyboard_fragment, Device.currentDestination(first))
        Device.click(first, R.id.mb_next)
        assertEquals(R.id.speak_and_translate_fragment, Device.currentDestination(first))

        // After the first run, speak-and-translate leads back through the theme step.
        setupDoneBefore()
        Device.defaultKeyboard(ours = false)
        val later = Device.startMain().get()
        chooseOurKeyboardOnSelectStep(later)
        clickThrough(later, R.id.mb_next, R.id.mb_next, R.id.mb_next_keyboard, R.id.mb_next_keyboard)
        assertEquals(R.id.test_keyboard_fragment, Device.currentDestination(later))
        Device.click(later, R.id.mb_next)
        // With setup already done, Next on the test step ends at the main menu instead of
        // speak-and-translate.
        assertEquals(R.id.keyboard_main_fragment, Device.currentDestination(later))
    }

    /** Steps left with Back stop what they started: the select step's receiver, the sound step's
     *  offline ad retry. */
    @Test
    fun stepsLeftWithBackLeaveNothingRunning() {
        // Set before the activity starts, so the sound step's ad load happens offline and
        // schedules the retry this test wants stopped.
        Device.offline()
        val activity = readyKeyboard()
        clickThrough(activity, R.id.mb_next, R.id.mb_next, R.id.mb_next_keyboard)
        assertEquals(R.id.sound_and_vibration_settings_fragment, Device.currentDestination(activity))
        // Sound → theme → select → enable, idling 1000 after each Back so the navigation settles.
        repeat(3) { activity.onBackPressedDispatcher.onBackPressed(); Device.idle(1000) }
        assertEquals(R.id.keyboard_enable_fragment, Device.currentDestination(activity))
        // No receiver still registered for ACTION_INPUT_METHOD_CHANGED means the select step
        // unregistered its own on leaving.
        assertTrue(shadowOf(Device.app).registeredReceivers.none { it.intentFilter.hasAction(Intent.ACTION_INPUT_METHOD_CHANGED) })
        // Nothing is asserted after this, so the test fails here only if the late retry throws.
        Device.online()
        Device.idle(10000) // when the retry would come
    }

    @Test
    fun subscriberSeesNoNativeAdSlot() {
        // A purchase with purchaseState 0 and acknowledged true, delivered as an OK update to the
        // billing handler before MainActivity starts.
        val purchase = Purchase("""{"productId":"hindi_keyboard_subscription","purchaseToken":"t",""" +
            """"purchaseState":0,"acknowledged":true}""", "signature")
        Device.app.billingHandler!!.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase))
        val activity = Device.startMain().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_ad_container).visibility)
    }

    @Test
    fun nativeAdFlagOffHidesTheAdSlot() {
        // The remote config answers enableKB_Native off, as a fetched config would.
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values")
            .apply { isAccessible = true }.get(Device.app.firebaseRemoteConfig) as MutableMap<String, String>
        // Writes into FirebaseRemoteConfig's private values map through reflection, before
        // MainActivity starts and reads the flag.
        values["enableKB_Native"] = "false"
        val activity = Device.startMain().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_ad_container).visibility)
    }
}
