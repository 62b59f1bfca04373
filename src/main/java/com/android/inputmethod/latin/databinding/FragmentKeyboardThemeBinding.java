/*
 * Abstract binding for fragment_keyboard_theme that exposes ten members of the layout as final
 * fields, one of them the nested LayoutNativeAdMainBinding for the included ad layout, and offers
 * static ways to inflate the layout or bind an existing view. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to their component-taking twins, which delegate to
 * ViewDataBinding by layout id. Fields are set once in the protected constructor from views the
 * subclass pulls out of the tree.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding for the fragment_keyboard_theme layout; llNativeAd is the included main ad layout as
 * its own binding.
 */
public abstract class FragmentKeyboardThemeBinding extends ViewDataBinding {
  /**
   * Not a View but the binding of the included layout, whose root sits inside rlAdContainer.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNextKeyboard;

  @NonNull
  public final MaterialRadioButton rbDarkTheme;

  @NonNull
  public final MaterialRadioButton rbLightTheme;

  @NonNull
  public final RadioGroup rgThemeSelect;

  /**
   * Holds the included ad layout, per the subclass's include table.
   */
  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlEnableKeyboard;

  @NonNull
  public final RelativeLayout rlSelectKeyboard;

  @NonNull
  public final ScrollView scMenu;

  @NonNull
  public final View vDivider;

  /**
   * Parameters come in field-name order, which differs from slot order in the subclass;
   * FragmentKeyboardThemeBindingImpl passes 1 as _localFieldCount for the nested binding.
   */
  protected FragmentKeyboardThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNativeAdMainBinding llNativeAd, MaterialButton mbNextKeyboard,
      MaterialRadioButton rbDarkTheme, MaterialRadioButton rbLightTheme, RadioGroup rgThemeSelect,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, ScrollView scMenu, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNativeAd = llNativeAd;
    this.mbNextKeyboard = mbNextKeyboard;
    this.rbDarkTheme = rbDarkTheme;
    this.rbLightTheme = rbLightTheme;
    this.rgThemeSelect = rgThemeSelect;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.scMenu = scMenu;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentKeyboardThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false root only supplies layout
    // params.
    return ViewDataBinding.<FragmentKeyboardThemeBinding>inflateInternal(inflater, R.layout.fragment_keyboard_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<FragmentKeyboardThemeBinding>inflateInternal(inflater, R.layout.fragment_keyboard_theme, null, false, component);
  }

  public static FragmentKeyboardThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_keyboard_theme, since the binding class is looked up
    // by that layout id.
    return (FragmentKeyboardThemeBinding)bind(component, view, R.layout.fragment_keyboard_theme);
  }
}
