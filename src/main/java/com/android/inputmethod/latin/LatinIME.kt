package com.android.inputmethod.latin

import android.inputmethodservice.InputMethodService

/**
 * The input method service that the system lists under this app. The setup screens only compare
 * its class with the selected input method.
 */
class LatinIME : InputMethodService()
