/*
 * Gives typed access to the splash native ad layout through thirteen public final view fields.
 * They cover the ad container, media, icon, headline and detail texts, call-to-action button and a
 * shimmer wrapper. Each static factory either inflates the layout or wraps an already inflated
 * tree, handing the layout id to ViewDataBinding so the library builds the matching concrete
 * binding. Overloads without a component supply DataBindingUtil's default component and delegate
 * to the deprecated forms.
 */
package com.android.inputmethod.latin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: instances come from the inflate and bind factories, which return a subclass built for
 * this layout.
 */
public abstract class LayoutNativeAdSplashBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.gms.ads.nativead.MediaView adMedia;
    /**
     * The ads library's native ad container. This class only stores it and registers none of the
     * asset views with it.
     */
    @NonNull
    public final com.google.android.gms.ads.nativead.NativeAdView adView;
    @NonNull
    public final android.widget.ImageView ivAdIcon;
    @NonNull
    public final android.widget.LinearLayout llInfo;
    @NonNull
    public final com.google.android.material.button.MaterialButton mbAdCallToAction;
    @NonNull
    public final android.widget.RelativeLayout rlNativeAd;
    /**
     * Shimmer wrapper. Nothing here starts or stops its animation.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout slNativeAd;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvAdAdvertiser;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvAdAttribution;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvAdHeadline;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvAdPrice;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvAdRating;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvAdStore;
    /**
     * The six MaterialTextView parameters share one type, so swapping two of them still compiles.
     * Callers must keep the alphabetical order of the fields, with advertiser first and store
     * last.
     */
    protected LayoutNativeAdSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.nativead.MediaView adMedia
        , com.google.android.gms.ads.nativead.NativeAdView adView
        , android.widget.ImageView ivAdIcon
        , android.widget.LinearLayout llInfo
        , com.google.android.material.button.MaterialButton mbAdCallToAction
        , android.widget.RelativeLayout rlNativeAd
        , com.facebook.shimmer.ShimmerFrameLayout slNativeAd
        , com.google.android.material.textview.MaterialTextView tvAdAdvertiser
        , com.google.android.material.textview.MaterialTextView tvAdAttribution
        , com.google.android.material.textview.MaterialTextView tvAdHeadline
        , com.google.android.material.textview.MaterialTextView tvAdPrice
        , com.google.android.material.textview.MaterialTextView tvAdRating
        , com.google.android.material.textview.MaterialTextView tvAdStore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adMedia = adMedia;
        this.adView = adView;
        this.ivAdIcon = ivAdIcon;
        this.llInfo = llInfo;
        this.mbAdCallToAction = mbAdCallToAction;
        this.rlNativeAd = rlNativeAd;
        this.slNativeAd = slNativeAd;
        this.tvAdAdvertiser = tvAdAdvertiser;
        this.tvAdAttribution = tvAdAttribution;
        this.tvAdHeadline = tvAdHeadline;
        this.tvAdPrice = tvAdPrice;
        this.tvAdRating = tvAdRating;
        this.tvAdStore = tvAdStore;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root or only takes root's layout
     * parameters.
     */
    @NonNull
    public static LayoutNativeAdSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNativeAdSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutNativeAdSplashBinding)androidx.databinding.ViewDataBinding.<LayoutNativeAdSplashBinding>inflateInternal(inflater, com.android.inputmethod.latin.R.layout.layout_native_ad_splash, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutNativeAdSplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false, so the result is a detached tree whose root layout attributes
     * are not resolved against a parent.
     */
    @NonNull
    @Deprecated
    public static LayoutNativeAdSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutNativeAdSplashBinding)androidx.databinding.ViewDataBinding.<LayoutNativeAdSplashBinding>inflateInternal(inflater, com.android.inputmethod.latin.R.layout.layout_native_ad_splash, null, false, component);
    }
    /**
     * Wraps a view that already contains this layout rather than inflating a new one.
     */
    @NonNull
    public static LayoutNativeAdSplashBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed on tells the library which binding class to build for the view.
     */
    @NonNull
    @Deprecated
    public static LayoutNativeAdSplashBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutNativeAdSplashBinding)bind(component, view, com.android.inputmethod.latin.R.layout.layout_native_ad_splash);
    }
}
