/*
 * Requests one AdMob app-open ad when the manager is constructed and shows it on demand over a
 * given activity. The ad, its load timestamp and two busy flags are the shared state. isLoadingAd
 * stops a second request while one is pending, and isShowingAd blocks a second show until the ad's
 * full-screen callback reports dismissal or failure. An ad is shown only if one is held and its
 * load time passes wasLoadTimeLessThanNHoursAgo with 4. Loading is started only from the
 * constructor.
 */
package com.android.inputmethod.latin.util

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.application.MainApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class BranchingAppOpenAdManager(context: Context) {

    /**
     * Null until a load succeeds, and reset to null on dismissal, on a failed show or by
     * destroyAd.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false
    private var loadTime: Long = 0

    companion object {
        private const val LOG_TAG = "BranchingAppOpenAdManager"
    }

    init {
        loadAd(context)
    }

    private fun loadAd(context: Context) {
        // Skips the request while one is already pending or a fresh ad is held.
        if (isLoadingAd || isAdAvailable()) return
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(context, context.getString(R.string.admob_id_app_open), request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    // Epoch milliseconds, which feed the freshness check in isAdAvailable.
                    loadTime = Date().time
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    Log.e(LOG_TAG, "onAdFailedToLoad: ${loadAdError.message}")
                }
            })
    }

    private fun isAdAvailable(): Boolean =
        appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4, loadTime)

    fun showAdIfAvailable(activity: Activity) {
        showAdIfAvailable(activity, object : MainApplication.OnShowAdCompleteListener {
            override fun onShowAdComplete() {}
        })
    }

    private fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: MainApplication.OnShowAdCompleteListener
    ) {
        if (isShowingAd) return
        // The listener still fires when nothing can be shown, so callers carry on either way.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // Attached before show, so both end events clear the ad and the showing flag.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onShowAdComplete()
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent: ${adError.message}")
                onShowAdCompleteListener.onShowAdComplete()
            }
            override fun onAdShowedFullScreenContent() {}
        }
        isShowingAd = true
        appOpenAd?.show(activity)
    }

    fun destroyAd() {
        appOpenAd?.let { appOpenAd = null }
    }
}
