package com.android.inputmethod.latin.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.BranchingActivity
import com.android.inputmethod.latin.billing.BillingHandler
import com.android.inputmethod.latin.interfaces.OnRemoteConfigFetchListener
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.GDPRConsent
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.wasLoadTimeLessThanNHoursAgo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date

/**
 * Holds what every screen shares: the billing handler, the remote config and the consent form. It
 * also shows an app-open ad each time the user comes back to the app, over the activity in front.
 */
class MainApplication : Application(), Application.ActivityLifecycleCallbacks,
    LifecycleEventObserver {

    /**
     * Process-wide: any screen can clear it, and showAppOpenAdIfAvailable then neither shows nor
     * loads an ad.
     */
    companion object {
        /**
         * Screens clear this before sending the user out of the app themselves (system settings,
         * speech input, a purchase, a full-screen ad), so that coming back shows no app-open ad.
         */
        var shouldShowAppOpenAd = true
        private const val LOG_TAG = "MainApplication"
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    var billingHandler: BillingHandler? = null
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Only one pending listener is kept; a second one set before the fetch completes replaces the
     * first.
     */
    private var remoteConfigFetchListener: OnRemoteConfigFetchListener? = null
    private var isRemoteConfigFetched = false
    private var gdprConsent: GDPRConsent? = null

    // app open ad shown on return to the app
    private var currentActivity: Activity? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * In milliseconds; zero until the first load, which counts as older than four hours.
     */
    private var appOpenAdLoadTime: Long = 0
    /**
     * Keeps at most one app-open load in flight.
     */
    private var isLoadingAppOpenAd = false
    private var isShowingAppOpenAd = false

    override fun onCreate() {
        super.onCreate()
        // Started before any ad load in this process.
        MobileAds.initialize(this)
        billingHandler = BillingHandler(this)

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Defaults are set before the fetch, so getBoolean gives the default values until fetched
        // ones are active.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // A failed fetch still completes: the listener then gets the defaults or the last
        // activated values.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            // Marked done before the listener runs, so a listener registered from inside it is
            // called at once instead of being stored.
            isRemoteConfigFetched = true
            remoteConfigFetchListener?.onRemoteConfigFetchListener(firebaseRemoteConfig)
            remoteConfigFetchListener = null
        }

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The listener is called once, when the fetch completes, or at once if it already has.
     */
    fun setOnRemoteConfigFetchListener(listener: OnRemoteConfigFetchListener) {
        if (isRemoteConfigFetched) {
            listener.onRemoteConfigFetchListener(firebaseRemoteConfig)
        } else {
            remoteConfigFetchListener = listener
        }
    }

    fun initGDPRConsentFormInstance() {
        gdprConsent = GDPRConsent(this)
    }

    /**
     * Created on first use with the application context when initGDPRConsentFormInstance has not
     * run.
     */
    fun getGDPRConsentFormInstance(activity: Activity): GDPRConsent =
        gdprConsent ?: GDPRConsent(activity.applicationContext).also { gdprConsent = it }

    private fun isSubscribed(): Boolean =
        billingHandler?.subscriptionPreferences?.subscriptionStatus ?: false

    /**
     * ON_START of the process comes when the app returns to the front, and once at launch, when
     * no ad is loaded yet and one is only requested.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) showAppOpenAdIfAvailable()
    }

    private fun showAppOpenAdIfAvailable() {
        // These checks also skip loading, so a subscriber or a closed flag never requests an
        // app-open ad.
        if (!shouldShowAppOpenAd || isShowingAppOpenAd || isSubscribed() ||
            !firebaseRemoteConfig.getBoolean(Constants.ON_RESUME_APP_OPEN)
        ) return
        val ad = appOpenAd
        val activity = currentActivity
        // A four-hour limit: an ad loaded five hours ago is replaced by a new load instead of
        // being shown.
        if (ad == null || !wasLoadTimeLessThanNHoursAgo(4, appOpenAdLoadTime)) {
            loadAppOpenAd()
        } else if (activity != null && activity !is BranchingActivity) {
            // The splash screen has its own app-open ad.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onAppOpenAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent: ${adError.message}")
                    onAppOpenAdClosed()
                }
            }
            // Set before show, so a start event during the ad neither shows a second ad nor
            // replaces currentActivity.
            isShowingAppOpenAd = true
            ad.show(activity)
        }
    }

    /**
     * Each ad is shown once; the next one is requested at once so it is ready for the next return.
     */
    private fun onAppOpenAdClosed() {
        appOpenAd = null
        isShowingAppOpenAd = false
        loadAppOpenAd()
    }

    private fun loadAppOpenAd() {
        // Offline or already loading, nothing happens; the next ON_START tries again.
        if (isLoadingAppOpenAd || !isNetworkConnected(this)) return
        isLoadingAppOpenAd = true
        AppOpenAd.load(this, getString(R.string.admob_id_app_open), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    appOpenAdLoadTime = Date().time
                    isLoadingAppOpenAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load leaves appOpenAd unchanged.
                    isLoadingAppOpenAd = false
                    Log.e(LOG_TAG, "onAdFailedToLoad: ${loadAdError.message}")
                }
            })
    }

    override fun onActivityStarted(activity: Activity) {
        // While the ad is on screen, the activity under it stays the current one.
        if (!isShowingAppOpenAd) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so only the activity actually held is cleared.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
