/*
 * Handles a device whose Google Play does not support subscriptions. It shows a short toast and
 * re-enables the app-open ad flag 1500 ms later.
 */
package com.android.inputmethod.latin.activity

import android.os.Handler
import android.widget.Toast

import com.android.inputmethod.latin.application.MainApplication

internal class MainActivityShowRemoveAdsAlertFeatureNotSupportedCallback(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        Handler(activity.mainLooper).postDelayed({
            MainApplication.shouldShowAppOpenAd = true
        }, 1500L)
        Toast.makeText(activity, "The Google Play on this device does not support subscriptions", Toast.LENGTH_SHORT).show()
    }
}
