/*
 * Abstract binding for activity_terms_of_service that exposes only the toolbar as a field and
 * offers static ways to inflate the layout or bind an already inflated view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their component-taking twins, which
 * delegate to ViewDataBinding by layout id.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the activity_terms_of_service layout.
 */
public abstract class ActivityTermsOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar mbAppBar;

  /**
   * Subclasses supply the toolbar already found in the view tree;
   * ActivityTermsOfServiceBindingImpl passes 0 observed fields.
   */
  protected ActivityTermsOfServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialToolbar mbAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbAppBar = mbAppBar;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ActivityTermsOfServiceBinding>inflateInternal(inflater, R.layout.activity_terms_of_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTermsOfServiceBinding>inflateInternal(inflater, R.layout.activity_terms_of_service, null, false, component);
  }

  public static ActivityTermsOfServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsOfServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of activity_terms_of_service, since the lookup is by
    // that layout id.
    return (ActivityTermsOfServiceBinding)bind(component, view, R.layout.activity_terms_of_service);
  }
}
