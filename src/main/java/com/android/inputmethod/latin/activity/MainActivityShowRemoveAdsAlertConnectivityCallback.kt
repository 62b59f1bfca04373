package com.android.inputmethod.latin.activity

import android.os.Handler
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.inputmethod.latin.application.MainApplication

/**
 * Passed to launchPurchaseFlow as its connectivity callback; the Int is compared with
 * BillingClient.ConnectionState values.
 */
internal class MainActivityShowRemoveAdsAlertConnectivityCallback(private val activity: MainActivity) : (Int) -> Unit {

    override fun invoke(connectionState: Int) {
        // A disconnected client is the unavailable case; the toast and reconnect run only for it.
        if (connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            Toast.makeText(
                activity,
                "Billing service is unavailable at the moment, please try later",
                Toast.LENGTH_SHORT
            ).show()
            // reconnect is skipped when the application holds no billing handler.
            val application = activity.application
            (application as MainApplication).billingHandler?.reconnect()
        }
        // Runs for every connection state, so the app-open ad is always re-enabled 1500 ms later.
        Handler(activity.mainLooper).postDelayed(
            {
                MainApplication.shouldShowAppOpenAd = true
            },
            1500L
        )
    }
}
