/*
 * Wraps the inflated fragment_keyboard_theme tree: eight id'd views plus the included ad layout,
 * which gets its own LayoutNativeAdMainBinding in slot 2. mapBindings fills an 11-entry array and
 * the private constructor casts the slots into the base fields. The nested binding is the single
 * observed field, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on it. Dirty bits sit in mDirtyFlags under the instance lock: 0x2 for a full
 * invalidate, 0x1 after a change is reported for the ad binding.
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
 * Concrete binding for the theme screen; the layout has no variables, so the only work on rebind
 * is forwarding to the included ad binding.
 */
public class FragmentKeyboardThemeBindingImpl extends FragmentKeyboardThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 is the root, 1 the ad container, 2 the included ad binding, 3 to 10
        // the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1, rlAdContainer, holds the include tagged layout_native_ad_main; its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_native_ad_main"},
            new int[] {2},
            new int[] {R.layout.layout_native_ad_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 3);
        sViewsWithIds.put(R.id.sc_menu, 4);
        sViewsWithIds.put(R.id.rl_enable_keyboard, 5);
        sViewsWithIds.put(R.id.rl_select_keyboard, 6);
        sViewsWithIds.put(R.id.rg_theme_select, 7);
        sViewsWithIds.put(R.id.rb_light_theme, 8);
        sViewsWithIds.put(R.id.rb_dark_theme, 9);
        sViewsWithIds.put(R.id.mb_next_keyboard, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKeyboardThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentKeyboardThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves local field 0 for llNativeAd; casts follow the base parameter
        // order, so the dark radio button in slot 9 comes before the light one in slot 8.
        super(bindingComponent, root, 1
            , (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Links llNativeAd to this binding as its container, so rebind requests from the ad
        // binding are routed through this one.
        setContainedBinding(this.llNativeAd);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by layout tag rather than by id, so its tag is cleared like the root's.
        this.rlAdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1; the ad binding gets its own invalidateAll
                // next.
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
        // Reports pending work left in the ad binding even when this binding's own flags are zero.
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
        // Gives the ad binding the same lifecycle owner as this one.
        llNativeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNativeAd(com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding LlNativeAd, int fieldId) {
        // Only BR._all sets 0x1 and returns true, letting the base schedule a rebind, so flags of
        // 0x0 become 0x1; other ids return false without touching the flags.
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
            // Cleared before the nested pass, so a change reported during it leaves its bit set
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llNativeAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llNativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
