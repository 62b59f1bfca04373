package com.android.inputmethod.latin

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The device state that the tests set through Robolectric's shadows, as a phone would hold it, and
 * the app's own start.
 */
object Device {
    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /** A device always has a default input method: its own keyboard until the user picks ours. */
    fun defaultKeyboard(ours: Boolean) {
        // DEFAULT_INPUT_METHOD holds a flattened component name, the form flattenToShortString
        // produces.
        val name = if (ours) ComponentName(app, LatinIME::class.java).flattenToShortString()
        else "com.android.inputmethod.other/.OtherIME"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, name)
    }

    /** The user enables this keyboard in the system's input-method settings. */
    fun enableKeyboard() {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Replaces the whole enabled list, so afterwards only this keyboard is enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, LatinIME::class.java.name, "Hindi", null)))
    }

    private var network: NetworkInfo? = null

    fun offline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved so online() can restore it; online() with no earlier offline() restores null.
        network = cm.activeNetworkInfo
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    /** The network that offline() took away comes back. */
    fun online() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(true)
        shadowOf(cm).setActiveNetworkInfo(network)
    }

    /**
     * With 0 only tasks already due run, and the clock does not move.
     */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** MainActivity as the splash starts it, with its delays run. */
    fun startMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // One second of looper time runs delays posted during start of up to 1000 ms.
        idle(1000)
        return controller
    }

    /** The screen that the app's navigation shows now. */
    fun screen(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment is the destination on screen; !! fails the test when
        // none is set.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun currentDestination(activity: MainActivity): Int =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idles a second so work the click posts finishes before the test asserts.
        idle(1000)
    }
}
