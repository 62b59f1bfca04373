// Stand-in for Spotlight's OnSpotlightListener: hears the walkthrough start and end.
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
