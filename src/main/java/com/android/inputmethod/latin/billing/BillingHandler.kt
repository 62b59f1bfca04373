/*
 * Tracks whether the user owns the one subscription product and stores the answer in
 * SubscriptionPreferences.subscriptionStatus. Construction builds a billing client and connects
 * it. A successful setup queries product details, and that response stores the product and then
 * queries owned subscriptions. Both that query and purchase updates pass purchases to
 * handleSubscription, which either acknowledges a new purchase (the acknowledgement result sets
 * the status) or sets the status true for an acknowledged one. launchPurchaseFlow needs loaded
 * product details and a connected client; otherwise it reports the state to the caller, and it
 * reconnects when details are missing.
 */
package com.android.inputmethod.latin.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.google.firebase.crashlytics.internal.model.ImmutableList

class BillingHandler(private val context: Context) : BillingClientStateListener,
    PurchasesUpdatedListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * Set by initializeBillingClient during construction; no code here sets it back to null.
     */
    private var billingClient: BillingClient? = null
    val subscriptionPreferences: SubscriptionPreferences = SubscriptionPreferences(context)
    /**
     * Stays null until product details arrive after a successful setup; while null,
     * launchPurchaseFlow cannot start a purchase and getSubscriptionPrice returns an empty string.
     */
    private var productDetails: ProductDetails? = null

    private val queryProductDetailsParams: QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                ImmutableList.from(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("hindi_keyboard_subscription")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

    init {
        initializeBillingClient()
    }

    /**
     * The first call creates and connects the client. Later calls restart the connection only when
     * the client reports DISCONNECTED, so a connecting or connected client is left alone.
     */
    private fun initializeBillingClient() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()

            billingClient!!.startConnection(this)
        } else if (billingClient!!.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient!!.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Product details are fetched only after a successful setup, and their response
            // triggers the owned-purchase query, so the status refresh depends on this chain.
            billingClient?.queryProductDetailsAsync(queryProductDetailsParams, this)
        }
    }

    /**
     * Nothing reconnects here; reconnection happens through reconnect, for example when
     * launchPurchaseFlow finds no product details.
     */
    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if ((billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            && (purchases != null)
        ) {
            for (purchase in purchases) {
                handleSubscription(purchase)
            }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (plan in productDetailsList) {
                // Keeps the last entry of the list, which is the subscription because only one
                // product is requested; an empty list leaves the previous value in place.
                productDetails = plan
            }
            // Runs even when the list is empty, so the stored status is still refreshed.
            queryActiveSubscriptions()
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val isSubscriptionAcknowledged =
            billingResult.responseCode == BillingClient.BillingResponseCode.OK
        // A failed acknowledgement writes false, so the status becomes true here only after a
        // confirmed acknowledgement.
        subscriptionPreferences.subscriptionStatus = isSubscriptionAcknowledged
    }

    fun launchPurchaseFlow(
        activity: Activity,
        isFeatureSupportedCallback: () -> Unit,
        connectivityCallback: (Int) -> Unit
    ) {
        val isFeatureSupportedResult =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

        // Reports a missing subscription feature to the caller; the method continues, so the
        // checks below still run.
        if (isFeatureSupportedResult?.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            isFeatureSupportedCallback()
        }

        if (productDetails == null) {
            // Missing details are reported as DISCONNECTED whatever the client's real state is,
            // and reconnect restarts the setup chain that loads them.
            connectivityCallback(BillingClient.ConnectionState.DISCONNECTED)
            reconnect()
            return
        }

        if (billingClient?.connectionState == BillingClient.ConnectionState.CONNECTED) {
            val productDetailsParams: BillingFlowParams.ProductDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails!!)
                    .setOfferToken(productDetails!!.subscriptionOfferDetails!![0].offerToken)
                    .build()

            val billingFlowParams: BillingFlowParams =
                BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    ImmutableList.from(productDetailsParams)
                ).build()

            billingClient?.launchBillingFlow(activity, billingFlowParams)
        } else {
            // Passes the client's actual state, for example CONNECTING, to the caller.
            connectivityCallback(billingClient!!.connectionState)
        }
    }

    /**
     * Only PURCHASED purchases change anything; a pending purchase leaves the status unchanged.
     */
    private fun handleSubscription(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    this
                )
            } else if (!subscriptionPreferences.subscriptionStatus) {
                subscriptionPreferences.subscriptionStatus = true
            }
        }
    }

    /**
     * Refreshes the stored status from owned subscriptions. Only the first returned purchase is
     * examined. A null or empty list clears a true status, and a non-OK result leaves the status
     * unchanged.
     */
    fun queryActiveSubscriptions() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient?.queryPurchasesAsync(
            queryPurchasesParams
        ) { billingResult: BillingResult, purchases: List<Purchase?>?
            ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases != null && purchases.isNotEmpty()) handleSubscription(
                    purchases[0]!!
                ) else if (subscriptionPreferences.subscriptionStatus) {
                    subscriptionPreferences.subscriptionStatus = false
                }
            }
        }
    }

    /**
     * When the client exists, this starts the connection again whatever its state; each successful
     * setup runs the product-details query again.
     */
    fun reconnect() {
        if (billingClient != null) billingClient!!.startConnection(this)
        else initializeBillingClient()
    }

    /**
     * Returns the formatted price of the first pricing phase of the first offer, or an empty
     * string before product details load.
     */
    fun getSubscriptionPrice(): String {
        return if (productDetails != null)
            productDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
        else ""
    }
}
