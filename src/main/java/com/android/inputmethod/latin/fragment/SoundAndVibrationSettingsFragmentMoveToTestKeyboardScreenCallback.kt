package com.android.inputmethod.latin.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.android.inputmethod.latin.activity.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Navigates on both show and show-failure so the user always reaches the next screen whether or
 * not the ad appears.
 */
class SoundAndVibrationSettingsFragmentMoveToTestKeyboardScreenCallback(
    val fragment: SoundAndVibrationSettingsFragment,
    val action: NavDirections,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // The activity's ad slot is cleared before navigating; mActivity must be a MainActivity or
        // the cast throws.
        super.onAdShowedFullScreenContent()
        (fragment.mActivity as MainActivity).setSoundAndVibrationSettingsScreenInterstitialAdToNull()
        fragment.findNavController().navigate(action)
    }

    /**
     * Without navigating here a failed ad would leave the user stuck on this screen.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Throws if the current destination lacks this action.
        fragment.findNavController().navigate(action)
    }
}
