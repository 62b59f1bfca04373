/*
 * Manages the speak-and-translate interstitial for its fragment. Once the ad shows, the fragment's
 * reference is dropped so it cannot be shown twice. After dismissal, a fresh ad is requested.
 */
package com.android.inputmethod.latin.fragment

import com.google.android.gms.ads.FullScreenContentCallback

class SpeakAndTranslateFragmentShowInterstitialAdForSpeakAndTranslateCallback(private val fragment: SpeakAndTranslateFragment) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        fragment.speakAndTranslateInterstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Reloading only after dismissal keeps at most one pending ad per fragment.
        fragment.loadSpeakAndTranslateInterstitialAd()
    }
}
