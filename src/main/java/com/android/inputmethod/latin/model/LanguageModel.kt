/*
 * Mutable, parcelable language entry that can travel in bundles and navigation arguments.
 */
package com.android.inputmethod.latin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageModel(var languageCode: String? = null, var languageName: String? = null, var isSelected: Boolean = false) : Parcelable
