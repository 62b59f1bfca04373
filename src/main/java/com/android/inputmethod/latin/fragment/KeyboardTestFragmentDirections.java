/*
 * Hands out the navigation moves that leave the keyboard-test screen, each static method wrapping
 * one action ID from the generated R class in an argument-free ActionOnlyNavDirections that a
 * NavController can navigate with.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.android.inputmethod.latin.R;

public class KeyboardTestFragmentDirections {
  /**
   * Private, so the class is never instantiated and is used only through its static methods.
   */
  private KeyboardTestFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToSpeakAndTranslateFragment() {
    // A new object on each call; the NavController accepts it only while the current destination
    // defines this action, otherwise navigate() throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_speak_and_translate_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToMainKeyboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_main_keyboard_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_keyboard_enable_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_keyboard_selection_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToKeyboardThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_keyboard_theme_fragment);
  }

  @NonNull
  public static NavDirections actionTestKeyboardFragmentToSoundAndVibrationSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_test_keyboard_fragment_to_sound_and_vibration_settings_fragment);
  }
}
