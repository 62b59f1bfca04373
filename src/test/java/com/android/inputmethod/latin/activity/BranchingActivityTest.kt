/*
 * Runs the launcher's splash activity under Robolectric and drives the main looper's clock to
 * check its timed behavior: the feature-tour dots and when the get-started button appears.
 * launch() builds the activity from the package's launch intent, and frames() advances time in 100
 * ms steps, drawing the window after each so MotionLayout's transitions move.
 */
package com.android.inputmethod.latin.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.inputmethod.latin.Device
import com.android.inputmethod.latin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// MotionLayout reads System.nanoTime(); instrumenting it puts its animations on the looper's clock.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.constraintlayout.motion"])
class BranchingActivityTest {

    /**
     * Builds the activity from the package's launch intent, as the launcher starts it, and takes
     * it through create, start and resume.
     */
    private fun launch(): BranchingActivity {
        val intent = Device.app.packageManager.getLaunchIntentForPackage(Device.app.packageName)!!
        return Robolectric.buildActivity(BranchingActivity::class.java, intent).setup().get()
    }

    /** The display draws a frame every 100 ms while the looper runs. */
    private fun frames(activity: BranchingActivity, millis: Long, onFrame: () -> Unit) {
        // An off-screen canvas for the decor view; for example 12000 ms gives 120 frames, each
        // idling 100 ms, then drawing, then calling onFrame.
        val canvas = Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888))
        repeat((millis / 100).toInt()) {
            Device.idle(100)
            activity.window.decorView.draw(canvas)
            onFrame()
        }
    }

    @Test
    fun featureTourMovesTheFilledDotThroughTheSlidesAndLoops() {
        val activity = launch()
        val dots = listOf(R.id.iv_first_dot, R.id.iv_second_dot, R.id.iv_third_dot)
            .map { activity.findViewById<ImageView>(it) }
        // Index of the dot showing the filled drawable, or -1 if none does.
        fun filled() = dots.indexOfFirst { shadowOf(it.drawable).createdFromResId == R.drawable.ic_filled_dot }
        val seen = mutableListOf(filled())
        // Appends only when the filled dot changes, so seen lists the slides in the order shown
        // rather than one entry per frame.
        frames(activity, 12000) { if (filled() != seen.last()) seen += filled() }
        // main -> translator -> emoji -> main, then the looping transition and translator -> emoji again
        assertEquals(listOf(0, 1, 2, 0, 1, 2), seen)
    }

    @Test
    fun getStartedAppearsAfterTheSplashDelayAndOpensMain() {
        // A subscriber loads no interstitial, whose result would show the button early.
        val purchase = Purchase("""{"productId":"hindi_keyboard_subscription","purchaseToken":"t",""" +
            """"purchaseState":0,"acknowledged":true}""", "signature")
        Device.app.billingHandler!!.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase))
        // The loading spinner's frames move the clock while the activity starts: count from its start.
        val start = SystemClock.uptimeMillis()
        val activity = launch()
        val getStarted = activity.findViewById<View>(R.id.mb_get_started)
        // Idles up to 11 900 ms after the recorded start: if starting took 300 ms of clock, this
        // idles 11 600 ms; the button is still hidden then and visible by 12 400 ms.
        Device.idle(start + 11900 - SystemClock.uptimeMillis())
        assertEquals(View.GONE, getStarted.visibility)
        Device.idle(500)
        assertEquals(View.VISIBLE, getStarted.visibility)

        getStarted.performClick()
        Device.idle(500)
        // The click starts MainActivity and finishes the splash, so back from the main screen does
        // not return to it.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
