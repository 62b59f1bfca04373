/*
 * Holds typed references to the views with ids in the fragment_keyboard_test layout, so callers
 * use fields instead of id lookups. It follows the same pattern as the selection screen binding:
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind overloads
 * attach to an already inflated root. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(). Compared with the selection screen, this class has arrow
 * images for the theme, sound and vibration, and test rows. It has no select keyboard button, and
 * its description view is tvTestKeyboardDescription. The abstract class only stores the views that
 * a subclass passes to its protected constructor.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentKeyboardTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnableKeyboardStepArrow;

  @NonNull
  public final ImageView ivEnableKeyboardStepStatus;

  @NonNull
  public final ImageView ivSelectKeyboardStepArrow;

  @NonNull
  public final ImageView ivSelectKeyboardStepStatus;

  /**
   * The arrow images of this layout sit next to the matching Status images, one pair per step row.
   */
  @NonNull
  public final ImageView ivSelectSoundAndVibrationSettingsArrow;

  @NonNull
  public final ImageView ivSelectSoundAndVibrationSettingsStatus;

  @NonNull
  public final ImageView ivSelectThemeStepArrow;

  @NonNull
  public final ImageView ivSelectThemeStepStatus;

  @NonNull
  public final ImageView ivTestYourKeyboardSettingsArrow;

  @NonNull
  public final ImageView ivTestYourKeyboardSettingsStatus;

  /**
   * This is a nested binding for the included native ad layout, not a view, so the ad views are
   * reached through its fields.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  /**
   * mbNext is the only button field in this layout.
   */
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
  public final MaterialTextView tvEnableKeyboardHeader;

  @NonNull
  public final MaterialTextView tvSelectKeyboardHeader;

  @NonNull
  public final MaterialTextView tvSelectSoundAndVibrationSettingsHeader;

  @NonNull
  public final MaterialTextView tvSelectThemeHeader;

  /**
   * Unlike the selection screen, there is no select keyboard description here; this is the
   * description text for this screen.
   */
  @NonNull
  public final MaterialTextView tvTestKeyboardDescription;

  /**
   * The declared type is plain TextView, unlike the other headers. Callers get only the TextView
   * API, and a MaterialTextView in the layout would still fit because it extends TextView.
   */
  @NonNull
  public final TextView tvTestYourKeyboardSettingsHeader;

  @NonNull
  public final View vDivider;

  /**
   * The parameter order must match the order in which a subclass passes views. Many arguments
   * share a type, so a swap compiles but attaches the wrong widget to a field. _localFieldCount
   * goes to ViewDataBinding as the number of observed local fields.
   */
  protected FragmentKeyboardTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEnableKeyboardStepArrow, ImageView ivEnableKeyboardStepStatus,
      ImageView ivSelectKeyboardStepArrow, ImageView ivSelectKeyboardStepStatus,
      ImageView ivSelectSoundAndVibrationSettingsArrow,
      ImageView ivSelectSoundAndVibrationSettingsStatus, ImageView ivSelectThemeStepArrow,
      ImageView ivSelectThemeStepStatus, ImageView ivTestYourKeyboardSettingsArrow,
      ImageView ivTestYourKeyboardSettingsStatus, LayoutNativeAdMainBinding llNativeAd,
      MaterialButton mbNext, RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, RelativeLayout rlSelectSoundAndVibrationSettings,
      RelativeLayout rlSelectTheme, RelativeLayout rlTestYourKeyboardSettings, ScrollView scMenu,
      MaterialTextView tvEnableKeyboardHeader, MaterialTextView tvSelectKeyboardHeader,
      MaterialTextView tvSelectSoundAndVibrationSettingsHeader,
      MaterialTextView tvSelectThemeHeader, MaterialTextView tvTestKeyboardDescription,
      TextView tvTestYourKeyboardSettingsHeader, View vDivider) {
    // The parent constructor must run first, as Java requires; the fields are then assigned once
    // and are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnableKeyboardStepArrow = ivEnableKeyboardStepArrow;
    this.ivEnableKeyboardStepStatus = ivEnableKeyboardStepStatus;
    this.ivSelectKeyboardStepArrow = ivSelectKeyboardStepArrow;
    this.ivSelectKeyboardStepStatus = ivSelectKeyboardStepStatus;
    this.ivSelectSoundAndVibrationSettingsArrow = ivSelectSoundAndVibrationSettingsArrow;
    this.ivSelectSoundAndVibrationSettingsStatus = ivSelectSoundAndVibrationSettingsStatus;
    this.ivSelectThemeStepArrow = ivSelectThemeStepArrow;
    this.ivSelectThemeStepStatus = ivSelectThemeStepStatus;
    this.ivTestYourKeyboardSettingsArrow = ivTestYourKeyboardSettingsArrow;
    this.ivTestYourKeyboardSettingsStatus = ivTestYourKeyboardSettingsStatus;
    this.llNativeAd = llNativeAd;
    this.mbNext = mbNext;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.rlSelectSoundAndVibrationSettings = rlSelectSoundAndVibrationSettings;
    this.rlSelectTheme = rlSelectTheme;
    this.rlTestYourKeyboardSettings = rlTestYourKeyboardSettings;
    this.scMenu = scMenu;
    this.tvEnableKeyboardHeader = tvEnableKeyboardHeader;
    this.tvSelectKeyboardHeader = tvSelectKeyboardHeader;
    this.tvSelectSoundAndVibrationSettingsHeader = tvSelectSoundAndVibrationSettingsHeader;
    this.tvSelectThemeHeader = tvSelectThemeHeader;
    this.tvTestKeyboardDescription = tvTestKeyboardDescription;
    this.tvTestYourKeyboardSettingsHeader = tvTestYourKeyboardSettingsHeader;
    this.vDivider = vDivider;
  }

  /**
   * Standard LayoutInflater rules apply: root provides the layout params, and the tree is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentKeyboardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated, and the type argument fixes the static
    // return type.
    return ViewDataBinding.<FragmentKeyboardTestBinding>inflateInternal(inflater, R.layout.fragment_keyboard_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root view is detached, and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes null and false, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<FragmentKeyboardTestBinding>inflateInternal(inflater, R.layout.fragment_keyboard_test, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_keyboard_test, since binding is
   * keyed by that layout id.
   */
  public static FragmentKeyboardTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the fragment_keyboard_test id resolving to a FragmentKeyboardTestBinding
    // subtype.
    return (FragmentKeyboardTestBinding)bind(component, view, R.layout.fragment_keyboard_test);
  }
}
