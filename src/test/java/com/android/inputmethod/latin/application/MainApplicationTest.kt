package com.android.inputmethod.latin.application

import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.android.inputmethod.latin.Device
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.BranchingActivity
import com.android.inputmethod.latin.activity.MainActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    /** The app-open ad that the application has loaded for the next return. */
    private fun loadedAd() = MainApplication::class.java.getDeclaredField("appOpenAd")
        .apply { isAccessible = true }.get(Device.app) as AppOpenAd

    @Test
    fun returningToTheAppShowsTheAppOpenAdUnlessAScreenClearedTheFlag() {
        // Set explicitly rather than relying on the flag's starting value, so the first return is
        // allowed to show the ad.
        MainApplication.shouldShowAppOpenAd = true
        Device.defaultKeyboard(ours = false)
        // As a phone's startup does: the manifest's provider starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, Device.app.packageName + ".androidx-startup")
        val launch = Device.app.packageManager.getLaunchIntentForPackage(Device.app.packageName)!!
        val splash = Robolectric.buildActivity(BranchingActivity::class.java, launch).setup()
        Device.idle(13000)
        Device.click(splash.get(), R.id.mb_get_started)
        // The main screen is built from the intent the splash actually started, so it sees the
        // same extras as a real launch.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        // The splash is torn down so that MainActivity is the only screen when the app later goes
        // to the background.
        splash.pause().stop().destroy()
        Device.idle(1000)

        // Captured before leaving, so the asserts below can tell the shown ad from the one loaded
        // after it.
        val ad = loadedAd()
        main.pause().stop() // the user leaves the app
        Device.idle(1000)
        main.restart().resume() // and comes back
        Device.idle(1000)
        assertNotNull(ad.fullScreenContentCallback) // shown over MainActivity
        assertNotSame(ad, loadedAd()) // and the next one loaded

        // Remove ads, then confirming the dialog, is the screen that clears shouldShowAppOpenAd
        // before the purchase flow.
        Device.click(main.get(), R.id.ib_remove_ads)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Device.idle()
        val next = loadedAd()
        main.pause().stop() // to the purchase screen
        Device.idle(800)
        main.restart().resume()
        Device.idle(1000)
        // With the flag cleared, this ad is not shown on return and no replacement is loaded.
        assertNull(next.fullScreenContentCallback)
        assertSame(next, loadedAd())
        main.pause().stop() // ProcessLifecycleOwner outlives the test: it is left in the background
        Device.idle(1000)
    }
}
