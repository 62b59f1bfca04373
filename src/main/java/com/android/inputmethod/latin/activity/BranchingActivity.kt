/*
 * Runs a splash screen that plays a looping feature animation, shows ads to users who are not
 * subscribed, and leads to MainActivity through a Get Started button. onCreate reads the
 * subscription status and three remote-config ad flags once, then starts the native, interstitial
 * and app-open ad paths that are enabled. Later remote-config fetches and subscription preference
 * changes compare against those cached values and start or tear down ads to match. The button
 * appears once the interstitial load settles or after SPLASH_TIME_OUT, whichever comes first. Two
 * main-looper Handlers hold the delayed app-open and native-ad runnables, so a subscribe, a remote
 * disable or onDestroy can cancel them.
 */
package com.android.inputmethod.latin.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.ActivityBranchingBinding
import com.android.inputmethod.latin.interfaces.OnRemoteConfigFetchListener
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.BranchingAppOpenAdManager
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.inflateNativeAdView
import com.android.inputmethod.latin.util.isDeviceRunningMIUI11
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.setFullscreen
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The activity is its own listener for the motion layout, clicks, remote-config fetches and
 * subscription preference changes. The preference listener is registered in onCreate and
 * unregistered in onDestroy.
 */
class BranchingActivity : AppCompatActivity(), OnRemoteConfigFetchListener,
    MotionLayout.TransitionListener, View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        /**
         * Milliseconds (12 s) before the Get Started button is revealed, even if no interstitial
         * result has arrived.
         */
        private const val SPLASH_TIME_OUT = 12000L
        /**
         * Delay in milliseconds (4.5 s) between scheduling the app-open ad and asking the manager
         * to show it.
         */
        private const val APP_OPEN_AD_TIME_OUT = 4500L
        private val LOG_TAG = BranchingActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityBranchingBinding
    private lateinit var preferences: KeyboardPreferences
    /**
     * Kept in a field so the grant button can dismiss it and onDestroy can close it if it is still
     * showing.
     */
    private var drawOnOtherAppsPermissionAlert: AlertDialog? = null

    /**
     * Set by the load callback and cleared on load failure, subscribe or remote disable;
     * moveToMainActivity shows it only while it is non-null.
     */
    var interstitialAd: InterstitialAd? = null
    private var nativeAd: NativeAd? = null
    private lateinit var branchingAppOpenAdManager: BranchingAppOpenAdManager

    /**
     * Read inside delayed callbacks, so subscribing part-way through the splash stops ads that
     * have not yet been shown.
     */
    private var isSubscribed: Boolean = false

    /**
     * These three flags are a snapshot of remote config from onCreate. onRemoteConfigFetchListener
     * detects changes against them and then overwrites them.
     */
    private var isNativeEnabled = false
    private var isInterstitialEnabled = false
    private var isAppOpenAdEnabled = false

    // app open ads
    private lateinit var appOpenHandler: Handler
    /**
     * A single fixed instance, so removeCallbacks cancels exactly this post. Every path that posts
     * it assigns branchingAppOpenAdManager first, so the lateinit is set when it runs.
     */
    private val appOpenLoadRunnable = Runnable { branchingAppOpenAdManager.showAdIfAvailable(this) }

    // native ads
    private lateinit var adsHandler: Handler
    /**
     * Posted with no delay by startAdsCall, and every 10 s by updateUIAds while offline.
     */
    private val sendUpdatesAdsToUI = Runnable { updateUIAds() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null billing handler or null subscription preferences counts as not subscribed.
        isSubscribed = (application as MainApplication).billingHandler?.subscriptionPreferences
            ?.subscriptionStatus ?: false
        isNativeEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SPLASH_NATIVE)
        isInterstitialEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_INT)
        isAppOpenAdEnabled =
            (application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SPLASH_APP_OPEN)
        preferences = KeyboardPreferences(this)
        (application as MainApplication).initGDPRConsentFormInstance()
        // Both handlers run on the main thread, so their runnables can touch the views directly.
        adsHandler = Handler(mainLooper)
        appOpenHandler = Handler(mainLooper)

        setFullscreen(window)
        binding = ActivityBranchingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as MainApplication).billingHandler?.queryActiveSubscriptions()
        (application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            this
        )
        // Free users get each ad type whose flag is on. Subscribed users get no ads, and only the
        // timeout reveals the button because there is no interstitial load to wait on.
        if (isSubscribed.not()) {
            if (isNativeEnabled) {
                initializeNativeAd()
            } else
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)

            if (isInterstitialEnabled) {
                loadInterstitialAd()
            }
            if (isAppOpenAdEnabled) {
                branchingAppOpenAdManager = BranchingAppOpenAdManager(this)
                // The show is deferred instead of run now, leaving time for a load and for
                // cancellation.
                appOpenHandler.postDelayed(appOpenLoadRunnable, APP_OPEN_AD_TIME_OUT)
            }
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            Handler(mainLooper).postDelayed({
                binding.pbContentLoading.visibility = View.GONE
                binding.mbGetStarted.visibility = View.VISIBLE
            }, SPLASH_TIME_OUT)
        }

        (application as MainApplication).setOnRemoteConfigFetchListener(this)
        binding.mlAppFeatures.setTransitionListener(this)
        // Starts the first transition after 1.5 s; onTransitionCompleted chains every later step.
        runFeatureAnimation()
        binding.mbGetStarted.setOnClickListener(this)

        // Runs for every user, so a slow or silent interstitial load cannot keep the button hidden
        // past 12 s.
        showGetStartedButton()
    }

    private fun runFeatureAnimation() {
        Handler(mainLooper).postDelayed({
            binding.mlAppFeatures.transitionToEnd()
        }, 1500)
    }

    private fun showDrawOnOtherAppsPermissionDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        val view = layoutInflater.inflate(R.layout.layout_display_pop_in_background_permission_dialog, null)
        builder.setView(view)
        val mbGrant: MaterialButton = view.findViewById(R.id.mb_grant)
        // Creates and shows the dialog before the click listener is wired. The grant button only
        // opens settings and dismisses the dialog; it does not move on to MainActivity.
        drawOnOtherAppsPermissionAlert = builder.create()
        drawOnOtherAppsPermissionAlert?.show()
        mbGrant.setOnClickListener {
            try {
                // Targets a specific settings component by class name and passes this package as
                // an extra. If the launch throws, the error is only logged.
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("extra_pkgname", packageName)
                startActivity(intent)
            } catch (e: Exception) {
                Log.e(LOG_TAG, e.message.toString())
            }
            // Marked as displayed even when the launch failed, so the next Get Started tap skips
            // the dialog.
            preferences.isXiaomiPopUpDisplayed = true
            drawOnOtherAppsPermissionAlert?.dismiss()
        }
    }

    /**
     * MainActivity is started, then the interstitial is shown with this activity as host, then
     * this activity finishes.
     */
    private fun moveToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        if (!isSubscribed && isInterstitialEnabled) {
            interstitialAd?.show(this)
        }
        finish()
    }

    private fun showGetStartedButton() {
        Handler(mainLooper).postDelayed({
            binding.pbContentLoading.visibility = View.GONE
            binding.mbGetStarted.visibility = View.VISIBLE
        }, SPLASH_TIME_OUT)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // Chooses which of the three indicator dots is filled from the transition's start and end
        // ids. For example, main-to-translator fills the second dot, translator-to-emoji fills the
        // third, emoji-to-main fills the first, and the looping transition fills the second again.
        if (startId == R.id.main_to_translator_start && endId == R.id.main_to_translator_end) {
            binding.ivFirstDot.setImageResource(R.drawable.ic_dot)
            binding.ivSecondDot.setImageResource(R.drawable.ic_filled_dot)
            binding.ivThirdDot.setImageResource(R.drawable.ic_dot)
        } else if (startId == R.id.translator_to_emoji_start && endId == R.id.translator_to_emoji_end) {
            binding.ivFirstDot.setImageResource(R.drawable.ic_dot)
            binding.ivSecondDot.setImageResource(R.drawable.ic_dot)
            binding.ivThirdDot.setImageResource(R.drawable.ic_filled_dot)
        } else if (startId == R.id.emoji_to_main_start && endId == R.id.emoji_to_main_end) {
            binding.ivFirstDot.setImageResource(R.drawable.ic_filled_dot)
            binding.ivSecondDot.setImageResource(R.drawable.ic_dot)
            binding.ivThirdDot.setImageResource(R.drawable.ic_dot)
        } else if (startId == R.id.main_looping_start && endId == R.id.main_looping_end) {
            binding.ivFirstDot.setImageResource(R.drawable.ic_dot)
            binding.ivSecondDot.setImageResource(R.drawable.ic_filled_dot)
            binding.ivThirdDot.setImageResource(R.drawable.ic_dot)
        }
    }

    /**
     * Each finished transition waits 1.5 s and then starts the next one: translator, then emoji,
     * then back to main, then the looping transition. Reaching main_looping_end sets
     * translator-to-emoji again, so the last three steps repeat for as long as the activity lives.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (currentId == R.id.main_to_translator_end) {
            Handler(mainLooper).postDelayed({
                binding.mlAppFeatures.setTransition(R.id.translator_to_emoji_feature)
                binding.mlAppFeatures.transitionToEnd()
            }, 1500)
        } else if (currentId == R.id.translator_to_emoji_end) {
            Handler(mainLooper).postDelayed({
                binding.mlAppFeatures.setTransition(R.id.emoji_to_main_feature)
                binding.mlAppFeatures.transitionToEnd()
            }, 1500)
        } else if (currentId == R.id.emoji_to_main_end) {
            Handler(mainLooper).postDelayed({
                binding.mlAppFeatures.setTransition(R.id.emoji_to_main_looping_feature)
                binding.mlAppFeatures.transitionToEnd()
            }, 1500)
        } else if (currentId == R.id.main_looping_end) {
            Handler(mainLooper).postDelayed({
                binding.mlAppFeatures.setTransition(R.id.translator_to_emoji_feature)
                binding.mlAppFeatures.transitionToEnd()
            }, 1500)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mb_get_started) {
            // On MIUI 11 with API 23 or higher, the permission dialog appears once, before the
            // first move on. Every other device goes straight to the interstitial step.
            if (isDeviceRunningMIUI11() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!preferences.isXiaomiPopUpDisplayed) {
                    showDrawOnOtherAppsPermissionDialog()
                } else {
                    showInterstitialAdAndMoveToNext()
                }
            } else {
                showInterstitialAdAndMoveToNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume puts the shimmer or the existing ad back and queues a fresh native load.
        if (isSubscribed.not() && isNativeEnabled) {
            startAdsCall()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
        // Dismissing only while showing avoids closing a dialog that the grant button already
        // closed.
        if (drawOnOtherAppsPermissionAlert != null) {
            if (drawOnOtherAppsPermissionAlert!!.isShowing) {
                drawOnOtherAppsPermissionAlert?.dismiss()
            }
        }
        // Native teardown follows the cached flags. Removing the app-open runnable below needs no
        // guard, because removing a runnable that was never posted does nothing.
        if (isSubscribed.not() && isNativeEnabled) {
            destroyAds()
        }
        // A pending app open ad is not shown for a destroyed splash.
        appOpenHandler.removeCallbacks(appOpenLoadRunnable)
    }

    /**
     * Handles subscription flips during the splash. Subscribing tears down every ad path;
     * unsubscribing repeats the onCreate setup for each flag that is on.
     */
    override fun onSharedPreferenceChanged(sharedPreference: SharedPreferences?, key: String?) {
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            // The preferences object is assumed non-null whenever the subscription key changes.
            val isSubscribed = sharedPreference!!.getBoolean(key, false)
            if (isSubscribed) {
                this.isSubscribed = true
                destroyAds()
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
                // Dropping the reference leaves moveToMainActivity with nothing to show.
                interstitialAd = null
                appOpenHandler.removeCallbacks(appOpenLoadRunnable)
                Toast.makeText(this, getString(R.string.subscription_restored), Toast.LENGTH_SHORT)
                    .show()
            } else {
                this.isSubscribed = false
                if (isNativeEnabled) {
                    initializeNativeAd()
                    startAdsCall()
                    binding.rlAdContainer.visibility = View.VISIBLE
                }
                if (isInterstitialEnabled) {
                    loadInterstitialAd()
                }
                if (isAppOpenAdEnabled) {
                    // A new manager replaces any earlier one before the runnable that uses it is
                    // posted.
                    branchingAppOpenAdManager = BranchingAppOpenAdManager(this)
                    appOpenHandler.postDelayed(appOpenLoadRunnable, APP_OPEN_AD_TIME_OUT)
                }
                Toast.makeText(this, getString(R.string.unsubscribed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRemoteConfigFetchListener(remoteConfig: FirebaseRemoteConfig?) {
        // The consent form is requested when the application's config enables it, whether or not
        // the user is subscribed.
        if ((application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.GDPR_Dialog)) {
            (application as MainApplication).getGDPRConsentFormInstance(this)
                .requestConsentForm(false, this)
        }
        // Each block reacts only to a flag that changed. For example, cached isNativeEnabled false
        // with fetched SPLASH_NATIVE true shows the container and starts a load, while true to
        // false destroys the ad and hides its views. A flag that is unchanged does nothing. With a
        // null config or a subscribed user, the cached flags stay as they are.
        if (!isSubscribed && remoteConfig != null) {
            if (!isInterstitialEnabled && remoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_INT)) {
                loadInterstitialAd()
            } else if (isInterstitialEnabled && !remoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_INT) && interstitialAd != null) {
                interstitialAd = null
            }

            if (!isNativeEnabled && remoteConfig.getBoolean(Constants.SPLASH_NATIVE)) {
                binding.rlAdContainer.visibility = View.VISIBLE
                initializeNativeAd()
                startAdsCall()
            } else if (isNativeEnabled && !remoteConfig.getBoolean(Constants.SPLASH_NATIVE)) {
                destroyAds()
                binding.llNativeAd.slNativeAd.stopShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.GONE
            }

            if (!isAppOpenAdEnabled && remoteConfig.getBoolean(Constants.SPLASH_APP_OPEN)) {
                branchingAppOpenAdManager = BranchingAppOpenAdManager(this)
                // Posting appOpenLoadRunnable lets a later subscribe or remote disable cancel it.
                appOpenHandler.postDelayed(appOpenLoadRunnable, APP_OPEN_AD_TIME_OUT)
            } else if (isAppOpenAdEnabled && !remoteConfig.getBoolean(Constants.SPLASH_APP_OPEN)) {
                appOpenHandler.removeCallbacks(appOpenLoadRunnable)
                // This check avoids touching a manager that was never created, for example when
                // the user was subscribed during onCreate.
                if (::branchingAppOpenAdManager.isInitialized) {
                    branchingAppOpenAdManager.destroyAd()
                }
            }
            // The cache is updated last so that the comparisons above see the previous values.
            isNativeEnabled = remoteConfig.getBoolean(Constants.SPLASH_NATIVE)
            isInterstitialEnabled = remoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_INT)
            isAppOpenAdEnabled = remoteConfig.getBoolean(Constants.SPLASH_APP_OPEN)
        }
    }

    /**
     * Success and failure both hide the progress bar and reveal Get Started, so the button appears
     * once the load settles instead of at the 12 s timeout.
     */
    private fun loadInterstitialAd() {
        val interstitialAdRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial),
            interstitialAdRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    this@BranchingActivity.interstitialAd = interstitialAd
                    binding.pbContentLoading.visibility = View.GONE
                    binding.mbGetStarted.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    this@BranchingActivity.interstitialAd = null
                    binding.pbContentLoading.visibility = View.GONE
                    binding.mbGetStarted.visibility = View.VISIBLE
                }
            }
        )
    }

    private fun showInterstitialAdAndMoveToNext() {
        // One tap moves on: a second tap within the delay would start MainActivity twice.
        binding.mbGetStarted.isEnabled = false
        // The loading overlay appears only when an interstitial could follow. It is hidden again
        // inside the delayed block.
        if (isNetworkConnected(this) && isSubscribed.not() && isInterstitialEnabled) {
            binding.rlAdLoading.visibility = View.VISIBLE
        }
        // After 500 ms, a user who subscribed meanwhile has the ad dropped and moves on. Otherwise
        // the full-screen callback is attached before moveToMainActivity calls show.
        Handler(mainLooper).postDelayed({
            if (isSubscribed) {
                interstitialAd = null
                moveToMainActivity()
                return@postDelayed
            } else if (isNetworkConnected(this)) {
                if (isSubscribed.not() && isInterstitialEnabled) {
                    binding.rlAdLoading.visibility = View.GONE
                }
            }
            interstitialAd?.fullScreenContentCallback =
                BranchingActivityShowInterstitialAdAndMoveToNextCallback(this)
            moveToMainActivity()
        }, 500)
    }

    /**
     * Online with no ad yet, this shows the shimmer placeholder; online with an ad, it destroys
     * the ad so the next load replaces it. Offline, it hides every native-ad view.
     */
    private fun initializeNativeAd() {
        if (isNetworkConnected(this)) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
                binding.rlAdContainer.visibility = View.VISIBLE
            } else {
                nativeAd?.destroy()
                nativeAd = null
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }
    }

    /**
     * Online, this discards the current ad and requests a fresh one. Offline, it replaces any
     * pending copy of itself with a retry in 10 s, so only one retry is ever queued.
     */
    private fun updateUIAds() {
        if (isNetworkConnected(this)) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    /**
     * Shows either the shimmer or the already-loaded ad, then queues updateUIAds with no delay.
     * The pending copy is removed first, so calls from onResume, remote config and unsubscribe do
     * not stack loads.
     */
    private fun startAdsCall() {
        if (isNetworkConnected(this)) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
                binding.rlAdContainer.visibility = View.VISIBLE
            } else {
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                binding.rlAdContainer.visibility = View.VISIBLE
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }

        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * Calling this with no ad does nothing, so it is safe to call again. A pending load or offline
     * retry is dropped too.
     */
    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd?.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    /**
     * The container is made visible before the request, and the load result decides whether the ad
     * or nothing fills it.
     */
    private fun loadMainNativeAd() {
        binding.rlAdContainer.visibility = View.VISIBLE
        val builder = AdLoader.Builder(this, getString(R.string.admob_native))
        // The previous native ad is destroyed before being replaced. A result that arrives after a
        // subscribe, a remote disable or the splash's end is destroyed rather than shown.
        builder.forNativeAd { nativeAdToInflate ->
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            // The cached flags and isDestroyed are read when the ad arrives, not when it was
            // requested.
            if (!isSubscribed && isNativeEnabled && !isDestroyed) {
                nativeAd = nativeAdToInflate
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                binding.rlAdContainer.visibility = View.VISIBLE
                // The non-null assertion holds because nativeAd was assigned just above.
                inflateNativeAdView(this, nativeAd!!, binding.llNativeAd.adView)
            } else nativeAdToInflate.destroy()
        }

        // A failure hides the shimmer and the container. No retry is scheduled here; the next load
        // comes from onResume or a flag change.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e(LOG_TAG, loadAdError.toString())
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            }
        }).build()

        // Start loading the ad here
        if (!adLoader.isLoading) {
            // Load the AdMob ad
            val adRequest = AdRequest.Builder().build()
            // Loads one native ad with a default request; the forNativeAd block above receives it.
            adLoader.loadAd(adRequest)
        }
    }

    /**
     * Trigger events are not used; only transition changes and completions drive the dots and the
     * animation chain.
     */
    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
    }
}
