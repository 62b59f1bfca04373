/*
 * Shows the keyboard's preference screen in its own activity with an up arrow: onCreate places a
 * SettingsFragment in the content area, and that fragment inflates its preferences from the prefs
 * XML.
 */
package com.android.inputmethod.latin.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.android.inputmethod.latin.R

/**
 * The keyboard's settings: key sound, vibration and theme, the same values the setup screens write.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation: after a rotation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this activity rather than starting a parent, returning to whichever screen
        // opened it.
        finish()
        return true
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.prefs, rootKey)
        }
    }
}
