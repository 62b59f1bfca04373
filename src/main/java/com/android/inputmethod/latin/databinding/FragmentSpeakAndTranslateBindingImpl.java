/*
 * Concrete binding for the speak and translate screen, with no variables, includes or observed
 * fields. mapBindings fills a 23-slot array once, the private constructor casts the slots into the
 * parent's fields, and the remaining overrides only maintain a single dirty flag. Binding
 * execution just clears that flag, so a rebind changes no view.
 */
package com.android.inputmethod.latin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.inputmethod.latin.R;

public class FragmentSpeakAndTranslateBindingImpl extends FragmentSpeakAndTranslateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layout; each slot is either the root or comes
        // from sViewsWithIds.
        sIncludes = null;
        // View ids map to slots 1 through 22, with slot 0 reserved for the root; these numbers
        // must match the indices in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_text_display, 1);
        sViewsWithIds.put(R.id.rl_input_options, 2);
        sViewsWithIds.put(R.id.tv_input_language, 3);
        sViewsWithIds.put(R.id.ll_input_options, 4);
        sViewsWithIds.put(R.id.ib_input_copy, 5);
        sViewsWithIds.put(R.id.ib_input_speak, 6);
        sViewsWithIds.put(R.id.ib_input_share, 7);
        sViewsWithIds.put(R.id.til_input, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
        sViewsWithIds.put(R.id.rl_translations_options, 10);
        sViewsWithIds.put(R.id.tv_translation_language, 11);
        sViewsWithIds.put(R.id.ll_translations_options, 12);
        sViewsWithIds.put(R.id.ib_translation_copy, 13);
        sViewsWithIds.put(R.id.ib_translation_speak, 14);
        sViewsWithIds.put(R.id.ib_translation_share, 15);
        sViewsWithIds.put(R.id.tv_translated_text, 16);
        sViewsWithIds.put(R.id.mb_translate, 17);
        sViewsWithIds.put(R.id.mb_input_language, 18);
        sViewsWithIds.put(R.id.ib_swap, 19);
        sViewsWithIds.put(R.id.mb_translation_language, 20);
        sViewsWithIds.put(R.id.mb_mic, 21);
        sViewsWithIds.put(R.id.mb_next, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSpeakAndTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, the root plus the 22 mapped ids; mapBindings leaves a slot null if its view is
        // not found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSpeakAndTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no cases. Arguments follow the
        // parent's order: for example, clTextDisplay comes from slot 1, the slot mapped to
        // R.id.cl_text_display.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout; its mapping tag is cleared, and setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, 0x1, which maps to no variable and only marks the binding
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only until the next executeBindings, because invalidateAll and the field's initial
        // value are all that set the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Holds no variables; every id and value is ignored, and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no local fields are observed, so every call falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
