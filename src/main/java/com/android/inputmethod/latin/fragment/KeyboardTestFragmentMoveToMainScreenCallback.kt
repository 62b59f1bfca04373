/*
 * Navigates KeyboardTestFragment with the supplied action once the interstitial appears, after the
 * MainActivity's main-screen ad is cleared. A failed show navigates too. The cast of mActivity
 * assumes the fragment is hosted by MainActivity.
 */
package com.android.inputmethod.latin.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.activity.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class KeyboardTestFragmentMoveToMainScreenCallback(private val fragment: KeyboardTestFragment, private val action: NavDirections): FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        (fragment.mActivity as MainActivity).setMainScreenInterstitialAdToNull()
        fragment.findNavController().navigate(action)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Any AdError is ignored here, not logged, before moving on.
        fragment.findNavController().navigate(action)
    }
}
