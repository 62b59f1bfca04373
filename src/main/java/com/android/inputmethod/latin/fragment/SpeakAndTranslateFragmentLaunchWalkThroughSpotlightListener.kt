/*
 * Spotlight walkthrough listener that reacts to neither its start nor its end.
 */
package com.android.inputmethod.latin.fragment

import com.takusemba.spotlight.OnSpotlightListener

class SpeakAndTranslateFragmentLaunchWalkThroughSpotlightListener : OnSpotlightListener {
    override fun onEnded() {
    }

    override fun onStarted() {
    }
}
