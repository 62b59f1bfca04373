/*
 * Builds the keyboard app's main menu screen, hosted by MainActivity, where each card click opens
 * a feature, a dialog or an external page. Subscription status is read once in onCreate and then
 * kept current through a shared-preferences listener; every ad decision checks it together with
 * remote-config flags. A native ad is loaded on resume through a runnable posted on adsHandler,
 * retried while offline and released on destroy or subscription. Two features can be preceded by
 * an interstitial ad, gated by the shared MainActivity.showAd flag, which non-ad actions set and a
 * shown interstitial clears.
 */
package com.android.inputmethod.latin.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.activity.PrivacyPolicyActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardMainBinding
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.settings.SettingsActivity
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.inflateNativeAdView
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.getTransition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics

class KeyboardMainFragment : Fragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var binding: FragmentKeyboardMainBinding
    /**
     * Set in onAttach, before onCreate reads it, so both context fields are usable from onCreate
     * onward.
     */
    internal lateinit var mContext: Context
    private lateinit var mActivity: Activity
    private var aboutUsDialog: AlertDialog? = null
    private var goToStoreDialog: AlertDialog? = null
    /**
     * Internal rather than private, so code elsewhere in the module can read or clear these
     * interstitial references.
     */
    internal var settingsInterstitialAd: InterstitialAd? = null
    private var isSettingsScreenInterstitialEnabled: Boolean = false
    internal var speakAndTranslateInterstitialAd: InterstitialAd? = null
    private var isTranslatorScreenInterstitialEnabled: Boolean = false
    private var isNativeEnabled: Boolean = false

    /**
     * Defaults to false until onCreate reads the stored status; onSharedPreferenceChanged updates
     * it afterwards.
     */
    private var isSubscribed: Boolean = false

    /**
     * A single main-thread handler that carries the native-ad refresh runnable, so removeCallbacks
     * on it can cancel that refresh; the one-off handlers made elsewhere are not affected by it.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one loaded native ad; each replacement destroys the previous one first.
     */
    private var nativeAd: NativeAd? = null
    private var checkingSubscriptionAlert: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when the billing handler or its preferences are null, so ads stay on
        // in that case.
        isSubscribed =
            (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus
                ?: false
        // All three ad switches come from remote config and are read once, so changes apply only
        // to a new fragment instance.
        isNativeEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.FINAL_SCREEN_NATIVE)
        isSettingsScreenInterstitialEnabled = (mActivity.application as MainApplication)
            .firebaseRemoteConfig.getBoolean(Constants.SETTINGS_SCREEN_INT)
        isTranslatorScreenInterstitialEnabled = (mActivity.application as MainApplication)
            .firebaseRemoteConfig.getBoolean(Constants.SAT_FINAL_SCREEN_INT)
        enterTransition = getTransition()
        exitTransition = getTransition()

        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container; the binding is later tied to the view lifecycle rather
        // than the fragment's.
        binding = FragmentKeyboardMainBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        // A subscribed user, or a disabled native-ad flag, gets the ad area hidden at once instead
        // of a shimmer.
        if (!isSubscribed && isNativeEnabled)
            initializeNativeAd()
        else hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)

        (mActivity as MainActivity).keyboardPreferences.firstRun = false
        binding.mcvSpeakAndTranslate.setOnClickListener(this)
        binding.mcvSettings.setOnClickListener(this)
        binding.mcvPrivacyPolicy.setOnClickListener(this)
        binding.mcvStore.setOnClickListener(this)
        binding.mcvManageSubscription.setOnClickListener(this)
        binding.mcvShareApp.setOnClickListener(this)
        binding.mcvAboutUs.setOnClickListener(this)
        binding.mcGdprConsent.setOnClickListener(this)

        // The consent card is only visible when the consent form reports that consent is required.
        if ((mActivity.application as MainApplication).getGDPRConsentFormInstance(
                mActivity
            ).isConsentRequired()
        ) binding.mcGdprConsent.visibility = VISIBLE
        else binding.mcGdprConsent.visibility = GONE
    }

    private fun initializeView() {
        (activity as MainActivity).supportActionBar?.title = getString(R.string.all_set)
    }

    /**
     * A new dialog is built on each call and replaces the previous reference in
     * checkingSubscriptionAlert.
     */
    private fun initializeCheckingSubscriptionDialog() {
        val builder = MaterialAlertDialogBuilder(mContext)
        val loadingView: View = layoutInflater.inflate(R.layout.layout_loading_dialog, null)
        loadingView.findViewById<MaterialTextView>(R.id.tv_action)
            .text = getString(R.string.checking_subscription)
        builder.setView(loadingView)
        // Not cancelable, so it stays up until the delayed task in the manage-subscription branch
        // dismisses it.
        builder.setCancelable(false)
        checkingSubscriptionAlert = builder.create()
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Only the subscription key is handled; changes to any other key are ignored.
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            // A missing value reads as false, which is treated as not subscribed.
            val status = sharedPreferences!!.getBoolean(key, false)
            if (status) {
                isSubscribed = true
                // On becoming subscribed the held native ad and any pending refresh are dropped
                // and the ad area is hidden.
                destroyAds()
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)

            } else {
                // Ads are not restarted here; the next onResume sees the flag and starts the
                // native ad again.
                isSubscribed = false
            }
        }
    }

    override fun onClick(v: View) {
        // Any click while attached marks that the user acted on the screen.
        if (activity != null) (activity as MainActivity).actionPerformed = true
        when (v.id) {
            R.id.mcv_speak_and_translate -> {
                if (!isSubscribed) {
                    // With showAd true the interstitial is loaded first; otherwise the feature
                    // opens directly and showAd is re-armed, so after an ad was shown the next tap
                    // goes straight through and the tap after that loads an ad again.
                    if (MainActivity.showAd && isTranslatorScreenInterstitialEnabled) {
                        loadSpeakAndTranslateInterstitialAd()
                    } else {
                        openSpeakAndTranslate()
                        MainActivity.showAd = true
                    }
                } else openSpeakAndTranslate()

            }

            R.id.mcv_settings -> {
                if (!isSubscribed) {
                    // Same gate as above, but moveToSettings is what re-arms showAd for an
                    // unsubscribed user.
                    if (MainActivity.showAd && isSettingsScreenInterstitialEnabled) {
                        loadSettingsInterstitialAd()
                    } else moveToSettings()

                } else moveToSettings()
            }

            R.id.mcv_privacy_policy -> {
                // Non-ad actions re-arm the interstitial flag for unsubscribed users.
                if (!isSubscribed) MainActivity.showAd = true
                // The privacy policy page needs a network connection, so offline taps only show a
                // toast.
                if (isNetworkConnected(mContext)) {
                    val intent = Intent(mContext, PrivacyPolicyActivity::class.java)
                    startActivity(intent)
                } else Toast.makeText(
                    mContext,
                    "Please connect to an internet network before continuing...",
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.mcv_store -> {
                if (!isSubscribed) MainActivity.showAd = true
                val builder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(mContext)
                // The dialog layout is inflated with no parent, and a fresh dialog is created on
                // each tap.
                @SuppressLint("InflateParams") val goToStoreLayout: View =
                    layoutInflater.inflate(R.layout.layout_go_to_store, null)
                builder.setView(goToStoreLayout)
                val continueBtn: MaterialButton =
                    goToStoreLayout.findViewById(R.id.mb_continue)
                val dismissBtn: MaterialButton =
                    goToStoreLayout.findViewById(R.id.mb_dismiss)
                goToStoreDialog = builder.create()
                if (goToStoreDialog != null) {
                    goToStoreDialog!!.show()
                }
                // Continue opens a store search through an ACTION_VIEW intent and then closes the
                // dialog.
                continueBtn.setOnClickListener { _ ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Placeholder Developer")
                        )
                    )
                    if (goToStoreDialog != null) {
                        goToStoreDialog!!.dismiss()
                    }
                }
                dismissBtn.setOnClickListener { _ ->
                    if (goToStoreDialog != null) {
                        goToStoreDialog!!.dismiss()
                    }
                }
            }

            R.id.mcv_manage_subscription -> {
                // The query result arrives through onSharedPreferenceChanged, which updates
                // isSubscribed before the delayed check reads it.
                if (isNetworkConnected(mContext)) {
                    (mActivity.application as MainApplication).billingHandler?.queryActiveSubscriptions()

                    // The blocking dialog covers the 2000 ms wait below.
                    initializeCheckingSubscriptionDialog()
                    checkingSubscriptionAlert?.show()
                    // Give the subscription query time to update isSubscribed before deciding.
                    // A fragment that lost its view meanwhile (the activity was recreated or
                    // closed) only dismisses the dialog.
                    Handler(Looper.getMainLooper()).postDelayed({
                        checkingSubscriptionAlert?.dismiss()
                        if (view == null) return@postDelayed
                        if (!isSubscribed) {
                            // With no active subscription a snackbar offers to subscribe through
                            // the activity's remove-ads alert.
                            Snackbar.make(
                                requireView(), "There is no active subscription", Snackbar.LENGTH_SHORT
                            ).setAction(getString(R.string.subscribe)) {
                                (mActivity as MainActivity).showRemoveAdsAlert()
                            }.show()
                        } else {
                            // A subscribed user is sent to the store's subscription management
                            // page for this package.
                            val url =
                                "https://play.google.com/store/account/subscriptions?sku=hindi_keyboard_subscription&package=${mContext.packageName}"
                            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(i)
                        }
                    }, 2000)
                } else Toast.makeText(
                    mContext,
                    "Please connect to an internet network before continuing...",
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.mcv_share_app -> {
                if (!isSubscribed) MainActivity.showAd = true
                shareApp()
            }

            R.id.mcv_about_us -> {
                if (!isSubscribed) MainActivity.showAd = true
                aboutUs()
            }

            R.id.mc_gdpr_consent -> {
                if (!isSubscribed) MainActivity.showAd = true
                (mActivity.application as MainApplication).initGDPRConsentFormInstance()
                if ((mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.GDPR_Dialog)) {
                    (mActivity.application as MainApplication)
                        .getGDPRConsentFormInstance(
                            mActivity
                        ).requestConsentForm(true, mActivity)
                }
            }
        }
    }

    /**
     * Starts SettingsActivity and re-arms showAd afterwards for unsubscribed users.
     */
    private fun moveToSettings() {
        val intent = Intent(mContext, SettingsActivity::class.java)
        startActivity(intent)
        if (!isSubscribed) MainActivity.showAd = true
    }

    /**
     * Internal rather than private, so other code in the module can trigger the same navigation.
     */
    internal fun openSpeakAndTranslate() {
        val bundle = Bundle()
        // FROM_MENU set to true tells the destination that it was opened from this menu.
        bundle.putBoolean(Constants.FROM_MENU, true)
        findNavController().navigate(
            R.id.action_keyboard_main_fragment_to_speak_and_translate_fragment, bundle
        )

        // After navigating, logs EVENT_LOG with TRACE_LOG as its event_status parameter to
        // analytics.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundleFirebaseAnalyticsBundle = Bundle()
        bundleFirebaseAnalyticsBundle.putString("event_status", TRACE_LOG)
        mFirebaseAnalytics.logEvent(EVENT_LOG, bundleFirebaseAnalyticsBundle)
    }


    private fun aboutUs() {
        // Each call builds a new dialog and replaces the aboutUsDialog reference.
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(mContext)
        @SuppressLint("InflateParams") val aboutUsLayout: View =
            layoutInflater.inflate(R.layout.layout_about_us_dialog, null)
        builder.setView(aboutUsLayout)
        val tvVersion: MaterialTextView = aboutUsLayout.findViewById(R.id.tv_version)
        val mbDismiss: MaterialButton = aboutUsLayout.findViewById(R.id.mb_dismiss)
        // clickCounter is local to this call, so each opening of the dialog starts counting from
        // zero: taps one to three raise it to 3, and the fourth resets it to 0 and shows the
        // toast.
        var clickCounter = 0
        tvVersion.text = "Version: 3.5.7"
        aboutUsDialog = builder.create()
        if (aboutUsDialog != null) aboutUsDialog!!.show()
        // Every fourth tap on the version label shows a toast and restarts the count.
        tvVersion.setOnClickListener { _ ->
            if (clickCounter < 3) clickCounter++
            else {
                clickCounter = 0
                Toast.makeText(context, "45", Toast.LENGTH_SHORT).show()
            }
        }
        mbDismiss.setOnClickListener { _ ->
            if (aboutUsDialog != null) {
                aboutUsDialog!!.dismiss()
            }
        }
    }

    /**
     * Shares plain text whose subject is the app name string and whose body is the share message
     * followed by a store link built from the package name, through a system chooser.
     */
    private fun shareApp() {
        val sharingIntent: Intent = Intent(Intent.ACTION_SEND)
        sharingIntent.setType("text/plain")
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.hindi_translator_keyboard))
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            resources.getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + mContext.packageName
        )
        startActivity(Intent.createChooser(sharingIntent, "Share via"))

    }

    override fun onResume() {
        super.onResume()
        // Starts or refreshes the native ad on every resume for unsubscribed users when the flag
        // is on.
        if (!isSubscribed && isNativeEnabled) startAdsCall()
    }

    /**
     * The listener is unregistered here, matching its registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
        // A subscribed user's ad was already released in onSharedPreferenceChanged, so destroyAds
        // is skipped.
        if (!isSubscribed && isNativeEnabled) destroyAds()
        // Open dialogs are dismissed so they do not outlive the fragment.
        if (goToStoreDialog != null && goToStoreDialog!!.isShowing) goToStoreDialog!!.dismiss()
        if (aboutUsDialog != null && aboutUsDialog!!.isShowing) aboutUsDialog!!.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast means this fragment can only be attached to a MainActivity.
        mActivity = context as MainActivity
    }

    /**
     * Prepares the ad area when the view is created; the actual load is started later by
     * startAdsCall in onResume.
     */
    private fun initializeNativeAd() {
        if (isNetworkConnected(mContext)) {
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = VISIBLE
            } else {
                // An ad still held from an earlier view is released, so the next startAdsCall sees
                // null, shows the shimmer and loads a fresh ad.
                nativeAd!!.destroy()
                nativeAd = null
            }
        } else {
            // Offline, the shimmer and ad container are hidden and nothing is loaded here.
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = GONE
            binding.llNativeAd.rlNativeAd.visibility = GONE
        }
    }

    /**
     * A previously loaded ad is destroyed and dropped from the field before reloading.
     */
    private fun updateUIAds() {
        // Online, the refresh always discards the held ad before requesting a new one.
        if (isNetworkConnected(mContext)) {
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            // Retry later while offline.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            // removeCallbacks first keeps at most one pending retry, so an offline screen checks
            // again every 10000 ms.
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    private fun startAdsCall() {
        if (isNetworkConnected(mContext)) {
            // Shows the shimmer when no ad is held yet, or reveals the already loaded ad.
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = VISIBLE
            } else binding.llNativeAd.rlNativeAd.visibility = VISIBLE

        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = GONE
            // Offline, the divider is hidden along with the ad views.
            binding.vDivider.visibility = GONE
            binding.llNativeAd.rlNativeAd.visibility = GONE
        }

        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        // A delay of 0 runs the refresh on a later pass of the main loop instead of inside
        // onResume, after any older pending run is removed.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * Releases the held native ad and cancels any pending refresh or offline retry.
     */
    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd!!.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    /**
     * Requests one native ad with the admob_native unit id; the result is handled in the callbacks
     * below.
     */
    private fun loadMainNativeAd() {
        val builder = AdLoader.Builder(
            mContext,
            getString(R.string.admob_native)
        )
        builder.forNativeAd { nativeAd: NativeAd? ->
            // An ad that arrives after onDestroy is released at once instead of being kept.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                nativeAd?.destroy()
                return@forNativeAd
            }
            // A newer ad replaces the held one, which is destroyed first.
            if (this@KeyboardMainFragment.nativeAd != null) {
                this@KeyboardMainFragment.nativeAd!!.destroy()
            }
            this@KeyboardMainFragment.nativeAd = nativeAd
            // The shimmer placeholder gives way to the ad container before the ad views are filled
            // in.
            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = GONE
            binding.llNativeAd.rlNativeAd.visibility = VISIBLE
            inflateNativeAdView(
                mContext,
                this@KeyboardMainFragment.nativeAd!!,
                binding.llNativeAd.adView
            )

        }
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e(LOG_TAG, loadAdError.toString())
                // On failure the divider and shimmer are hidden and no retry is scheduled from
                // here.
                binding.vDivider.visibility = GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = GONE
            }
        }).build()
        // The loader is built fresh on each call, so this check sees the new loader's state.
        if (!adLoader.isLoading) {
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    /**
     * Kept in a field so the same Runnable instance can be posted and later removed from
     * adsHandler.
     */
    private val sendUpdatesAdsToUI = Runnable { this.updateUIAds() }

    companion object {
        const val LOG_TAG: String = "KeyboardMainFragment"
        private const val EVENT_LOG = "main_screen_to_speak_and_translate"
        private const val TRACE_LOG = "from_main_screen"
    }


    /**
     * After 500 ms, hides the loading UI, attaches the full-screen callback built with this
     * fragment, shows the ad on the activity and clears showAd.
     */
    private fun showInterstitialAdForSpeakAndTranslate() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
                false
            )
            speakAndTranslateInterstitialAd?.fullScreenContentCallback =
                KeyboardMainFragmentShowInterstitialAdForSpeakAndTranslateCallback(
                    this
                )
            speakAndTranslateInterstitialAd?.show(mActivity)
            MainActivity.showAd = false
        }, 500)
    }

    private fun loadSpeakAndTranslateInterstitialAd() {
        // The loading UI is shown only when connected, matching the same check used when it is
        // hidden.
        if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
            true
        )
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            mContext,
            getString(R.string.admob_interstitial_speak_and_translate),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
                        false
                    )
                    speakAndTranslateInterstitialAd = null
                    // A failed load still opens the feature, so the user is never blocked by the
                    // ad.
                    openSpeakAndTranslate()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    speakAndTranslateInterstitialAd = interstitialAd
                    // The loaded ad is stored first so the delayed show can read it from the
                    // field.
                    showInterstitialAdForSpeakAndTranslate()
                }
            })
    }

    /**
     * Same flow as the speak-and-translate interstitial, but for the settings screen.
     */
    private fun loadSettingsInterstitialAd() {
        if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
            true
        )
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            mContext,
            getString(R.string.admob_interstitial_settings),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
                        false
                    )
                    settingsInterstitialAd = null
                    // On failure SettingsActivity is started directly instead of through
                    // moveToSettings, so showAd keeps its current value.
                    startActivity(
                        Intent(
                            mContext, SettingsActivity::class.java
                        )
                    )
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    settingsInterstitialAd = interstitialAd
                    showInterstitialAdForSettings()
                }
            })
    }

    /**
     * After 500 ms, hides the loading UI, attaches the settings full-screen callback, shows the ad
     * and clears showAd.
     */
    private fun showInterstitialAdForSettings() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
                false
            )
            settingsInterstitialAd?.fullScreenContentCallback = KeyboardMainFragmentShowInterstitialAdForSettingsCallback(
                this
            )
            settingsInterstitialAd?.show(mActivity)
            MainActivity.showAd = false
        }, 500)
    }


}
