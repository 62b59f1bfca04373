/*
 * Returns SpeakAndTranslateFragment to the destination in the action when its interstitial ad
 * appears, clearing MainActivity's main-screen ad beforehand. The same clearing method is used by
 * the keyboard test callback. A failed show navigates without clearing.
 */
package com.android.inputmethod.latin.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.android.inputmethod.latin.activity.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class SpeakAndTranslateFragmentMoveToMainScreenCallback(val fragment: SpeakAndTranslateFragment, private val action: NavDirections) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        (fragment.mActivity as MainActivity).setMainScreenInterstitialAdToNull()
        fragment.findNavController().navigate(action)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Because the fragment is a public property, callers can still read it from this callback.
        fragment.findNavController().navigate(action)
    }
}
