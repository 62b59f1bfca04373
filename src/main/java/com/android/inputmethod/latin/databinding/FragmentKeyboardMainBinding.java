/*
 * Gives typed access to the views of the fragment_keyboard_main layout, mostly MaterialCardView
 * entries plus an included native-ad binding, along with the static factories that inflate or bind
 * it. Each inflate and bind overload funnels into ViewDataBinding with
 * R.layout.fragment_keyboard_main. The default-component variants differ from the deprecated ones
 * only by supplying DataBindingUtil.getDefaultComponent().
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentKeyboardMainBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding rather than a View.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialCardView mcGdprConsent;

  @NonNull
  public final MaterialCardView mcvAboutUs;

  @NonNull
  public final MaterialCardView mcvManageSubscription;

  @NonNull
  public final MaterialCardView mcvPrivacyPolicy;

  @NonNull
  public final MaterialCardView mcvSettings;

  @NonNull
  public final MaterialCardView mcvShareApp;

  @NonNull
  public final MaterialCardView mcvSpeakAndTranslate;

  @NonNull
  public final MaterialCardView mcvStore;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final ScrollView scMenu;

  @NonNull
  public final View vDivider;

  /**
   * Fields are set from these parameters by position, so a subclass must pass views in exactly
   * this order; _localFieldCount goes to the base class for its observed-field tracking.
   */
  protected FragmentKeyboardMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNativeAdMainBinding llNativeAd, MaterialCardView mcGdprConsent,
      MaterialCardView mcvAboutUs, MaterialCardView mcvManageSubscription,
      MaterialCardView mcvPrivacyPolicy, MaterialCardView mcvSettings,
      MaterialCardView mcvShareApp, MaterialCardView mcvSpeakAndTranslate,
      MaterialCardView mcvStore, RelativeLayout rlAdContainer, ScrollView scMenu, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNativeAd = llNativeAd;
    this.mcGdprConsent = mcGdprConsent;
    this.mcvAboutUs = mcvAboutUs;
    this.mcvManageSubscription = mcvManageSubscription;
    this.mcvPrivacyPolicy = mcvPrivacyPolicy;
    this.mcvSettings = mcvSettings;
    this.mcvShareApp = mcvShareApp;
    this.mcvSpeakAndTranslate = mcvSpeakAndTranslate;
    this.mcvStore = mcvStore;
    this.rlAdContainer = rlAdContainer;
    this.scMenu = scMenu;
    this.vDivider = vDivider;
  }

  /**
   * With attachToRoot false, root supplies layout parameters only, and the caller must still add
   * getRoot() to a parent.
   */
  @NonNull
  public static FragmentKeyboardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, typed by the
    // explicit generic argument.
    return ViewDataBinding.<FragmentKeyboardMainBinding>inflateInternal(inflater, R.layout.fragment_keyboard_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentKeyboardMainBinding>inflateInternal(inflater, R.layout.fragment_keyboard_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentKeyboardMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (FragmentKeyboardMainBinding)bind(component, view, R.layout.fragment_keyboard_main);
  }
}
