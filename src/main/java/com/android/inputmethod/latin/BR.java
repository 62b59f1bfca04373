package com.android.inputmethod.latin;

/**
 * Ids of the bindable fields; no layout declares a variable, so only the "all fields" id exists.
 */
public class BR {
  /**
   * Zero stands for every field at once; onChangeLlNativeAd in the splash binding marks itself
   * dirty only for this id.
   */
  public static final int _all = 0;
}
