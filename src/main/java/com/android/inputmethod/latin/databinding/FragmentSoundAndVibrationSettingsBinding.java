/*
 * Gives typed access to the views of the sound and vibration settings layout, so screen code reads
 * fields instead of searching the hierarchy by id. The static inflate methods create the layout
 * through ViewDataBinding.inflateInternal, and the bind methods attach to a view that is already
 * inflated. The shorter overloads only add DataBindingUtil.getDefaultComponent() and call the
 * deprecated ones, which do the work. A subclass finds the views and passes them to the protected
 * constructor, which stores them and links the nested ad binding to this one.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that a subclass supplies the view lookup and the rebinding logic; every field here
 * is final and fixed once the constructor returns.
 */
public abstract class FragmentSoundAndVibrationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnableKeyboardStepArrow;

  @NonNull
  public final ImageView ivEnableKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectKeyboardStepArrow;

  @NonNull
  public final ImageView ivSelectKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectSoundAndVibrationSettingsArrow;

  @NonNull
  public final ImageView ivSelectSoundAndVibrationSettingsStatus;

  @NonNull
  public final ImageView ivSelectThemeStepArrow;

  @NonNull
  public final ImageView ivSelectThemeStepStatus;

  @NonNull
  public final ImageView ivTestYourKeyboardSettingsStatus;

  /**
   * This is the binding of an included ad layout, not a View, so its views are reached through its
   * own fields; the constructor ties its rebinding to this binding.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNextKeyboard;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlEnableKeyboard;

  @NonNull
  public final RelativeLayout rlSelectKeyboard;

  @NonNull
  public final RelativeLayout rlSelectSoundAndVibrationSettings;

  @NonNull
  public final RelativeLayout rlSelectTheme;

  @NonNull
  public final RelativeLayout rlTestYourKeyboardSettings;

  @NonNull
  public final ScrollView scMenu;

  @NonNull
  public final MaterialSwitch swKeySound;

  @NonNull
  public final MaterialSwitch swKeyVibrate;

  @NonNull
  public final MaterialTextView tvEnableKeyboardHeader;

  @NonNull
  public final MaterialTextView tvSelectKeyboardHeader;

  @NonNull
  public final MaterialTextView tvSelectSoundAndVibrationSettingsHeader;

  @NonNull
  public final MaterialTextView tvSelectThemeHeader;

  @NonNull
  public final MaterialTextView tvTestYourKeyboardSettingsHeader;

  @NonNull
  public final View vDivider;

  /**
   * Arguments arrive in the same order as the fields and are stored as given; _localFieldCount
   * tells the base class how many observable local fields the subclass will watch.
   */
  protected FragmentSoundAndVibrationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEnableKeyboardStepArrow,
      ImageView ivEnableKeyboardStepStatus, ImageView ivSelectKeyboardStepArrow,
      ImageView ivSelectKeyboardStepStatus, ImageView ivSelectSoundAndVibrationSettingsArrow,
      ImageView ivSelectSoundAndVibrationSettingsStatus, ImageView ivSelectThemeStepArrow,
      ImageView ivSelectThemeStepStatus, ImageView ivTestYourKeyboardSettingsStatus,
      LayoutNativeAdMainBinding llNativeAd, MaterialButton mbNextKeyboard,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, RelativeLayout rlSelectSoundAndVibrationSettings,
      RelativeLayout rlSelectTheme, RelativeLayout rlTestYourKeyboardSettings, ScrollView scMenu,
      MaterialSwitch swKeySound, MaterialSwitch swKeyVibrate,
      MaterialTextView tvEnableKeyboardHeader, MaterialTextView tvSelectKeyboardHeader,
      MaterialTextView tvSelectSoundAndVibrationSettingsHeader,
      MaterialTextView tvSelectThemeHeader, MaterialTextView tvTestYourKeyboardSettingsHeader,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnableKeyboardStepArrow = ivEnableKeyboardStepArrow;
    this.ivEnableKeyboardStepStatus = ivEnableKeyboardStepStatus;
    this.ivSelectKeyboardStepArrow = ivSelectKeyboardStepArrow;
    this.ivSelectKeyboardStepStatus = ivSelectKeyboardStepStatus;
    this.ivSelectSoundAndVibrationSettingsArrow = ivSelectSoundAndVibrationSettingsArrow;
    this.ivSelectSoundAndVibrationSettingsStatus = ivSelectSoundAndVibrationSettingsStatus;
    this.ivSelectThemeStepArrow = ivSelectThemeStepArrow;
    this.ivSelectThemeStepStatus = ivSelectThemeStepStatus;
    this.ivTestYourKeyboardSettingsStatus = ivTestYourKeyboardSettingsStatus;
    this.llNativeAd = llNativeAd;
    // Registers the ad binding as contained in this one, so a rebind it requests is scheduled
    // through this binding; it comes after the assignment above because it is passed the stored
    // field.
    setContainedBinding(this.llNativeAd);
    this.mbNextKeyboard = mbNextKeyboard;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.rlSelectSoundAndVibrationSettings = rlSelectSoundAndVibrationSettings;
    this.rlSelectTheme = rlSelectTheme;
    this.rlTestYourKeyboardSettings = rlTestYourKeyboardSettings;
    this.scMenu = scMenu;
    this.swKeySound = swKeySound;
    this.swKeyVibrate = swKeyVibrate;
    this.tvEnableKeyboardHeader = tvEnableKeyboardHeader;
    this.tvSelectKeyboardHeader = tvSelectKeyboardHeader;
    this.tvSelectSoundAndVibrationSettingsHeader = tvSelectSoundAndVibrationSettingsHeader;
    this.tvSelectThemeHeader = tvSelectThemeHeader;
    this.tvTestYourKeyboardSettingsHeader = tvTestYourKeyboardSettingsHeader;
    this.vDivider = vDivider;
  }

  /**
   * Preferred entry point; when attachToRoot is false, the parent is used only for layout
   * parameters, and the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentSoundAndVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that accepts an explicit binding component; both inflate overloads that take a
   * parent end here.
   */
  @Deprecated
  @NonNull
  public static FragmentSoundAndVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSoundAndVibrationSettingsBinding>inflateInternal(inflater, R.layout.fragment_sound_and_vibration_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentSoundAndVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSoundAndVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSoundAndVibrationSettingsBinding>inflateInternal(inflater, R.layout.fragment_sound_and_vibration_settings, null, false, component);
  }

  /**
   * Expects the root view of a fragment_sound_and_vibration_settings layout that was inflated some
   * other way, for example by a plain LayoutInflater.
   */
  public static FragmentSoundAndVibrationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundAndVibrationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works from the layout id and returns a general ViewDataBinding, hence the cast
    // to this type.
    return (FragmentSoundAndVibrationSettingsBinding)bind(component, view, R.layout.fragment_sound_and_vibration_settings);
  }
}
