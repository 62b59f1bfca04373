/*
 * Typed Boolean flags for the keyboard app, kept in the private "translation_keyboard" preferences
 * file. Each property reads its key with a fixed default and writes it back through one shared
 * editor. Each write is committed with apply(), which updates memory at once and saves to disk in
 * the background.
 */
package com.android.inputmethod.latin.preference

import android.content.Context
import android.content.SharedPreferences

class KeyboardPreferences(context: Context) {

	var sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
	/**
	 * One editor is created up front and reused by every setter. Each write is a put followed by
	 * apply().
	 */
	var editor: SharedPreferences.Editor = sharedPreferences.edit()

	var language: Boolean
		get() = sharedPreferences.getBoolean(LANGUAGE, false)
		set(lang) {
			editor.putBoolean(LANGUAGE, lang)
			editor.apply()
		}

	/**
	 * This defaults to true, so a fresh install reads true until something stores false.
	 */
	var firstRun: Boolean
		get() = sharedPreferences.getBoolean(FIRST_RUN, true)
		set(value) {
			editor.putBoolean(FIRST_RUN, value)
			editor.apply()
		}

	var showRevokeConsent: Boolean
		get() = sharedPreferences.getBoolean(SHOW_REVOKE_CONSENT, false)
		set(value) {
			editor.putBoolean(SHOW_REVOKE_CONSENT, value)
			editor.apply()
		}

	/**
	 * This also defaults to true until it is explicitly cleared.
	 */
	var keyboardfirstlaunch: Boolean
		get() = sharedPreferences.getBoolean(KEYBOARD_FIRST_RUN, true)
		set(value) {
			editor.putBoolean(KEYBOARD_FIRST_RUN, value)
			editor.apply()
		}

	var isXiaomiPopUpDisplayed: Boolean
		get() = sharedPreferences.getBoolean(XIAOMI_POP_UP, false)
		set(value) {
			editor.putBoolean(XIAOMI_POP_UP, value)
			editor.apply()
		}

	//function that accepts a bool value to set whether settings badge should be displayed or not
	fun setShowSettingsBadge(value: Boolean) {
		editor.putBoolean(SHOW_SETTINGS_BADGE, value)
		editor.apply()
	}

	/**
	 * The badge shows by default (true) until setShowSettingsBadge(false) is stored.
	 */
	fun showSettingsBadge(): Boolean {
		return sharedPreferences.getBoolean(SHOW_SETTINGS_BADGE, true)
	}

	companion object {
		const val PREFS_NAME = "translation_keyboard"
		const val FIRST_RUN = "first_run"
		const val LANGUAGE = "language"
		const val SHOW_REVOKE_CONSENT = "show_revoke_consent"
		const val KEYBOARD_FIRST_RUN = "keyboard_first_run"
		const val XIAOMI_POP_UP = "xiaomi_pop_up"
		const val SHOW_SETTINGS_BADGE = "show_settings_badge"
	}
}
