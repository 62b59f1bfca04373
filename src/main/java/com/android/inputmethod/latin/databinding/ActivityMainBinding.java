/*
 * Holds typed references to the four views of the activity_main layout and provides the static
 * factories for that layout. All inflate and bind overloads resolve through the data-binding
 * library with the activity_main layout id, using the default component when none is given.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.inputmethod.latin.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the activity_main layout: the toolbar with the remove-ads button, the navigation
 * host and the overlay shown while an interstitial is about to open.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * MainActivity hides this button while the user is subscribed and opens the remove-ads dialog
   * from it.
   */
  @NonNull
  public final ImageButton ibRemoveAds;

  @NonNull
  public final MaterialToolbar mbAppBar;

  /**
   * MainActivity reaches the NavHostFragment by the id nav_host_fragment, not through this field.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * MainActivity.setAdLoadingUi shows this while an interstitial is loading or about to open.
   */
  @NonNull
  public final RelativeLayout rlAdLoading;

  /**
   * Each view is stored unchanged in its field; the argument order must match the concrete
   * subclass's call.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibRemoveAds, MaterialToolbar mbAppBar, FragmentContainerView navHostFragment,
      RelativeLayout rlAdLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibRemoveAds = ibRemoveAds;
    this.mbAppBar = mbAppBar;
    this.navHostFragment = navHostFragment;
    this.rlAdLoading = rlAdLoading;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // MainActivity uses this overload; the view is inflated with no parent and unattached, then
    // passed to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
