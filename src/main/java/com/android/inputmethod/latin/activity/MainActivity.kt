package com.android.inputmethod.latin.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.ActivityMainBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.isInputMethodEnabled
import com.android.inputmethod.latin.util.isInputMethodSelected
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Hosts the setup steps and the main menu. The interstitials shown between the screens are loaded
 * and held here, so that a screen can show the ad that the previous screen loaded.
 */
class MainActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Companion members live as long as the process, so showAd outlives any single activity
     * instance.
     */
    companion object {
        /**
         * Gates the main menu's interstitials: a menu action without an ad sets it, an ad shown
         * clears it.
         */
        var showAd = false
        private const val LOG_TAG = "MainActivity"
        /**
         * The keyboard opens this activity with this extra set to true.
         */
        const val EXTRA_FROM_KEYBOARD = "from_keyboard"
        private const val MSG_POLLING_IME_SETTINGS = 0
        /**
         * In milliseconds: up to five checks a second while the system settings are in front.
         */
        private const val IME_SETTINGS_POLLING_INTERVAL = 200L
    }

    lateinit var binding: ActivityMainBinding
    lateinit var keyboardPreferences: KeyboardPreferences
    /**
     * Posts on the main looper and holds the activity; onDestroy removes its messages.
     */
    val mHandler = ImeSettingsPollingHandler()
    private lateinit var navController: NavController

    /**
     * Set by any action on the main menu; the exit interstitial is shown only after one.
     */
    var actionPerformed = false
    var fromFinalScreen = false

    var exitInterstitialAd: InterstitialAd? = null

    // The first four are named for the setup screen that shows them on leaving, the last two for
    // the screen that they lead to; each is gated by the remote flag of the screen that it leads to.
    var enableScreenInterstitialAd: InterstitialAd? = null
        private set
    var selectionScreenInterstitialAd: InterstitialAd? = null
        private set
    var themeScreenInterstitialAd: InterstitialAd? = null
        private set
    var soundAndVibrationSettingsScreenInterstitialAd: InterstitialAd? = null
        private set
    var translatorScreenInterstitialAd: InterstitialAd? = null
        private set
    var mainScreenInterstitialAd: InterstitialAd? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the start-destination check below, which reads firstRun from it.
        keyboardPreferences = KeyboardPreferences(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // mbAppBar exists only once the content view is set, so this must follow setContentView.
        setSupportActionBar(binding.mbAppBar)

        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The graph starts at the enable step; a user who has finished the setup once, and whose
        // keyboard is still enabled and selected, starts at the main menu instead, with the setup
        // steps cleared as the graph's own actions to the main menu clear them.
        if (savedInstanceState == null && isInputMethodEnabled(this) &&
            isInputMethodSelected(this) && !keyboardPreferences.firstRun
        ) {
            navController.navigate(
                R.id.keyboard_main_fragment, null,
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
            )
        }

        // Sets the button once now; the listener registered next keeps it in step with later
        // subscription changes.
        updateRemoveAdsButton()
        binding.ibRemoveAds.setOnClickListener { showRemoveAdsAlert() }
        (application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(this)

        // Tied to this activity's lifecycle, so it is removed on destroy. On the main menu, back
        // never pops; it starts the exit flow.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navController.currentDestination?.id == R.id.keyboard_main_fragment) {
                    showInterstitialAdAndShowExitAlert()
                } else if (!navController.popBackStack()) {
                    finish()
                }
            }
        })

        // Requested on every creation; loadInterstitialAd does nothing for a subscriber, offline
        // or with the flag off.
        loadExitInterstitialAd()
        // Only on first creation, so a rotation does not request and show the speak-and-translate
        // ad a second time.
        if (savedInstanceState == null && isFromKeyboard()) loadSpeakAndTranslateInterstitialAd()
    }

    override fun onResume() {
        super.onResume()
        // Back in front, so the system's input method settings are no longer being watched.
        mHandler.cancelPollingImeSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message and callback of this handler, so no poll runs
        // after destroy.
        mHandler.removeCallbacksAndMessages(null)
        (application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The key can be null, and keys other than the subscription flag leave the button alone.
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) updateRemoveAdsButton()
    }

    fun isFromKeyboard(): Boolean = intent.getBooleanExtra(EXTRA_FROM_KEYBOARD, false)

    fun setAdLoadingUi(isLoading: Boolean) {
        binding.rlAdLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * No billing handler or no preferences counts as not subscribed, so ads stay on.
     */
    private fun isSubscribed(): Boolean =
        (application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus
            ?: false

    private fun updateRemoveAdsButton() {
        binding.ibRemoveAds.visibility = if (isSubscribed()) View.GONE else View.VISIBLE
    }

    /**
     * Loads an interstitial for a user without a subscription, while online and while the remote
     * flag is on. onResult gets the ad, or null if the load failed. Returns whether a load started.
     */
    private fun loadInterstitialAd(
        remoteConfigKey: String,
        adUnitId: Int,
        onResult: (InterstitialAd?) -> Unit
    ): Boolean {
        // When this returns false, onResult is never called, so callers must not wait on it.
        if (isSubscribed() || !isNetworkConnected(this) ||
            !(application as MainApplication).firebaseRemoteConfig.getBoolean(remoteConfigKey)
        ) return false
        InterstitialAd.load(
            this,
            getString(adUnitId),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    onResult(interstitialAd)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(LOG_TAG, loadAdError.toString())
                    onResult(null)
                }
            })
        return true
    }

    /**
     * A later result replaces whatever the field holds; a failed load stores null.
     */
    fun loadEnableScreenInterstitialAd() {
        loadInterstitialAd(Constants.SELECT_KEYBOARD_INT, R.string.admob_interstitial) {
            enableScreenInterstitialAd = it
        }
    }

    /**
     * The setter is private, so this is how a screen drops an ad it has used, since an
     * interstitial cannot be shown twice.
     */
    fun setEnableScreenInterstitialAdToNull() {
        enableScreenInterstitialAd = null
    }

    fun loadSelectionScreenInterstitialAd() {
        loadInterstitialAd(Constants.SELECT_THEME_INT, R.string.admob_interstitial) {
            selectionScreenInterstitialAd = it
        }
    }

    fun setSelectionScreenInterstitialAdToNull() {
        selectionScreenInterstitialAd = null
    }

    fun loadThemeScreenInterstitialAd() {
        loadInterstitialAd(Constants.SOUND_AND_VIBRATION_INT, R.string.admob_interstitial) {
            themeScreenInterstitialAd = it
        }
    }

    fun setThemeScreenInterstitialAdToNull() {
        themeScreenInterstitialAd = null
    }

    fun loadSoundAndVibrationSettingsScreenInterstitialAd() {
        loadInterstitialAd(Constants.TEST_KEYBOARD_INT, R.string.admob_interstitial) {
            soundAndVibrationSettingsScreenInterstitialAd = it
        }
    }

    fun setSoundAndVibrationSettingsScreenInterstitialAdToNull() {
        soundAndVibrationSettingsScreenInterstitialAd = null
    }

    fun loadTranslatorScreenInterstitialAd() {
        loadInterstitialAd(Constants.SAT_INFLOW_INT, R.string.admob_interstitial) {
            translatorScreenInterstitialAd = it
        }
    }

    fun setTranslatorScreenInterstitialAdToNull() {
        translatorScreenInterstitialAd = null
    }

    fun loadMainScreenInterstitialAd() {
        loadInterstitialAd(Constants.FINAL_SCREEN_INT, R.string.admob_interstitial) {
            mainScreenInterstitialAd = it
        }
    }

    fun setMainScreenInterstitialAdToNull() {
        mainScreenInterstitialAd = null
    }

    private fun loadExitInterstitialAd() {
        loadInterstitialAd(Constants.EXIT_DIALOGUE_INT, R.string.admob_interstitial) {
            exitInterstitialAd = it
        }
    }

    /**
     * When the keyboard opens the app, an interstitial is shown as soon as it loads. The app-open
     * ad stays off from the request until the interstitial is gone, so the two never overlap.
     */
    fun loadSpeakAndTranslateInterstitialAd() {
        // The flag is cleared and the cover shown only when a load started; otherwise no result
        // would come to undo them.
        val isLoading = loadInterstitialAd(
            Constants.SAT_KEYBOARD_INT, R.string.admob_interstitial_speak_and_translate
        ) { interstitialAd ->
            setAdLoadingUi(false)
            // An ad that arrives after the activity is gone is dropped, and the app-open ad is
            // allowed again.
            if (interstitialAd == null || isDestroyed) {
                MainApplication.shouldShowAppOpenAd = true
            } else {
                interstitialAd.fullScreenContentCallback =
                    MainActivityLoadSpeakAndTranslateInterstitialAdOnAdLoadedCallback(this)
                interstitialAd.show(this)
            }
        }
        if (isLoading) {
            MainApplication.shouldShowAppOpenAd = false
            setAdLoadingUi(true)
        }
    }

    /**
     * Back on the main menu: the exit interstitial first, if one is loaded and the user has done
     * something since the last one, then the exit alert.
     */
    fun showInterstitialAdAndShowExitAlert() {
        // Held in a local so the delayed block shows this exact ad even if the field is cleared or
        // replaced meanwhile.
        val interstitialAd = exitInterstitialAd
        // Subscription and the remote flag are checked again at exit, as either can change after
        // the load.
        if (interstitialAd != null && actionPerformed && !isSubscribed() &&
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.EXIT_DIALOGUE_INT)
        ) {
            // The cover appears only when online, but the ad is shown 500 ms later either way.
            if (isNetworkConnected(this)) setAdLoadingUi(true)
            Handler(mainLooper).postDelayed({
                setAdLoadingUi(false)
                interstitialAd.fullScreenContentCallback =
                    MainActivityShowInterstitialAdAndShowExitAlertCallback(this)
                interstitialAd.show(this)
            }, 500)
        } else {
            exitAlert()
        }
    }

    /**
     * Exit finishes the activity; Cancel just closes the dialog and leaves the user on the main
     * menu.
     */
    fun exitAlert() {
        // With no exit ad at hand (none loaded yet, or the last one shown), one is requested for a
        // later exit.
        if (exitInterstitialAd == null) loadExitInterstitialAd()
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.hindi_translator_keyboard))
            .setMessage("Do you want to exit?")
            .setPositiveButton("Exit") { _, _ -> finish() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    fun showRemoveAdsAlert() {
        // Without a billing handler nothing is shown. An empty price gives the message without a
        // price.
        val billingHandler = (application as MainApplication).billingHandler ?: return
        val price = billingHandler.getSubscriptionPrice()
        MaterialAlertDialogBuilder(this)
            .setTitle("Remove Ads")
            .setMessage(
                if (price.isEmpty()) "Subscribe to use the keyboard and the translator without ads."
                else "Subscribe for $price to use the keyboard and the translator without ads."
            )
            .setPositiveButton(getString(R.string.subscribe)) { _, _ ->
                // Leaving for the purchase screen must not count as a return to the app; the
                // callbacks turn the app-open ad back on when the flow cannot start.
                MainApplication.shouldShowAppOpenAd = false
                // One callback handles a device without subscription support, the other the
                // billing connection state.
                billingHandler.launchPurchaseFlow(
                    this,
                    MainActivityShowRemoveAdsAlertFeatureNotSupportedCallback(this),
                    MainActivityShowRemoveAdsAlertConnectivityCallback(this)
                )
            }
            .setNegativeButton("Not now", null)
            .show()
    }

    /**
     * Polls, while the system's input method settings are in front, for this keyboard being
     * enabled there, and then brings the app back.
     */
    inner class ImeSettingsPollingHandler : Handler(Looper.getMainLooper()) {

        /**
         * Once the keyboard is enabled, the app is brought back and no further poll is posted;
         * otherwise another check follows.
         */
        override fun handleMessage(msg: Message) {
            // Only the polling message is handled; any other code is ignored.
            if (msg.what != MSG_POLLING_IME_SETTINGS) return
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (UncachedInputMethodManagerUtils.isThisImeEnabled(this@MainActivity, inputMethodManager)) {
                startActivity(
                    Intent(this@MainActivity, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            } else {
                startPollingImeSettings()
            }
        }

        /**
         * Cancelling first keeps at most one poll pending, so repeated starts never stack checks.
         */
        fun startPollingImeSettings() {
            cancelPollingImeSettings()
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL)
        }

        fun cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS)
        }
    }
}
