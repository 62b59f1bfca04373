/*
 * Exposes the views of the main native ad layout as public final fields: the ad container, media
 * view, icon, text fields, call-to-action button and a shimmer wrapper. Static inflate methods
 * create the layout and bind methods wrap an existing tree. Both pass the layout id to
 * ViewDataBinding, which picks the concrete binding. Overloads lacking a component argument
 * delegate using DataBindingUtil's default component.
 */
package com.android.inputmethod.latin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNativeAdMainBinding extends ViewDataBinding {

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
     * Shimmer wrapper around the ad. Nothing in this class starts or stops its animation.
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
     * Parameters arrive in the alphabetical order of the fields. Six of them are MaterialTextView
     * (advertiser, attribution, headline, price, rating, store), so swapping two would still
     * compile. Subclasses must keep each view in its matching position.
     */
    protected LayoutNativeAdMainBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * With attachToRoot true, the new tree is added to root. Otherwise root is only used to
     * resolve layout parameters.
     */
    @NonNull
    public static LayoutNativeAdMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNativeAdMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutNativeAdMainBinding)androidx.databinding.ViewDataBinding.<LayoutNativeAdMainBinding>inflateInternal(inflater, com.android.inputmethod.latin.R.layout.layout_native_ad_main, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutNativeAdMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is detached and its layout attributes are not
     * resolved against a parent.
     */
    @NonNull
    @Deprecated
    public static LayoutNativeAdMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutNativeAdMainBinding)androidx.databinding.ViewDataBinding.<LayoutNativeAdMainBinding>inflateInternal(inflater, com.android.inputmethod.latin.R.layout.layout_native_ad_main, null, false, component);
    }
    /**
     * Wraps a view that already holds this layout rather than inflating a new one.
     */
    @NonNull
    public static LayoutNativeAdMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing the layout id lets the library choose the binding class that matches the view.
     */
    @NonNull
    @Deprecated
    public static LayoutNativeAdMainBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutNativeAdMainBinding)bind(component, view, com.android.inputmethod.latin.R.layout.layout_native_ad_main);
    }
}
