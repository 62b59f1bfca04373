/*
 * Static holder of three factories, each returning argument-free ActionOnlyNavDirections for one
 * action leaving the selection fragment: to theme selection, to speak-and-translate, and to
 * keyboard enable.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.android.inputmethod.latin.R;

public class KeyboardSelectionFragmentDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private KeyboardSelectionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectionFragmentToKeyboardThemeSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_selection_fragment_to_keyboard_theme_selection_fragment);
  }

  @NonNull
  public static NavDirections actionSelectionFragmentToSpeakAndTranslateFragment() {
    return new ActionOnlyNavDirections(R.id.action_selection_fragment_to_speak_and_translate_fragment);
  }

  @NonNull
  public static NavDirections actionSelectionFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_selection_fragment_to_keyboard_enable_fragment);
  }
}
