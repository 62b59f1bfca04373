/*
 * Callback for list items that pass back the tapped language.
 */
package com.android.inputmethod.latin.interfaces

import com.android.inputmethod.latin.model.LanguageModel

interface OnAdapterItemClickListener {
    fun onAdapterItemClick(language: LanguageModel)
}
