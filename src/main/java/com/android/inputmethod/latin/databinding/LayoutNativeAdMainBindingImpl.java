/*
 * Turns an inflated main native ad tree into a binding. mapBindings fills a 14-slot array from the
 * root and the 13 ids in sViewsWithIds. The private constructor casts each slot and passes it to
 * the parent in field order, keeping the root LinearLayout privately. With no variables or
 * observed fields, rebinding only sets and clears a dirty flag under the object's lock.
 */
package com.android.inputmethod.latin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.inputmethod.latin.R;

public class LayoutNativeAdMainBindingImpl extends LayoutNativeAdMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order in which ids are registered, so sl_native_ad is slot 1 and
     * mb_ad_call_to_action is slot 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sl_native_ad, 1);
        sViewsWithIds.put(R.id.rl_native_ad, 2);
        sViewsWithIds.put(R.id.ad_view, 3);
        sViewsWithIds.put(R.id.iv_ad_icon, 4);
        sViewsWithIds.put(R.id.tv_ad_headline, 5);
        sViewsWithIds.put(R.id.tv_ad_attribution, 6);
        sViewsWithIds.put(R.id.tv_ad_advertiser, 7);
        sViewsWithIds.put(R.id.ll_info, 8);
        sViewsWithIds.put(R.id.tv_ad_rating, 9);
        sViewsWithIds.put(R.id.tv_ad_store, 10);
        sViewsWithIds.put(R.id.tv_ad_price, 11);
        sViewsWithIds.put(R.id.ad_media, 12);
        sViewsWithIds.put(R.id.mb_ad_call_to_action, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNativeAdMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 13 ids plus slot 0 for the root, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutNativeAdMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters. adMedia comes first,
        // from slot 12, because ad_media was registered as 12; adView follows from slot 3.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.nativead.MediaView) bindings[12]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flag becomes all ones once the field initializers run after super returns.
        // This call then lowers it to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable fields exist here, so nothing is stored and every id gets true back.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
