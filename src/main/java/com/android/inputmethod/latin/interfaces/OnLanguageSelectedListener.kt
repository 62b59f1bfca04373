package com.android.inputmethod.latin.interfaces

import com.android.inputmethod.latin.model.LanguageModel

/**
 * Reports a chosen language and whether it is the input side.
 */
interface OnLanguageSelectedListener {
    fun onLanguageSelected(language: LanguageModel, isInputLanguage: Boolean)
}
