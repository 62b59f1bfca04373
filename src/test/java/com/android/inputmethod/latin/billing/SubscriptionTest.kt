/*
 * Tests the application's billing handler under Robolectric by feeding it Purchase objects and
 * billing results directly and reading the subscription flag it keeps in preferences. Screens are
 * started through Device to check what a purchase hides, and a fake BillingClient named Play is
 * swapped into the handler's private field by reflection to control query and connection answers.
 */
package com.android.inputmethod.latin.billing

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.inputmethod.latin.Device
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.BranchingActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.preference.KeyboardPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * One OK result, reused for every callback the tests hand to the handler.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    /**
     * Getters, so each use reads the current handler and its flag after the previous callback, not
     * a snapshot.
     */
    private val handler get() = Device.app.billingHandler!!
    private val subscribed get() = handler.subscriptionPreferences.subscriptionStatus

    /**
     * Defaults to a purchased, acknowledged subscription; tests pass 4 for a pending one, or
     * acknowledged false for one Play has not confirmed.
     */
    private fun purchase(state: Int = 1, acknowledged: Boolean = true) = Purchase(
        """{"productId":"hindi_keyboard_subscription","purchaseToken":"token","purchaseState":$state,"acknowledged":$acknowledged}""",
        "signature")

    @Before
    fun device() {
        Device.enableKeyboard()
        Device.defaultKeyboard(ours = true)
        // The flag is static, so it is set here for each test rather than left as an earlier test
        // changed it.
        MainApplication.shouldShowAppOpenAd = true
    }

    @Test
    fun unpaidUserAskingToRemoveAdsIsToldBillingIsUnavailable() {
        val activity = Device.startMain().get()
        // The billing client has no connection in the test, so the purchase attempt ends in the
        // unavailable toast.
        Device.click(activity, R.id.ib_remove_ads)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Device.idle()
        assertEquals("Billing service is unavailable at the moment, please try later", ShadowToast.getTextOfLatestToast())
        // App-open ads stay off while the purchase is attempted and are back on within 1500 ms; no
        // subscription is recorded.
        assertFalse(MainApplication.shouldShowAppOpenAd)
        Device.idle(1500)
        assertTrue(MainApplication.shouldShowAppOpenAd)
        assertFalse(subscribed)
    }

    @Test
    fun recordedPurchaseDropsTheAdsOfEveryOpenScreen() {
        // Built first, so the splash is also an open screen whose ad container the purchase must
        // hide.
        val splash = Robolectric.buildActivity(BranchingActivity::class.java).setup().get()
        // FIRST_RUN false makes startMain open the main menu instead of the setup screens.
        Device.app.getSharedPreferences(KeyboardPreferences.PREFS_NAME, 0).edit()
            .putBoolean(KeyboardPreferences.FIRST_RUN, false).commit()
        val main = Device.startMain().get() // on the main menu
        val views = listOf(main.findViewById<View>(R.id.ib_remove_ads),
            main.findViewById(R.id.rl_ad_container), splash.findViewById(R.id.rl_ad_container))
        views.forEach { assertEquals(View.VISIBLE, it.visibility) }

        // A purchased, acknowledged update hides the remove-ads button and the ad containers of
        // both activities, and toasts the restored message.
        handler.onPurchasesUpdated(ok, mutableListOf(purchase()))
        Device.idle()
        views.forEach { assertEquals(View.GONE, it.visibility) }
        assertEquals(splash.getString(R.string.subscription_restored), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun purchaseCountsOnceAcknowledged() {
        handler.onPurchasesUpdated(ok, mutableListOf(purchase(state = 4))) // pending
        // A pending purchase leaves the user unsubscribed; the next, completed one subscribes.
        assertFalse(subscribed)
        handler.onPurchasesUpdated(ok, mutableListOf(purchase()))
        assertTrue(subscribed)
        // Unacknowledged: it goes to Play for acknowledgement; the disconnected client refuses it.
        handler.onPurchasesUpdated(ok, mutableListOf(purchase(acknowledged = false)))
        // Until Play confirms, the unacknowledged purchase clears the flag; the OK acknowledgement
        // response then sets it.
        assertFalse(subscribed)
        handler.onAcknowledgePurchaseResponse(ok)
        assertTrue(subscribed)
    }

    @Test
    fun queryWithoutPurchasesClearsSubscription() {
        // Subscribes first through an OK acknowledgement, so the empty query has a flag to clear.
        handler.onAcknowledgePurchaseResponse(ok)
        play(Play())
        // Play answers with an empty list, and the handler reads no purchases as no subscription.
        handler.queryActiveSubscriptions()
        assertFalse(subscribed)
    }

    @Test
    fun launchWithoutProductDetailsReportsDisconnectedAndReconnects() {
        // Play stays disconnected and the handler has no product details, so launching reports
        // DISCONNECTED through the error callback and starts exactly one new connection.
        val play = Play()
        play(play)
        var reported: Int? = null
        handler.launchPurchaseFlow(Robolectric.buildActivity(Activity::class.java).get(), {}, { reported = it })
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, reported)
        assertEquals(1, play.connections)
    }

    /**
     * Replaces the handler's private billingClient through reflection, so later calls from the
     * handler go to the given client.
     */
    private fun play(client: BillingClient) = BillingHandler::class.java.getDeclaredField("billingClient")
        .apply { isAccessible = true }.set(handler, client)

    /** Play answering: no purchases, and connections only counted. */
    private inner class Play : BillingClient() {
        // Counts startConnection calls and never calls the listener back, so the client remains
        // disconnected.
        var connections = 0
        override fun startConnection(listener: BillingClientStateListener) { connections++ }
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, emptyList())
        override fun isFeatureSupported(feature: String) = ok
        override fun getConnectionState() = ConnectionState.DISCONNECTED
        override fun isReady() = false
        override fun endConnection() {}
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = TODO()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams,
            listener: InAppMessageResponseListener) = TODO()
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams,
            listener: AcknowledgePurchaseResponseListener) = TODO()
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = TODO()
        override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams,
            listener: PriceChangeConfirmationListener) = TODO()
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams,
            listener: ProductDetailsResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams,
            listener: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = TODO()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = TODO()
    }
}
