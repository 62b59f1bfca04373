/*
 * Tests the main-menu screens of MainActivity under Robolectric: how the first-run flag picks the
 * opening screen, what each menu card starts or shows, the manage-subscription check, and the exit
 * flow on back. Each test starts with our keyboard enabled and default, reads started intents from
 * Robolectric's queue, and idles the main looper to let delays run.
 */
package com.android.inputmethod.latin.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.android.inputmethod.latin.BuildConfig
import com.android.inputmethod.latin.Device
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.BranchingActivity
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.activity.PrivacyPolicyActivity
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KeyboardMainFragmentTest {

    @Before
    fun device() {
        Device.enableKeyboard()
        Device.defaultKeyboard(ours = true)
        // showAd is set through the class, so it is cleared here for every test.
        MainActivity.showAd = false
    }

    /**
     * Defaults to true, so a fresh install with nothing stored counts as a first run.
     */
    private val firstRun get() = Device.app.getSharedPreferences(KeyboardPreferences.PREFS_NAME, 0)
        .getBoolean(KeyboardPreferences.FIRST_RUN, true)

    /** What the menu leaves behind on an earlier run. */
    private fun setupDoneBefore() = Device.app.getSharedPreferences(KeyboardPreferences.PREFS_NAME, 0)
        .edit().putBoolean(KeyboardPreferences.FIRST_RUN, false).commit()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * nextStartedActivity removes the intent it returns, so successive calls see successive
     * starts, and null once none are left.
     */
    private fun started(activity: MainActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun menuMarksFirstRunDoneSoTheNextLaunchOpensIt() {
        val activity = Device.startMain().get()
        // With nothing stored, the first launch opens the keyboard-enable screen even though the
        // keyboard is enabled and default.
        assertEquals(R.id.keyboard_enable_fragment, Device.currentDestination(activity))
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.keyboard_main_fragment)
        Device.idle(1000)
        // Reaching the menu writes FIRST_RUN false, so the second startMain opens the menu
        // directly.
        assertFalse(firstRun)

        assertEquals(R.id.keyboard_main_fragment, Device.currentDestination(Device.startMain().get()))
    }

    @Test
    fun eachCardDoesItsJob() {
        // Building the splash first lets it obtain consent within a second, so the menu shows the
        // consent card.
        Robolectric.buildActivity(BranchingActivity::class.java).setup() // the splash asks for consent
        Device.idle(1000)
        setupDoneBefore()
        val activity = Device.startMain().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mc_gdpr_consent).visibility)

        Device.click(activity, R.id.mcv_privacy_policy)
        assertEquals(PrivacyPolicyActivity::class.java.name, started(activity).component!!.className)
        Device.click(activity, R.id.mcv_settings) // behind the interstitial the privacy card armed
        assertEquals(SettingsActivity::class.java.name, started(activity).component!!.className)

        Device.click(activity, R.id.mcv_store)
        val store = dialog()
        store.findViewById<View>(R.id.mb_continue)!!.performClick()
        // Continue in the store dialog opens the market search URI for the publisher and closes
        // the dialog.
        assertEquals("market://search?q=pub:Placeholder Developer", started(activity).data.toString())
        assertFalse(store.isShowing)

        Device.click(activity, R.id.mcv_share_app)
        val chooser = started(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share: an ACTION_SEND intent under EXTRA_INTENT whose text
        // ends with the app's store link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": https://play.google.com/store/apps/details?id=" + activity.packageName))

        Device.click(activity, R.id.mcv_about_us)
        assertEquals("Version: " + BuildConfig.VERSION_NAME,
            dialog().findViewById<TextView>(R.id.tv_version)!!.text.toString())
        dialog().dismiss()

        val consent = Device.app.getGDPRConsentFormInstance(activity)
        // Consent is obtained after the splash; clicking the card resets it to required, and 1000
        // ms later it is obtained again.
        assertEquals("obtained", consent.getConsentStatus())
        activity.findViewById<View>(R.id.mc_gdpr_consent).performClick() // forgets consent, asks again
        assertEquals("required", consent.getConsentStatus())
        Device.idle(1000)
        assertEquals("obtained", consent.getConsentStatus())

        // With no active network, the privacy card starts nothing and toasts instead.
        Device.offline()
        Device.click(activity, R.id.mcv_privacy_policy)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please connect to an internet network before continuing...", ShadowToast.getTextOfLatestToast())

        Device.click(activity, R.id.mcv_speak_and_translate)
        // The speak-and-translate card moves within the nav graph rather than starting an
        // activity.
        assertEquals(R.id.speak_and_translate_fragment, Device.currentDestination(activity))
    }

    /** Manage subscription checks for two seconds, then offers the subscription; a screen rebuilt
     *  meanwhile, as by a rotation, only drops the check. */
    @Test
    fun manageSubscriptionWithoutOneOffersItAndSurvivesARebuild() {
        setupDoneBefore()
        val controller = Device.startMain()
        val activity = controller.get()
        Device.click(activity, R.id.mcv_manage_subscription)
        // Without a subscription, the first check shows the no-subscription snackbar by 1000 ms.
        Device.idle(1000)
        assertEquals("There is no active subscription", activity.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text).text.toString())

        activity.findViewById<View>(R.id.mcv_manage_subscription).performClick()
        val checking = dialog()
        // Recreating while the checking dialog shows: after the two seconds pass, the old dialog
        // is not showing and nothing throws.
        controller.recreate()
        Device.idle(2000)
        assertFalse(checking.isShowing)
    }

    @Test
    fun backOnMenuEndsInExitDialogAfterTheExitAdOnceTheUserDidSomething() {
        setupDoneBefore()
        val activity = Device.startMain().get()
        val loading = activity.findViewById<View>(R.id.rl_ad_loading)

        activity.onBackPressedDispatcher.onBackPressed() // nothing done yet: no ad
        // Before any action, back skips the exit ad: the loading view stays gone, the exit dialog
        // shows, and No keeps the activity.
        assertEquals(View.GONE, loading.visibility)
        assertEquals("Do you want to exit?", dialog().findViewById<TextView>(android.R.id.message)!!.text)
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Device.idle()

        // Opening About counts as an action, so the next back first shows the ad loading view
        // instead of the dialog.
        Device.click(activity, R.id.mcv_about_us)
        dialog().dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, loading.visibility)
        assertFalse(dialog().isShowing)
        Device.idle(1000) // the exit ad is shown and dismissed
        assertEquals(View.GONE, loading.visibility)
        // After the ad, the action flag is reset and the exit dialog appears; Yes finishes the
        // activity.
        assertFalse(activity.actionPerformed)
        assertEquals("Do you want to exit?", dialog().findViewById<TextView>(android.R.id.message)!!.text)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Device.idle()
        assertTrue(activity.isFinishing)
    }
}
