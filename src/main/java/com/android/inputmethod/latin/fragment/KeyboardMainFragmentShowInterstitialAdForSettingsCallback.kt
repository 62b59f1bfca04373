/*
 * Handles the interstitial ad shown before the settings screen. The fragment's ad field is cleared
 * when the ad appears. SettingsActivity is started after the ad is dismissed, or straight away if
 * the ad fails to show, so the user reaches settings either way.
 */
package com.android.inputmethod.latin.fragment

import android.content.Intent
import android.util.Log
import com.android.inputmethod.latin.settings.SettingsActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class KeyboardMainFragmentShowInterstitialAdForSettingsCallback(private val fragment: KeyboardMainFragment): FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // Unlike the navigation callbacks, nothing opens here, because the settings screen waits
        // for dismissal.
        fragment.settingsInterstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.e(KeyboardMainFragment.LOG_TAG, adError.message)
        // A failed show never leads to a dismissal callback, so the activity has to be started
        // here as well.
        fragment.startActivity(Intent(fragment.mContext, SettingsActivity::class.java))
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        fragment.startActivity(Intent(fragment.mContext, SettingsActivity::class.java))
    }
}
