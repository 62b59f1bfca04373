/*
 * Gives typed access to the language selection bottom sheet layout. Its static methods either
 * inflate the layout or attach to a view tree that already holds it, and each returns a binding
 * whose three public view fields are fixed at construction. Overloads without a component argument
 * take the default component from DataBindingUtil and delegate to the deprecated overloads that
 * accept one.
 */
package com.android.inputmethod.latin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLanguageSelectionBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBackground;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLanguages;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvLanguageLabel;
    /**
     * Only subclasses call this, passing views already found in the inflated tree. The local field
     * count goes straight to ViewDataBinding.
     */
    protected LayoutLanguageSelectionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clBackground
        , androidx.recyclerview.widget.RecyclerView rvLanguages
        , com.google.android.material.textview.MaterialTextView tvLanguageLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBackground = clBackground;
        this.rvLanguages = rvLanguages;
        this.tvLanguageLabel = tvLanguageLabel;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root. Otherwise root only
     * supplies layout parameters for the new tree's root view.
     */
    @NonNull
    public static LayoutLanguageSelectionBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLanguageSelectionBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutLanguageSelectionBottomSheetBinding)androidx.databinding.ViewDataBinding.<LayoutLanguageSelectionBottomSheetBinding>inflateInternal(inflater, com.android.inputmethod.latin.R.layout.layout_language_selection_bottom_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLanguageSelectionBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attaching. The root view's layout attributes are
     * therefore not resolved against any parent.
     */
    @NonNull
    @Deprecated
    public static LayoutLanguageSelectionBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutLanguageSelectionBottomSheetBinding)androidx.databinding.ViewDataBinding.<LayoutLanguageSelectionBottomSheetBinding>inflateInternal(inflater, com.android.inputmethod.latin.R.layout.layout_language_selection_bottom_sheet, null, false, component);
    }
    /**
     * Wraps a view that already contains this layout instead of inflating a new one.
     */
    @NonNull
    public static LayoutLanguageSelectionBottomSheetBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed along tells the library which binding class to build for the view.
     */
    @NonNull
    @Deprecated
    public static LayoutLanguageSelectionBottomSheetBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutLanguageSelectionBottomSheetBinding)bind(component, view, com.android.inputmethod.latin.R.layout.layout_language_selection_bottom_sheet);
    }
}
