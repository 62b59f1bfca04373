/*
 * Gives typed access to the four views of one language list item: an ImageView, a RelativeLayout,
 * a MaterialTextView and a plain View. inflate creates R.layout.layout_language_item through
 * inflateInternal, and bind wraps an item view that is already inflated; each shorter overload
 * adds DataBindingUtil.getDefaultComponent() and calls the deprecated one.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final View vDivider;

  /**
   * Stores the four views as given; _localFieldCount is whatever count the subclass observes.
   */
  protected LayoutLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, RelativeLayout rlLanguage, MaterialTextView tvLanguage, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.rlLanguage = rlLanguage;
    this.tvLanguage = tvLanguage;
    this.vDivider = vDivider;
  }

  /**
   * With attachToRoot false, root supplies layout parameters only, and the caller attaches the row
   * itself.
   */
  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLanguageItemBinding>inflateInternal(inflater, R.layout.layout_language_item, root, attachToRoot, component);
  }

  /**
   * Without a parent, the layout parameters declared on the item's root are not applied.
   */
  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLanguageItemBinding>inflateInternal(inflater, R.layout.layout_language_item, null, false, component);
  }

  /**
   * Expects the root view of a layout_language_item layout; the default component is added here.
   */
  public static LayoutLanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding that the base bind returns for this layout id.
    return (LayoutLanguageItemBinding)bind(component, view, R.layout.layout_language_item);
  }
}
