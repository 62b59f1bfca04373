/*
 * Holds typed references to the views of the activity_branching layout and provides the static
 * factories that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the base class bind, each with
 * the activity_branching layout id, so the library's mapper picks the concrete subclass. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The subclass fills the fields
 * once, through the constructor, from the views it found.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the activity_branching layout (the splash with the feature tour); llNativeAd is
 * the included splash ad layout as its own binding.
 */
public abstract class ActivityBranchingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirstDot;

  @NonNull
  public final ImageView ivSecondDot;

  @NonNull
  public final ImageView ivThirdDot;

  /**
   * Unlike the other fields this is a binding, not a view: the included splash ad layout gets its
   * own binding, and the subclass runs that binding's pending work along with its own.
   */
  @NonNull
  public final LayoutNativeAdSplashBinding llNativeAd;

  @NonNull
  public final MaterialButton mbGetStarted;

  @NonNull
  public final MotionLayout mlAppFeatures;

  @NonNull
  public final ProgressBar pbContentLoading;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlAdLoading;

  @NonNull
  public final MaterialTextView tvEmojiFeature;

  @NonNull
  public final MaterialTextView tvMainFeature;

  @NonNull
  public final MaterialTextView tvTranslatorFeature;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
   * 1, for llNativeAd. Each view argument is stored unchanged, so the argument order must match
   * the subclass's casts.
   */
  protected ActivityBranchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirstDot, ImageView ivSecondDot, ImageView ivThirdDot,
      LayoutNativeAdSplashBinding llNativeAd, MaterialButton mbGetStarted,
      MotionLayout mlAppFeatures, ProgressBar pbContentLoading, RelativeLayout rlAdContainer,
      RelativeLayout rlAdLoading, MaterialTextView tvEmojiFeature, MaterialTextView tvMainFeature,
      MaterialTextView tvTranslatorFeature, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstDot = ivFirstDot;
    this.ivSecondDot = ivSecondDot;
    this.ivThirdDot = ivThirdDot;
    this.llNativeAd = llNativeAd;
    this.mbGetStarted = mbGetStarted;
    this.mlAppFeatures = mlAppFeatures;
    this.pbContentLoading = pbContentLoading;
    this.rlAdContainer = rlAdContainer;
    this.rlAdLoading = rlAdLoading;
    this.tvEmojiFeature = tvEmojiFeature;
    this.tvMainFeature = tvMainFeature;
    this.tvTranslatorFeature = tvTranslatorFeature;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ActivityBranchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBranchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBranchingBinding>inflateInternal(inflater, R.layout.activity_branching, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBranchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBranchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the layout parameters written on the layout's
    // root in XML are ignored; use the overload with a root to keep them.
    return ViewDataBinding.<ActivityBranchingBinding>inflateInternal(inflater, R.layout.activity_branching, null, false, component);
  }

  public static ActivityBranchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBranchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_branching layout; the cast takes whatever
    // binding the library finds for that layout id.
    return (ActivityBranchingBinding)bind(component, view, R.layout.activity_branching);
  }
}
