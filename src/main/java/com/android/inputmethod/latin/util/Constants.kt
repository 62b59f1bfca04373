/*
 * Collects string constants shared by the app. These are keys naming app-open, native and
 * interstitial ad placements and SAT ad settings, two markers for where the settings controller
 * was opened from, language-list keys with a default input and translation language, and a speech
 * engine package name.
 */
package com.android.inputmethod.latin.util

object Constants {
    // Open Ads
    const val ON_RESUME_APP_OPEN = "resume_AppOpen"
    const val SPLASH_APP_OPEN = "splash_appOpen"

    // Native Ads
    const val SPLASH_NATIVE = "splash_Native"
    const val ENABLE_KEYBOARD_NATIVE = "enableKB_Native"
    const val SELECT_KEYBOARD_NATIVE = "selectKB_Native"
    const val TEST_KEYBOARD_NATIVE = "testKeyboard_Native"
    const val SOUND_AND_VIBRATION_NATIVE = "soundViberation_Native"
    const val FINAL_SCREEN_NATIVE = "finalScreen_Native"
    const val SELECT_THEME_NATIVE = "selectTheme_Native"

    // Interstitial Ads
    const val GDPR_Dialog = "gdpr_dialogue"
    /**
     * Each native screen name above reappears here with an _int suffix, alongside settings-screen
     * and exit-dialogue placements.
     */
    const val ENABLE_KEYBOARD_INT = "enableKB_int"
    const val SELECT_KEYBOARD_INT = "selectKB_int"
    const val SETTINGS_SCREEN_INT = "settingScreen_int"
    const val EXIT_DIALOGUE_INT = "exitDialogue_int"
    const val TEST_KEYBOARD_INT = "testKeyboard_int"
    const val SOUND_AND_VIBRATION_INT = "soundViberation_int"
    const val FINAL_SCREEN_INT = "finalScreen_int"
    const val SELECT_THEME_INT = "selectTheme_int"

    // SAT Ads Configurations
    const val SAT_KEYBOARD_INT = "SATKeyboard_int"
    const val SAT_FINAL_SCREEN_INT = "SATFinalScreen_int"
    const val SAT_INFLOW_INT = "SATInFlow_int"
    const val SAT_INT_COUNT = "SAT_intCount"

    // Settings Controller
    const val FROM_MENU = "from_menu"
    const val FROM_SETUP = "from_setup"

    // Languages List Items
    const val LANGUAGES = "languages"
    const val SELECTED_LANGUAGE = "selected_language"
    /**
     * Default translation language as an ISO 639-1 code, paired with its display name below.
     */
    const val TRANSLATION_LANGUAGE_CODE = "hi"
    const val TRANSLATION_LANGUAGE = "Hindi"
    /**
     * Default input language code, paired with its display name below.
     */
    const val INPUT_LANGUAGE_CODE = "en"
    const val INPUT_LANGUAGE = "English"
    const val IS_INPUT_LANGUAGE = "is_input_language"

    // Speech Engine
    const val SPEECH_ENGINE = "com.google.android.tts"
}
