/*
 * Creates the concrete binding for fragment_keyboard_main: one pass of mapBindings fills a 13-slot
 * array, and the private constructor hands those slots to the parent's fields by position.
 * Afterwards mDirtyFlags is the only state. Invalidation and changes from the included native-ad
 * binding set its bits under the lock. executeBindings clears them and forwards to that binding,
 * since no view here has expressions of its own.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;

public class FragmentKeyboardMainBindingImpl extends FragmentKeyboardMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: the root at 0, the container at 1, the include at 2 and the id-mapped cards
        // and views at 3 through 12; mapBindings below is given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1 includes layout_native_ad_main, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_native_ad_main"},
            new int[] {2},
            new int[] {R.layout.layout_native_ad_main});
        // For example R.id.mcv_store maps to slot 8, which the constructor passes as mcvStore.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 3);
        sViewsWithIds.put(R.id.sc_menu, 4);
        sViewsWithIds.put(R.id.mcv_speak_and_translate, 5);
        sViewsWithIds.put(R.id.mcv_settings, 6);
        sViewsWithIds.put(R.id.mcv_privacy_policy, 7);
        sViewsWithIds.put(R.id.mcv_store, 8);
        sViewsWithIds.put(R.id.mcv_manage_subscription, 9);
        sViewsWithIds.put(R.id.mcv_share_app, 10);
        sViewsWithIds.put(R.id.mcv_about_us, 11);
        sViewsWithIds.put(R.id.mc_gdpr_consent, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x2; bit 0x1 is a
     * change from llNativeAd, bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentKeyboardMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentKeyboardMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: llNativeAd, known as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Makes llNativeAd a contained binding, so its rebind requests go through this one.
        setContainedBinding(this.llNativeAd);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that marked these views for mapping.
        this.mboundView0.setTag(null);
        this.rlAdContainer.setTag(null);
        // Stores this binding on the root, so a later bind on that root returns this instance.
        setRootTag(root);
        // Schedules the first binding pass even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces earlier bits; the included binding is invalidated separately
            // below.
            mDirtyFlags = 0x2L;
        }
        llNativeAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any flag set or the included binding does.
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
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding.
        llNativeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLlNativeAd((com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNativeAd(LayoutNativeAdMainBinding llNativeAd, int fieldId) {
        // fieldId 0 sets bit 0x1, so 0x2 becomes 0x3 before the next pass; other ids return false
        // and request nothing.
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
            // Clearing before forwarding means a change reported during the pass leaves a bit for
            // the next one.
            mDirtyFlags = 0;
        }
        // The only work is running the included binding's pending bindings.
        executeBindingsOn(llNativeAd);
    }
    /* flag mapping
        flag 0 (0x1L): llNativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
