/*
 * Static holder whose single factory returns argument-free ActionOnlyNavDirections for the action
 * from the enable fragment to the selection fragment; the private constructor blocks instances.
 */
package com.android.inputmethod.latin.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.android.inputmethod.latin.R;

public class KeyboardEnableFragmentDirections {
  private KeyboardEnableFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionKeyboardEnableFragmentToKeyboardSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_keyboard_enable_fragment_to_keyboard_selection_fragment);
  }
}
