/*
 * Concrete binding for the sound and vibration settings screen. mapBindings walks the inflated
 * tree once and drops each view into a 27-slot array, using the tables built in the static block;
 * the private constructor then casts the slots into the parent's fields. The layout binds no
 * variables, so the only tracked state is one dirty-flag word plus the included ad binding.
 * Invalidation, pending checks, the lifecycle owner and execution are each passed on to that
 * child. Construction always ends with a rebind request.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.BR;
import com.android.inputmethod.latin.R;

public class FragmentSoundAndVibrationSettingsBindingImpl extends FragmentSoundAndVibrationSettingsBinding {

    /**
     * Slot 1, the ad container, holds an include of layout_native_ad_main whose binding is stored
     * in slot 2; 27 is the total slot count, matching the mapBindings call below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"layout_native_ad_main"},
            new int[] {2},
            new int[] {R.layout.layout_native_ad_main});
        // Maps view ids to array slots 3 through 26; slot 0 is the root and slots 1 and 2 belong
        // to the include, so these numbers must agree with the casts in the private constructor.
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
        sViewsWithIds.put(R.id.sw_key_sound, 21);
        sViewsWithIds.put(R.id.sw_key_vibrate, 22);
        sViewsWithIds.put(R.id.mb_next_keyboard, 23);
        sViewsWithIds.put(R.id.rl_test_your_keyboard_settings, 24);
        sViewsWithIds.put(R.id.tv_test_your_keyboard_settings_header, 25);
        sViewsWithIds.put(R.id.iv_test_your_keyboard_settings_status, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSoundAndVibrationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[27] from the view tree before the private constructor runs;
        // a slot whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentSoundAndVibrationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, only llNativeAd, which onFieldChange knows
        // as field 0. Arguments follow the parent's parameter order rather than slot order:
        // ivEnableKeyboardStepArrow comes from slot 8, the slot mapped to
        // R.id.iv_enable_keyboard_step_arrow.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[21]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the ad container.
        this.mboundView0.setTag(null);
        this.rlAdContainer.setTag(null);
        // Links the root view to this binding, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Must run last because it touches llNativeAd, which the super call has only just
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own flag; the child's flag 0x1 stays clear because the
                // child is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        llNativeAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then the child's, so a clean parent with a dirty
        // ad binding still reports pending work.
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The ad binding gets the same owner, so its observers follow the same lifecycle as this
        // screen.
        llNativeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is llNativeAd; any other id returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNativeAd(com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding LlNativeAd, int fieldId) {
        // Only a whole-binding change, BR._all, sets flag 0x1 and asks for a rebind; a
        // single-property change on the child returns false here.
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
        // Flags are cleared before the work, so a change arriving during execution sets fresh bits
        // and is not lost; the child's pending bindings then run through executeBindingsOn.
        synchronized(this) {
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
