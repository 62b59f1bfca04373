// Stand-in for Google Mobile Ads' NativeAd: a blank native ad, with a one-word call to action
// ("Install"), no other text, no icon or rating, and non-null (empty) media content.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final MediaContent mediaContent = new MediaContent() {};

    public NativeAd() {}

    public String getHeadline() {
        return null;
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * Does nothing here; the real one releases the ad's resources.
     */
    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
