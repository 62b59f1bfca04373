/*
 * Exposes the views of the fragment_enable_keyboard layout as typed final fields and provides the
 * static entry points that create or attach a binding for that layout. Callers either inflate the
 * layout through one of the inflate overloads or wrap an already inflated view with bind. All of
 * these pass R.layout.fragment_enable_keyboard to the ViewDataBinding helpers, which pick the
 * binding class registered for that layout. Field values are fixed once in the constructor, so
 * every reference points into the view tree of a single inflation.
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
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentEnableKeyboardBinding extends ViewDataBinding {
  /**
   * Each field is assigned from the constructor parameter of the same name, and a subclass
   * supplies those views by position, so the parameter order must stay in step with the caller.
   */
  @NonNull
  public final ImageView ivEnableKeyboardStepArrow;

  @NonNull
  public final ImageView ivEnableKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectSoundAndVibrationSettingsStatus;

  @NonNull
  public final ImageView ivSelectThemeStepStatus;

  @NonNull
  public final ImageView ivTestYourKeyboardSettingsStatus;

  /**
   * Unlike the other fields, this holds the binding of an included layout rather than a View, so
   * the included views are reached through it.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbEnableKeyboard;

  @NonNull
  public final MaterialButton mbNext;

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
  public final MaterialTextView tvEnableKeyboardDescription;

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
   * _localFieldCount goes to the base class, which uses it to size its tracking of observed
   * fields; the remaining arguments are stored as given.
   */
  protected FragmentEnableKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnableKeyboardStepArrow, ImageView ivEnableKeyboardStepStatus,
      ImageView ivSelectKeyboardStepStatus, ImageView ivSelectSoundAndVibrationSettingsStatus,
      ImageView ivSelectThemeStepStatus, ImageView ivTestYourKeyboardSettingsStatus,
      LayoutNativeAdMainBinding llNativeAd, MaterialButton mbEnableKeyboard, MaterialButton mbNext,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, RelativeLayout rlSelectSoundAndVibrationSettings,
      RelativeLayout rlSelectTheme, RelativeLayout rlTestYourKeyboardSettings, ScrollView scMenu,
      MaterialTextView tvEnableKeyboardDescription, MaterialTextView tvEnableKeyboardHeader,
      MaterialTextView tvSelectKeyboardHeader,
      MaterialTextView tvSelectSoundAndVibrationSettingsHeader,
      MaterialTextView tvSelectThemeHeader, MaterialTextView tvTestYourKeyboardSettingsHeader,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnableKeyboardStepArrow = ivEnableKeyboardStepArrow;
    this.ivEnableKeyboardStepStatus = ivEnableKeyboardStepStatus;
    this.ivSelectKeyboardStepStatus = ivSelectKeyboardStepStatus;
    this.ivSelectSoundAndVibrationSettingsStatus = ivSelectSoundAndVibrationSettingsStatus;
    this.ivSelectThemeStepStatus = ivSelectThemeStepStatus;
    this.ivTestYourKeyboardSettingsStatus = ivTestYourKeyboardSettingsStatus;
    this.llNativeAd = llNativeAd;
    this.mbEnableKeyboard = mbEnableKeyboard;
    this.mbNext = mbNext;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.rlSelectSoundAndVibrationSettings = rlSelectSoundAndVibrationSettings;
    this.rlSelectTheme = rlSelectTheme;
    this.rlTestYourKeyboardSettings = rlTestYourKeyboardSettings;
    this.scMenu = scMenu;
    this.tvEnableKeyboardDescription = tvEnableKeyboardDescription;
    this.tvEnableKeyboardHeader = tvEnableKeyboardHeader;
    this.tvSelectKeyboardHeader = tvSelectKeyboardHeader;
    this.tvSelectSoundAndVibrationSettingsHeader = tvSelectSoundAndVibrationSettingsHeader;
    this.tvSelectThemeHeader = tvSelectThemeHeader;
    this.tvTestYourKeyboardSettingsHeader = tvTestYourKeyboardSettingsHeader;
    this.vDivider = vDivider;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false the root only supplies
   * layout parameters, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the work for the three-argument form: inflateInternal inflates
   * R.layout.fragment_enable_keyboard and returns the binding built for it, typed by the explicit
   * generic argument.
   */
  @NonNull
  @Deprecated
  public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnableKeyboardBinding>inflateInternal(inflater, R.layout.fragment_enable_keyboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, through the overload below and the default component.
   */
  @NonNull
  public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false leaves the inflated tree detached and without parent
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEnableKeyboardBinding>inflateInternal(inflater, R.layout.fragment_enable_keyboard, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component; unlike the
   * inflate methods it carries no NonNull annotation.
   */
  public static FragmentEnableKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the base helper select the matching binding class, and the result is cast
   * to this type.
   */
  @Deprecated
  public static FragmentEnableKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEnableKeyboardBinding)bind(component, view, R.layout.fragment_enable_keyboard);
  }
}
