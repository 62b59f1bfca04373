/*
 * Drops the activity's interstitial ad reference as soon as that ad appears full screen.
 */
package com.android.inputmethod.latin.activity

import com.google.android.gms.ads.FullScreenContentCallback

class BranchingActivityShowInterstitialAdAndMoveToNextCallback(private val activity: BranchingActivity) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.interstitialAd = null
    }
}
