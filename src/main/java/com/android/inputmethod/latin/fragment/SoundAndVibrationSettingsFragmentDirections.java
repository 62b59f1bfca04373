/*
 * Hands out the navigation moves that leave the sound and vibration settings screen, each static
 * method wrapping one action ID in an argument-free ActionOnlyNavDirections for
 * NavController.navigate().
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.android.inputmethod.latin.R;

public class SoundAndVibrationSettingsFragmentDirections {
  /**
   * Private constructor, so only the static methods can be used.
   */
  private SoundAndVibrationSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToTestKeyboardFragment() {
    // The returned object's arguments are an empty Bundle, so the test keyboard screen receives
    // nothing from this move.
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_test_keyboard_fragment);
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToKeyboardEnableFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_keyboard_enable_fragment);
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_keyboard_selection_fragment);
  }

  @NonNull
  public static NavDirections actionSoundAndVibrationSettingsFragmentToKeyboardThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_sound_and_vibration_settings_fragment_to_keyboard_theme_fragment);
  }
}
