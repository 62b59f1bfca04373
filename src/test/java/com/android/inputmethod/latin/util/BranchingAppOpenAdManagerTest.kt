/*
 * Tests the app-open ad manager's age limit by loading an ad and then moving its private loadTime
 * back by reflection to fake its age. At 3 hours the ad is shown, isShowingAd is set, and after
 * idling it is dismissed and dropped. At 5 hours it is not shown and stays loaded.
 */
package com.android.inputmethod.latin.util

import com.android.inputmethod.latin.Device
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BranchingAppOpenAdManagerTest {
    /**
     * Milliseconds in one hour: 60 × 60 × 1000.
     */
    private val hour = 3_600_000L

    private fun field(name: String) =
        BranchingAppOpenAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }

    /** A manager whose ad was loaded the given hours ago. */
    private fun adLoaded(hoursAgo: Long): BranchingAppOpenAdManager {
        val manager = BranchingAppOpenAdManager(Device.app)
        Device.idle()
        // Idling lets the load finish; a failed load stops the test here rather than in the show
        // checks.
        assertNotNull(field("appOpenAd").get(manager))
        val loadTime = field("loadTime")
        // Moves the load time back, e.g. 3 hours subtracts 10,800,000 ms.
        loadTime.setLong(manager, loadTime.getLong(manager) - hoursAgo * hour)
        return manager
    }

    @Test
    fun adWithinFourHoursIsShownOnce() {
        val activity = Device.startMain().get()
        val manager = adLoaded(hoursAgo = 3)
        manager.showAdIfAvailable(activity)
        assertTrue(field("isShowingAd").getBoolean(manager))
        Device.idle() // shown, then dismissed
        assertFalse(field("isShowingAd").getBoolean(manager))
        assertNull(field("appOpenAd").get(manager))
    }

    @Test
    fun adOlderThanFourHoursIsNotShown() {
        val activity = Device.startMain().get()
        val manager = adLoaded(hoursAgo = 5)
        manager.showAdIfAvailable(activity)
        assertFalse(field("isShowingAd").getBoolean(manager))
        Device.idle()
        assertNotNull(field("appOpenAd").get(manager))
    }
}
