/*
 * Wraps the inflated tree of 24 id'd views plus an included ad layout that gets its own
 * LayoutNativeAdMainBinding. mapBindings fills a 27-entry array from sIncludes and sViewsWithIds,
 * and the private constructor casts each slot into the base fields. The nested ad binding is the
 * one observed field, so invalidation, pending checks, the lifecycle owner and rebinding are all
 * forwarded to it. Two dirty bits are kept under the instance lock: 0x2 for a full invalidate and
 * 0x1 for a change reported for the ad binding.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.BR;
import com.android.inputmethod.latin.R;

/**
 * Concrete binding for the test screen; the layout has no variables, so the only work on rebind
 * is forwarding to the included ad binding.
 */
public class FragmentKeyboardTestBindingImpl extends FragmentKeyboardTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 slots: 0 is the root, 1 the ad container, 2 the included ad binding, 3 to 26
        // the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The include inside slot 1, the ad container, is tagged layout_native_ad_main; its
        // binding goes in slot 2 and is inflated from R.layout.layout_native_ad_main.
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
        sViewsWithIds.put(R.id.rl_select_theme, 13);
        sViewsWithIds.put(R.id.tv_select_theme_header, 14);
        sViewsWithIds.put(R.id.iv_select_theme_step_status, 15);
        sViewsWithIds.put(R.id.iv_select_theme_step_arrow, 16);
        sViewsWithIds.put(R.id.rl_select_sound_and_vibration_settings, 17);
        sViewsWithIds.put(R.id.tv_select_sound_and_vibration_settings_header, 18);
        sViewsWithIds.put(R.id.iv_select_sound_and_vibration_settings_status, 19);
        sViewsWithIds.put(R.id.iv_select_sound_and_vibration_settings_arrow, 20);
        sViewsWithIds.put(R.id.rl_test_your_keyboard_settings, 21);
        sViewsWithIds.put(R.id.tv_test_your_keyboard_settings_header, 22);
        sViewsWithIds.put(R.id.iv_test_your_keyboard_settings_status, 23);
        sViewsWithIds.put(R.id.iv_test_your_keyboard_settings_arrow, 24);
        sViewsWithIds.put(R.id.tv_test_keyboard_description, 25);
        sViewsWithIds.put(R.id.mb_next, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKeyboardTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 is the highest slot, 26, plus one; slot 2 holds a binding object rather
        // than a View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentKeyboardTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the nested ad binding; arguments follow
        // the base constructor's parameter order, not slot order, so each cast must name the slot
        // of the matching parameter.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[3]
            );
        // Links llNativeAd to this binding as its container, so rebind requests from the ad
        // binding are routed through this one.
        setContainedBinding(this.llNativeAd);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The ad container has no entry in sViewsWithIds, so it was found by its layout tag, which
        // is cleared here as the root's is.
        this.rlAdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the full-invalidate flag, replacing any pending 0x1 bit; the ad
                // binding is invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        llNativeAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so this returns true even when this
        // binding's own flags are zero.
        if (llNativeAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so both bindings share one lifecycle owner.
        llNativeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ad binding, the only observed field; any other id is
                // ignored.
                return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNativeAd(com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding LlNativeAd, int fieldId) {
        // Only a whole-binding change marks bit 0x1, and returning true lets the base class
        // schedule a rebind; other field ids return false and change nothing. Example: a BR._all
        // report takes the flags from 0 to 0x1, and hasPendingBindings turns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested call, so a change reported during it sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the ad binding's pending bindings as part of this pass, whatever bits were set.
        executeBindingsOn(llNativeAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llNativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
