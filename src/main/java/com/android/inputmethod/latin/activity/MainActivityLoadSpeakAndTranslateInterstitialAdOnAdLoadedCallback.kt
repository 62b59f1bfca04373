/*
 * Tracks an interstitial ad's full-screen lifecycle for the main activity. The remove-ads button
 * is revealed when the ad shows or fails to show. The app-open ad flag is re-enabled once the ad
 * is dismissed or never appears. If the activity was opened from the keyboard, the remove-ads
 * alert follows.
 */
package com.android.inputmethod.latin.activity

import android.view.View

import com.android.inputmethod.latin.application.MainApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class MainActivityLoadSpeakAndTranslateInterstitialAdOnAdLoadedCallback(private val activity: MainActivity) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // The isDestroyed check keeps the binding from being touched once the activity is
        // destroyed.
        if (!activity.isDestroyed) activity.binding.ibRemoveAds.visibility = View.VISIBLE
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        MainApplication.shouldShowAppOpenAd = true
        if (activity.isFromKeyboard()) activity.showRemoveAdsAlert()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        MainApplication.shouldShowAppOpenAd = true
        if (!activity.isDestroyed) activity.binding.ibRemoveAds.visibility = View.VISIBLE
        if (!activity.isDestroyed && activity.isFromKeyboard()) activity.showRemoveAdsAlert()
    }
}
