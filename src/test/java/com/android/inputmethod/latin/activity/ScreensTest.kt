/*
 * Checks that the up arrow of each of three screens finishes its activity under Robolectric,
 * finding the arrow by appcompat's standard content description, as a user or accessibility
 * service would.
 */
package com.android.inputmethod.latin.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.android.inputmethod.latin.settings.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /** The up arrow of the screen's app bar, found as the user finds it: by its description. */
    private fun upButton(view: View, description: CharSequence): View? {
        // Depth-first: the first visible view with the description wins, and a hidden match is
        // skipped while its children are still searched.
        if (view.contentDescription == description && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) upButton(view.getChildAt(i), description)?.let { return it }
        return null
    }

    private fun upFinishes(type: Class<out Activity>) {
        val activity = Robolectric.buildActivity(type).setup().get()
        // Appcompat's own description for the up button, resolved from the activity's resources.
        val description = activity.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        upButton(activity.window.decorView, description)!!.performClick()
        // The simple class name labels the failure, telling which screen did not finish.
        assertTrue(type.simpleName, activity.isFinishing)
    }

    @Test
    fun keyboardSettingsUpFinishes() = upFinishes(SettingsActivity::class.java)

    @Test
    fun termsOfServiceUpFinishes() = upFinishes(TermsOfServiceActivity::class.java)

    @Test
    fun privacyPolicyUpFinishes() = upFinishes(PrivacyPolicyActivity::class.java)
}
