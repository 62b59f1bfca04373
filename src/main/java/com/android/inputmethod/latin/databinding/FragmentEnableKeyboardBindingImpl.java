/*
 * Builds the concrete binding for fragment_enable_keyboard by locating every view once, then keeps
 * a small dirty-flag state that only tracks the included native-ad binding. The static tables tell
 * mapBindings which slot of a 24-entry array each view lands in, and the private constructor casts
 * those slots into the parent's fields. After that, invalidateAll, onFieldChange and
 * executeBindings cooperate through mDirtyFlags: changes set bits under the lock and a rebind is
 * requested, then executeBindings clears the bits and forwards to the included binding, which is
 * its only work.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;

public class FragmentEnableKeyboardBindingImpl extends FragmentEnableKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots cover the root at index 0, the container at 1, the include at 2 and the
        // id-mapped views at 3 through 23; the constructor passes the same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The view in slot 1, the ad container, includes layout_native_ad_main, whose binding is
        // placed in slot 2 and later cast to LayoutNativeAdMainBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_native_ad_main"},
            new int[] {2},
            new int[] {R.layout.layout_native_ad_main});
        // Maps resource ids to array slots; for example R.id.iv_enable_keyboard_step_arrow goes to
        // slot 8, which the constructor passes as ivEnableKeyboardStepArrow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 3);
        sViewsWithIds.put(R.id.sc_menu, 4);
        sViewsWithIds.put(R.id.rl_enable_keyboard, 5);
        sViewsWithIds.put(R.id.tv_enable_keyboard_header, 6);
        sViewsWithIds.put(R.id.iv_enable_keyboard_step_status, 7);
        sViewsWithIds.put(R.id.iv_enable_keyboard_step_arrow, 8);
        sViewsWithIds.put(R.id.tv_enable_keyboard_description, 9);
        sViewsWithIds.put(R.id.mb_enable_keyboard, 10);
        sViewsWithIds.put(R.id.mb_next, 11);
        sViewsWithIds.put(R.id.rl_select_keyboard, 12);
        sViewsWithIds.put(R.id.tv_select_keyboard_header, 13);
        sViewsWithIds.put(R.id.iv_select_keyboard_step_status, 14);
        sViewsWithIds.put(R.id.rl_select_theme, 15);
        sViewsWithIds.put(R.id.tv_select_theme_header, 16);
        sViewsWithIds.put(R.id.iv_select_theme_step_status, 17);
        sViewsWithIds.put(R.id.rl_select_sound_and_vibration_settings, 18);
        sViewsWithIds.put(R.id.tv_select_sound_and_vibration_settings_header, 19);
        sViewsWithIds.put(R.id.iv_select_sound_and_vibration_settings_status, 20);
        sViewsWithIds.put(R.id.rl_test_your_keyboard_settings, 21);
        sViewsWithIds.put(R.id.tv_test_your_keyboard_settings_header, 22);
        sViewsWithIds.put(R.id.iv_test_your_keyboard_settings_status, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor narrows it to 0x2 through invalidateAll; bit
     * 0x1 marks a change reported by llNativeAd and bit 0x2 a full invalidation, as the flag
     * mapping below records.
     */
    private long mDirtyFlags = -1L;

    public FragmentEnableKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree once into a 24-slot array and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentEnableKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: llNativeAd, which onFieldChange addresses
        // as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (android.view.View) bindings[3]
            );
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.llNativeAd);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that marked these two views for mapping.
        this.mboundView0.setTag(null);
        this.rlAdContainer.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root returns this
        // instance instead of building another.
        setRootTag(root);
        // Ensures the first pass runs executeBindings even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, so a full invalidation replaces any earlier bits; the
            // included binding keeps separate flags and is invalidated next.
            mDirtyFlags = 0x2L;
        }
        llNativeAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if either this binding's flags or the included binding report work; the lock
            // covers only the read of mDirtyFlags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both observe on the same
        // lifecycle.
        llNativeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is known; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNativeAd(LayoutNativeAdMainBinding llNativeAd, int fieldId) {
        // Only fieldId 0 sets bit 0x1: flags of 0x2 before a pass become 0x3. Any other fieldId
        // leaves the flags unchanged and returns false.
        if (fieldId == 0) {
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
            // Flags are cleared under the lock before the work, so a change reported while
            // executing sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // No view here takes expressions, so the only step is running the included binding's
        // pending work.
        executeBindingsOn(llNativeAd);
    }
    /* flag mapping
        flag 0 (0x1L): llNativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
