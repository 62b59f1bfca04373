/*
 * Hands out the navigation moves that leave the keyboard-theme screen, each static method wrapping
 * one action ID in an ActionOnlyNavDirections with no arguments.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.android.inputmethod.latin.R;

public class KeyboardThemeSelectFragmentDirections {
  private KeyboardThemeSelectFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionKeyboardThemeFragmentToSoundAndVibrationSettingsFragment() {
    // Equal to any other ActionOnlyNavDirections with the same action ID, since the ID is all it
    // holds.
    return new ActionOnlyNavDirections(R.id.action_keyboard_theme_fragment_to_sound_and_vibration_settings_fragment);
  }

  @NonNull
  public static NavDirections actionKeyboardThemeFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_theme_fragment_to_keyboard_enable_fragment);
  }

  @NonNull
  public static NavDirections actionKeyboardThemeFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_theme_fragment_to_keyboard_selection_fragment);
  }
}
