/*
 * Holds typed references to every view of the fragment_keyboard_selection layout that has an id,
 * so callers reach them without looking them up by id. The static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view already
 * inflated from that layout. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. The class only stores
 * references: FragmentKeyboardSelectionBindingImpl passes the views to the protected constructor
 * and does the rebinding work. The llNativeAd field is itself a binding for an included layout,
 * not a view.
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

public abstract class FragmentKeyboardSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnableKeyboardStepArrow;

  @NonNull
  public final ImageView ivEnableKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectKeyboardStepArrow;

  @NonNull
  public final ImageView ivSelectKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectSoundAndVibrationSettingsStatus;

  @NonNull
  public final ImageView ivSelectThemeStepStatus;

  @NonNull
  public final ImageView ivTestYourKeyboardSettingsStatus;

  /**
   * Unlike the other fields, this is a nested binding for the included native ad layout, so its
   * views are reached through its own fields rather than directly from here.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final MaterialButton mbSelectKeyboard;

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
  public final MaterialTextView tvEnableKeyboardHeader;

  @NonNull
  public final MaterialTextView tvSelectKeyboardDescription;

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
   * _localFieldCount goes to ViewDataBinding and is the number of observed local fields. Each view
   * argument is stored unchanged. Many parameters share a type, so a subclass that passes its
   * views in the wrong order would still compile but would wire the wrong widgets to these fields.
   */
  protected FragmentKeyboardSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEnableKeyboardStepArrow, ImageView ivEnableKeyboardStepStatus,
      ImageView ivSelectKeyboardStepArrow, ImageView ivSelectKeyboardStepStatus,
      ImageView ivSelectSoundAndVibrationSettingsStatus, ImageView ivSelectThemeStepStatus,
      ImageView ivTestYourKeyboardSettingsStatus, LayoutNativeAdMainBinding llNativeAd,
      MaterialButton mbNext, MaterialButton mbSelectKeyboard, RelativeLayout rlAdContainer,
      RelativeLayout rlEnableKeyboard, RelativeLayout rlSelectKeyboard,
      RelativeLayout rlSelectSoundAndVibrationSettings, RelativeLayout rlSelectTheme,
      RelativeLayout rlTestYourKeyboardSettings, ScrollView scMenu,
      MaterialTextView tvEnableKeyboardHeader, MaterialTextView tvSelectKeyboardDescription,
      MaterialTextView tvSelectKeyboardHeader, MaterialTextView tvSelectSoundAndVibrationSettingsHeader,
      MaterialTextView tvSelectThemeHeader, MaterialTextView tvTestYourKeyboardSettingsHeader,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnableKeyboardStepArrow = ivEnableKeyboardStepArrow;
    this.ivEnableKeyboardStepStatus = ivEnableKeyboardStepStatus;
    this.ivSelectKeyboardStepArrow = ivSelectKeyboardStepArrow;
    this.ivSelectKeyboardStepStatus = ivSelectKeyboardStepStatus;
    this.ivSelectSoundAndVibrationSettingsStatus = ivSelectSoundAndVibrationSettingsStatus;
    this.ivSelectThemeStepStatus = ivSelectThemeStepStatus;
    this.ivTestYourKeyboardSettingsStatus = ivTestYourKeyboardSettingsStatus;
    this.llNativeAd = llNativeAd;
    this.mbNext = mbNext;
    this.mbSelectKeyboard = mbSelectKeyboard;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.rlSelectSoundAndVibrationSettings = rlSelectSoundAndVibrationSettings;
    this.rlSelectTheme = rlSelectTheme;
    this.rlTestYourKeyboardSettings = rlTestYourKeyboardSettings;
    this.scMenu = scMenu;
    this.tvEnableKeyboardHeader = tvEnableKeyboardHeader;
    this.tvSelectKeyboardDescription = tvSelectKeyboardDescription;
    this.tvSelectKeyboardHeader = tvSelectKeyboardHeader;
    this.tvSelectSoundAndVibrationSettingsHeader = tvSelectSoundAndVibrationSettingsHeader;
    this.tvSelectThemeHeader = tvSelectThemeHeader;
    this.tvTestYourKeyboardSettingsHeader = tvTestYourKeyboardSettingsHeader;
    this.vDivider = vDivider;
  }

  /**
   * Follows LayoutInflater rules: root supplies the layout params, and the inflated tree is added
   * to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentKeyboardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated, and the type argument fixes the static
    // return type for callers.
    return ViewDataBinding.<FragmentKeyboardSelectionBinding>inflateInternal(inflater, R.layout.fragment_keyboard_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view is returned detached and gets no layout params from a
    // parent. The caller has to add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag are the detached case described for the one-argument
    // overload.
    return ViewDataBinding.<FragmentKeyboardSelectionBinding>inflateInternal(inflater, R.layout.fragment_keyboard_selection, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_keyboard_selection, because binding
   * is keyed by that layout id.
   */
  public static FragmentKeyboardSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id resolving to a FragmentKeyboardSelectionBinding subtype.
    return (FragmentKeyboardSelectionBinding)bind(component, view, R.layout.fragment_keyboard_selection);
  }
}
