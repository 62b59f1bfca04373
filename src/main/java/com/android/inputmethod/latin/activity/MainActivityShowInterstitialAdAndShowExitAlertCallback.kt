/*
 * Drives the exit flow around an exit interstitial ad. Showing the ad clears the activity's
 * pending-action flag and its stored ad. Whether the ad is dismissed or fails to show, the exit
 * alert follows.
 */
package com.android.inputmethod.latin.activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class MainActivityShowInterstitialAdAndShowExitAlertCallback(private val activity: MainActivity) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.actionPerformed = false
        activity.exitInterstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.exitAlert()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        activity.exitAlert()
    }
}
