/*
 * Hands out the two navigation moves that leave the speak-and-translate screen, to the main
 * keyboard screen or the theme screen, each wrapping one action ID in an argument-free
 * ActionOnlyNavDirections.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.android.inputmethod.latin.R;

public class SpeakAndTranslateFragmentDirections {
  private SpeakAndTranslateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSpeakAndTranslateFragmentToMainKeyboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_speak_and_translate_fragment_to_main_keyboard_fragment);
  }

  @NonNull
  public static NavDirections actionSpeakAndTranslateFragmentToKeyboardThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_speak_and_translate_fragment_to_keyboard_theme_fragment);
  }
}
