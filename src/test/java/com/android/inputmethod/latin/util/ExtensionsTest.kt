/*
 * Checks isInputMethodSelected against the secure DEFAULT_INPUT_METHOD setting: false with no
 * default, false with another keyboard, true once ours is the default.
 */
package com.android.inputmethod.latin.util

import android.provider.Settings
import com.android.inputmethod.latin.Device
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun noDefaultInputMethodIsNotSelected() {
        // Writing null leaves no default input method set.
        Settings.Secure.putString(Device.app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, null)
        assertFalse(isInputMethodSelected(Device.app))
    }

    @Test
    fun onlyThisKeyboardAsDefaultIsSelected() {
        Device.defaultKeyboard(ours = false)
        assertFalse(isInputMethodSelected(Device.app))
        Device.defaultKeyboard(ours = true)
        assertTrue(isInputMethodSelected(Device.app))
    }
}
