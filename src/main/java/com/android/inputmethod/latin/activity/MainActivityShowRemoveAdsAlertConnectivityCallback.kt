package com.android.inputmethod.latin.activity

import android.os.Handler
import android.widget.Toast

import com.android.inputmethod.latin.application.MainApplication

internal class MainActivityShowRemoveAdsAlertConnectivityCallback(private val activity: MainActivity) : (Int) -> Unit {

    override fun invoke(billingResponseCode: Int) {
        // Code 0 is treated as the unavailable case here; the toast and reconnect run only for
        // that code.
        if (billingResponseCode == 0) {
            Toast.makeText(
                activity,
                "Billing service is unavailable at the moment, please try later",
                Toast.LENGTH_SHORT
            ).show()
            val application = activity.application
            (application as MainApplication).billingHandler?.reconnect()
        }
        // Runs for every response code, so the app-open ad is always re-enabled 1500 ms later.
        Handler(activity.mainLooper).postDelayed(
            {
                MainApplication.shouldShowAppOpenAd = true
            },
            1500L
        )
    }
}
