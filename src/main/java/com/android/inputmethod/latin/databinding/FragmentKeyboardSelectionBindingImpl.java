/*
 * Concrete binding for fragment_keyboard_selection. It walks the inflated tree into a 25-slot
 * array, hands the slots to the parent constructor, and records in mDirtyFlags whether a rebind is
 * pending. Its only observed child is the included native ad binding, so invalidation, pending
 * checks, the lifecycle owner and binding execution are all passed on to llNativeAd. Executing
 * bindings sets nothing on this layout's own views; it clears the flags and runs the nested
 * binding. mDirtyFlags is read and written only under synchronized(this).
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.inputmethod.latin.R;

public class FragmentKeyboardSelectionBindingImpl extends FragmentKeyboardSelectionBinding {

  /**
   * Says that slot 1 (the ad container) holds an include of layout_native_ad_main, whose binding
   * object is placed in slot 2.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot (3 to 24), so that mapBindings can drop every identified view
   * into the right array index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts as -1 with all bits set, so hasPendingBindings reports true even before the
   * constructor's invalidateAll. Bit 0x1 marks a change in the nested binding, and bit 0x2 marks a
   * full invalidation.
   */
  private long mDirtyFlags = -1L;

  static {
    // 25 is the total slot count: 0 is the root LinearLayout, 1 the ad container, 2 the nested
    // binding, and 3 to 24 the views with ids. It must equal the count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    sIncludes.setIncludes(1, 
            new String[] {"layout_native_ad_main"},
            new int[] {2},
            new int[] {R.layout.layout_native_ad_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_divider, 3);
    sViewsWithIds.put(R.id.sc_menu, 4);
    sViewsWithIds.put(R.id.rl_enable_keyboard, 5);
    sViewsWithIds.put(R.id.tv_enable_keyboard_header, 6);
    sViewsWithIds.put(R.id.iv_enable_keyboard_step_status, 7);
    sViewsWithIds.put(R.id.iv_enable_keyboard_step_arrow, 8);
    sViewsWithIds.put(R.id.rl_select_keyboard, 9);
    sViewsWithIds.put(R.id.tv_select_keyboard_header, 10);
    sViewsWithIds.put(R.id.iv_select_keyboard_step_status, 11);
    sViewsWithIds.put(R.id.iv_select_keyboard_step_arrow, 12);
    sViewsWithIds.put(R.id.tv_select_keyboard_description, 13);
    sViewsWithIds.put(R.id.mb_select_keyboard, 14);
    sViewsWithIds.put(R.id.mb_next, 15);
    sViewsWithIds.put(R.id.rl_select_theme, 16);
    sViewsWithIds.put(R.id.tv_select_theme_header, 17);
    sViewsWithIds.put(R.id.iv_select_theme_step_status, 18);
    sViewsWithIds.put(R.id.rl_select_sound_and_vibration_settings, 19);
    sViewsWithIds.put(R.id.tv_select_sound_and_vibration_settings_header, 20);
    sViewsWithIds.put(R.id.iv_select_sound_and_vibration_settings_status, 21);
    sViewsWithIds.put(R.id.rl_test_your_keyboard_settings, 22);
    sViewsWithIds.put(R.id.tv_test_your_keyboard_settings_header, 23);
    sViewsWithIds.put(R.id.iv_test_your_keyboard_settings_status, 24);
  }

  public FragmentKeyboardSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array must exist before super is called, and Java allows no statements before super. So
    // mapBindings runs as an argument here and feeds the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentKeyboardSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is one observed field, the nested binding, which has local field id 0 and matches case
    // 0 in onFieldChange. Each index follows sViewsWithIds. For example,
    // iv_enable_keyboard_step_arrow maps to slot 8, so bindings[8] becomes
    // ivEnableKeyboardStepArrow.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[24]
        , (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (com.google.android.material.button.MaterialButton) bindings[14]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.ScrollView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (com.google.android.material.textview.MaterialTextView) bindings[23]
        , (android.view.View) bindings[3]
        );
    // This registers llNativeAd as a child whose changes reach onFieldChange. It can only run
    // after super has assigned the field.
    setContainedBinding(this.llNativeAd);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags on the views are cleared here. setRootTag then ties this binding to the root view,
    // so a later lookup on that root finds this instance.
    this.mboundView0.setTag(null);
    this.rlAdContainer.setTag(null);
    setRootTag(root);
    // The first bind is scheduled only once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces any earlier bits instead of adding to them, since a full
        // invalidation covers them all.
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so its views are rebound together with this one.
    llNativeAd.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The binding is pending if its own flags are set (checked under the lock) or if the
        // nested binding has pending work (checked after the lock is released).
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (llNativeAd.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variableId as handled and does not store the value.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so that the included ad layout observes the same lifecycle as this one.
    llNativeAd.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the nested binding, is observed. Any other id returns false, so no
    // rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLlNativeAd(LayoutNativeAdMainBinding LlNativeAd, int fieldId) {
    // 0 is the id for "all fields"
    if (fieldId == 0) {
      synchronized(this) {
          // Marks the nested-binding bit. Returning true tells the caller that a rebind is needed.
          // Any fieldId other than 0 returns false.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the work runs. A change that arrives during executeBindingsOn
      // then sets a bit again instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs any pending bindings of the included ad layout.
    executeBindingsOn(llNativeAd);
  }
}
