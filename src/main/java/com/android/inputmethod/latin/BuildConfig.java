package com.android.inputmethod.latin;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.infnityapps.roman.indian.hindi.english.translator.keyboard.translation.app";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 45;

  public static final String VERSION_NAME = "3.5.7";

}
