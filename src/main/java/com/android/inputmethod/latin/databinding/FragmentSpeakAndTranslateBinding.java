/*
 * Gives typed access to the views of the speak and translate layout: two text areas with their
 * option rows of image buttons, language buttons with a swap button between them, and further
 * action buttons. The static inflate methods create R.layout.fragment_speak_and_translate, and the
 * bind methods wrap a view that is already inflated. The shorter overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones. A subclass finds the views
 * and hands them to the protected constructor.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Unlike the settings screen binding, nothing here is an included binding, so the constructor only
 * stores views.
 */
public abstract class FragmentSpeakAndTranslateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clTextDisplay;

  @NonNull
  public final ImageButton ibInputCopy;

  @NonNull
  public final ImageButton ibInputShare;

  @NonNull
  public final ImageButton ibInputSpeak;

  @NonNull
  public final ImageButton ibSwap;

  @NonNull
  public final ImageButton ibTranslationCopy;

  @NonNull
  public final ImageButton ibTranslationShare;

  @NonNull
  public final ImageButton ibTranslationSpeak;

  @NonNull
  public final LinearLayout llInputOptions;

  @NonNull
  public final LinearLayout llTranslationsOptions;

  @NonNull
  public final MaterialButton mbInputLanguage;

  @NonNull
  public final MaterialButton mbMic;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final MaterialButton mbTranslate;

  @NonNull
  public final MaterialButton mbTranslationLanguage;

  @NonNull
  public final RelativeLayout rlInputOptions;

  @NonNull
  public final RelativeLayout rlTranslationsOptions;

  /**
   * The editable field itself, so input text is read from it with getText().
   */
  @NonNull
  public final TextInputEditText tilInput;

  @NonNull
  public final MaterialTextView tvInputLanguage;

  @NonNull
  public final MaterialTextView tvTranslatedText;

  @NonNull
  public final MaterialTextView tvTranslationLanguage;

  @NonNull
  public final View vDivider;

  /**
   * Arguments are stored in field order with no extra work; the subclass passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected FragmentSpeakAndTranslateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clTextDisplay, ImageButton ibInputCopy,
      ImageButton ibInputShare, ImageButton ibInputSpeak, ImageButton ibSwap,
      ImageButton ibTranslationCopy, ImageButton ibTranslationShare,
      ImageButton ibTranslationSpeak, LinearLayout llInputOptions,
      LinearLayout llTranslationsOptions, MaterialButton mbInputLanguage, MaterialButton mbMic,
      MaterialButton mbNext, MaterialButton mbTranslate, MaterialButton mbTranslationLanguage,
      RelativeLayout rlInputOptions, RelativeLayout rlTranslationsOptions,
      TextInputEditText tilInput, MaterialTextView tvInputLanguage,
      MaterialTextView tvTranslatedText, MaterialTextView tvTranslationLanguage, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTextDisplay = clTextDisplay;
    this.ibInputCopy = ibInputCopy;
    this.ibInputShare = ibInputShare;
    this.ibInputSpeak = ibInputSpeak;
    this.ibSwap = ibSwap;
    this.ibTranslationCopy = ibTranslationCopy;
    this.ibTranslationShare = ibTranslationShare;
    this.ibTranslationSpeak = ibTranslationSpeak;
    this.llInputOptions = llInputOptions;
    this.llTranslationsOptions = llTranslationsOptions;
    this.mbInputLanguage = mbInputLanguage;
    this.mbMic = mbMic;
    this.mbNext = mbNext;
    this.mbTranslate = mbTranslate;
    this.mbTranslationLanguage = mbTranslationLanguage;
    this.rlInputOptions = rlInputOptions;
    this.rlTranslationsOptions = rlTranslationsOptions;
    this.tilInput = tilInput;
    this.tvInputLanguage = tvInputLanguage;
    this.tvTranslatedText = tvTranslatedText;
    this.tvTranslationLanguage = tvTranslationLanguage;
    this.vDivider = vDivider;
  }

  /**
   * Preferred entry point; with attachToRoot false, the caller must add the returned root view to
   * a parent itself.
   */
  @NonNull
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path taking an explicit component; the three-argument overload ends here.
   */
  @Deprecated
  @NonNull
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeakAndTranslateBinding>inflateInternal(inflater, R.layout.fragment_speak_and_translate, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is created without parent layout parameters and stays
   * detached.
   */
  @NonNull
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false to inflateInternal, the same call the overload with a parent
    // makes.
    return ViewDataBinding.<FragmentSpeakAndTranslateBinding>inflateInternal(inflater, R.layout.fragment_speak_and_translate, null, false, component);
  }

  /**
   * Expects the root view of a fragment_speak_and_translate layout inflated elsewhere; the default
   * component is supplied here.
   */
  public static FragmentSpeakAndTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeakAndTranslateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding, found only by
    // the layout id.
    return (FragmentSpeakAndTranslateBinding)bind(component, view, R.layout.fragment_speak_and_translate);
  }
}
