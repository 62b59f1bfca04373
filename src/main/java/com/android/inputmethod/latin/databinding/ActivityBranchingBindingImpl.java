/*
 * Builds the splash binding from an inflated view tree and keeps its included ad binding in step.
 * The constructor maps the tree into 14 slots, casts each slot into the parent's fields, tags the
 * root and marks everything dirty. Since the layout has no expressions of its own, a rebind only
 * clears the flags and runs the included binding's pending work.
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
 * Concrete binding for the splash; the layout has no variables, so the only work on rebind is
 * forwarding to the included splash ad binding.
 */
public class ActivityBranchingBindingImpl extends ActivityBranchingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 is the root, 1 the ad container, 2 the included ad binding, 3 to 13
        // the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at slot 1; its root goes to slot 2 and is bound with
        // the layout_native_ad_splash binding, which is why slot 2 is cast to a binding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_native_ad_splash"},
            new int[] {2},
            new int[] {R.layout.layout_native_ad_splash});
        // mapBindings stores each view whose id is listed here at the given slot; for example, the
        // get-started button lands in slot 11 and is cast from there in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ml_app_features, 3);
        sViewsWithIds.put(R.id.tv_main_feature, 4);
        sViewsWithIds.put(R.id.tv_translator_feature, 5);
        sViewsWithIds.put(R.id.tv_emoji_feature, 6);
        sViewsWithIds.put(R.id.iv_first_dot, 7);
        sViewsWithIds.put(R.id.iv_second_dot, 8);
        sViewsWithIds.put(R.id.iv_third_dot, 9);
        sViewsWithIds.put(R.id.pb_content_loading, 10);
        sViewsWithIds.put(R.id.mb_get_started, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.rl_ad_loading, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBranchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBranchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.android.inputmethod.latin.databinding.LayoutNativeAdSplashBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.view.View) bindings[12]
            );
        // Makes the included binding send its rebind requests through this one.
        setContainedBinding(this.llNativeAd);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the ad container are not in the id map; once mapped their tags are cleared,
        // and setRootTag then lets the root lead back to this binding.
        this.mboundView0.setTag(null);
        this.rlAdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which stands for no field; setting it alone marks the binding
                // dirty. The included binding is invalidated too, so hasPendingBindings sees its
                // work as well.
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
        if (llNativeAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llNativeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdSplashBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNativeAd(com.android.inputmethod.latin.databinding.LayoutNativeAdSplashBinding LlNativeAd, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true, which tells the
        // base class to schedule a rebind; any other field id is ignored.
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
            // Flags are cleared under the lock before the work, so a change reported during the
            // work marks the binding dirty again instead of being lost.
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
