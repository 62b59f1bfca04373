package com.android.inputmethod.latin.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager

object UncachedInputMethodManagerUtils {
    /**
     * Reads the enabled input methods afresh, so a keyboard enabled a moment ago counts.
     */
    @JvmStatic
    fun isThisImeEnabled(context: Context, imm: InputMethodManager): Boolean {
        val packageName = context.packageName
        // Any enabled input method from this package counts, whatever its service class.
        return imm.enabledInputMethodList.any { it.packageName == packageName }
    }
}
