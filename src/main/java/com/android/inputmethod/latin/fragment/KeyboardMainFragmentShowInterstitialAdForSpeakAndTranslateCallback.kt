/*
 * Opens the speak-and-translate screen from KeyboardMainFragment when its interstitial ad appears,
 * after first clearing the fragment's ad field. If the ad fails to show, the error is logged and
 * the screen opens anyway.
 */
package com.android.inputmethod.latin.fragment

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class KeyboardMainFragmentShowInterstitialAdForSpeakAndTranslateCallback(private val fragment: KeyboardMainFragment): FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        fragment.speakAndTranslateInterstitialAd = null
        fragment.openSpeakAndTranslate()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.e(KeyboardMainFragment.LOG_TAG, adError.message)
        fragment.openSpeakAndTranslate()
    }
}
