/*
 * Shows a setup screen whose rows open the keyboard enable, selection, theme and sound settings
 * screens, and whose Next button moves on to the translator screen on first run or to the main
 * keyboard screen otherwise. For users who are not subscribed, a ready interstitial from the host
 * activity is shown before that move. Remote-config flags read in onCreate decide whether a native
 * ad is shown and whether the main-screen interstitial is preloaded. Subscription state is read in
 * onCreate and kept current by a shared-preference listener that is removed in onDestroy. Native
 * ads run through a main-looper handler: onResume posts a refresh that loads a fresh ad when
 * online or retries every 10 seconds while offline, and destroyAds cancels it.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardTestBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.getTransition
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.inflateNativeAdView
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.scrollToRelevantTab
import com.android.inputmethod.latin.util.showNativeAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The fragment is its own click listener for the four rows and the Next button, and its own
 * listener on the subscription preferences.
 */
class KeyboardTestFragment : Fragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: FragmentKeyboardTestBinding
    /**
     * Both fields are set in onAttach, where the context is cast to MainActivity, so attaching to
     * any other activity throws ClassCastException.
     */
    private lateinit var mContext: Context
    lateinit var mActivity: Activity
    /**
     * The two remote-config flags are read once in onCreate and do not change afterwards;
     * isSubscribed can also be changed later by onSharedPreferenceChanged.
     */
    private var isNativeEnabled = false
    private var isFinalScreenInterstitialEnabled = false
    private var isSubscribed = false
    /**
     * Holds the native ad currently loaded; every path destroys the old ad before replacing or
     * clearing it.
     */
    private var nativeAd: NativeAd? = null

    /*
    Handler for Native Ads implementation
    */
    private val adsHandler = Handler(Looper.getMainLooper())
    /**
     * When offline, updateUIAds posts this runnable again, so it keeps retrying until the device
     * is online or destroyAds removes it.
     */
    private val sendUpdatesAdsToUI = Runnable {
        updateUIAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity is safe to read here because the fragment lifecycle calls onAttach before
        // onCreate.
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(
                Constants.TEST_KEYBOARD_NATIVE
            )

        isFinalScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(
                Constants.FINAL_SCREEN_INT
            )

        // A missing billing handler or missing preferences counts as not subscribed, and the
        // change listener is registered on the same preferences only when they exist.
        isSubscribed =
            (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus ?: false
        enterTransition = getTransition()
        exitTransition = getTransition()

        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKeyboardTestBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()

        // Subscribers get the ad area hidden and no interstitial preload; for others each
        // remote-config flag is handled on its own.
        if (!isSubscribed) {
            if (isNativeEnabled) {
                initializeNativeAd()
            } else {
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            }

            if (isFinalScreenInterstitialEnabled) {
                val keyboardPreferences = KeyboardPreferences(mContext)
                // On first run the activity is asked to load its main-screen interstitial ahead of
                // time.
                if (keyboardPreferences.firstRun) {
                    (mActivity as MainActivity).loadMainScreenInterstitialAd()
                }
            }
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }

        // The same scroll call runs again after a native ad has been inflated, because the ad
        // changes the layout height.
        scrollToRelevantTab(binding.scMenu, binding.mbNext)

        // All five views share onClick, which dispatches on the view id.
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.rlSelectKeyboard.setOnClickListener(this)
        binding.rlSelectTheme.setOnClickListener(this)
        binding.rlSelectSoundAndVibrationSettings.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)
    }

    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.setTitle(R.string.test_your_keyboard)
    }

    /**
     * Navigates straight away for subscribers or when the activity holds no translator
     * interstitial; otherwise it shows a loading state, waits 500 ms, then shows the ad with a
     * callback that receives this fragment and the navigation action.
     */
    private fun moveToTranslatorScreen() {
        val action =
            KeyboardTestFragmentDirections.actionTestKeyboardFragmentToSpeakAndTranslateFragment()
        if (!isSubscribed) {
            val translatorScreenInterstitialAd = (mActivity as MainActivity).translatorScreenInterstitialAd
            if (translatorScreenInterstitialAd != null) {
                if (isNetworkConnected(mContext)) {
                    (mActivity as MainActivity).setAdLoadingUi(true)
                }
                // The loading UI is switched on and off only while online, checked separately
                // before and after the delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    translatorScreenInterstitialAd.fullScreenContentCallback =
                        KeyboardTestFragmentMoveToTranslatorScreenCallback(this, action)
                    translatorScreenInterstitialAd.show(mActivity)
                }, 500)
            } else {
                findNavController().navigate(action)
            }
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * Follows the same path as moveToTranslatorScreen, but uses the main-screen interstitial and
     * the action to the main keyboard fragment.
     */
    private fun moveToMainScreen() {
        val action =
            KeyboardTestFragmentDirections.actionTestKeyboardFragmentToMainKeyboardFragment()
        if (!isSubscribed) {
            val mainScreenInterstitialAd = (mActivity as MainActivity).mainScreenInterstitialAd
            if (mainScreenInterstitialAd != null) {
                if (isNetworkConnected(mContext)) {
                    (mActivity as MainActivity).setAdLoadingUi(true)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    mainScreenInterstitialAd.fullScreenContentCallback =
                        KeyboardTestFragmentMoveToMainScreenCallback(this, action)
                    mainScreenInterstitialAd.show(mActivity)
                }, 500)
            } else {
                findNavController().navigate(action)
            }
        } else {
            findNavController().navigate(action)
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Only the subscription key is handled, and any other preference change is ignored.
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            // The non-null assertion throws if the preferences are delivered as null.
            val isSubscribed = sharedPreferences!!.getBoolean(key, false)
            // Becoming subscribed destroys the current ad, cancels pending refreshes and hides the
            // ad area. Losing the subscription only clears the flag, so ads come back at the next
            // onResume when the native flag is on.
            if (isSubscribed) {
                this.isSubscribed = true
                destroyAds()
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            } else {
                this.isSubscribed = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_enable_keyboard -> {
                val action = KeyboardTestFragmentDirections
                    .actionTestKeyboardFragmentToKeyboardEnableFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_keyboard -> {
                val action = KeyboardTestFragmentDirections
                    .actionTestKeyboardFragmentToKeyboardSelectionFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_theme -> {
                val action = KeyboardTestFragmentDirections
                    .actionTestKeyboardFragmentToKeyboardThemeFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_sound_and_vibration_settings -> {
                val action = KeyboardTestFragmentDirections
                    .actionTestKeyboardFragmentToSoundAndVibrationSettingsFragment()
                findNavController().navigate(action)
            }
            // The firstRun preference picks the target screen, and the same analytics event with
            // the same status value is logged after either navigation starts.
            R.id.mb_next -> {
                val keyboardPreferences = KeyboardPreferences(mContext)
                if (keyboardPreferences.firstRun) {
                    moveToTranslatorScreen()
                } else {
                    moveToMainScreen()
                }

                val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString("event_status", TRACE_LOG)
                firebaseAnalytics.logEvent(EVENT_LOG, bundle)
            }
        }
    }

    /**
     * Each resume starts the native-ad cycle again for users who are not subscribed and have the
     * native flag on.
     */
    override fun onResume() {
        super.onResume()
        if (isSubscribed) {
            return
        } else {
            if (isNativeEnabled) {
                startAdsCall()
            }
        }
    }

    /**
     * The listener is removed before ads are cleaned up, so no subscription change can reach a
     * destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(this)

        if (isSubscribed) {
            return
        } else {
            // Ads are destroyed only when they could have been started; for subscribers destroyAds
            // already ran in the listener, or ads were never started.
            if (isNativeEnabled) {
                destroyAds()
            }
        }
    }

    /**
     * This function will be called when this fragment gets attached to its context
     * @param context refer to Context of this Fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }

    /**
     * When online it reveals the ad container and either starts the shimmer placeholder or drops
     * an earlier ad. When offline it hides both the shimmer and the ad layout.
     */
    private fun initializeNativeAd() {
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)

            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                // An ad loaded earlier is destroyed and dropped here, not shown; loading happens
                // later in updateUIAds.
                nativeAd?.destroy()
                nativeAd = null
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    /**
     *  This is the function that is schedule to refresh the UI of the Ads.
     */
    private fun updateUIAds() {
        // Online, it replaces any held ad with a fresh load. Offline, it schedules itself again in
        // 10 seconds.
        if (isNetworkConnected(mContext)) {
            if (nativeAd != null) {
                // Destroys and drops the previous ad before a new load.
                nativeAd?.destroy()
                nativeAd = null
            }
            loadMainNativeAd()

        } else {
            // Removing pending callbacks first keeps at most one refresh queued at a time.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    /**
     * Prepares the native ad views and schedules task for refreshing views
     */
    private fun startAdsCall() {
            // Differs from initializeNativeAd in that an existing ad is shown rather than
            // destroyed, and the divider is hidden when offline.
            if (isNetworkConnected(mContext)) {
                showNativeAd(binding.rlAdContainer)

                if (nativeAd == null) {
                    binding.llNativeAd.slNativeAd.startShimmer()
                    binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
                } else {
                    binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                }

            } else {
                binding.llNativeAd.slNativeAd.stopShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.GONE
            }

        // A delay of 0 runs updateUIAds on the next pass of the main loop rather than inside
        // onResume itself.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * Destroys all ads and removes handler call back
     */
    private fun destroyAds() {
        // The null check keeps repeated calls harmless, for example one from the subscription
        // listener followed by one from onDestroy.
        if (nativeAd != null) {
            nativeAd!!.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    /**
     * Load Main Native Ad
     */
    private fun loadMainNativeAd() {
        // One loader is built per refresh, using the ad unit id from string resources.
        val builder = AdLoader.Builder(mContext, getString(R.string.admob_native))
        builder.forNativeAd { nativeAd ->
            // An ad that arrives after onDestroy is released at once instead of being kept.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                nativeAd?.destroy()
                return@forNativeAd
            }
            // Any ad held from an earlier load is destroyed before the new one is stored, so only
            // one is kept.
            this.nativeAd?.destroy()
            this.nativeAd = nativeAd
            binding.llNativeAd.slNativeAd.apply {
                hideShimmer()
                visibility = View.GONE
            }
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE

            // The ad is bound to its view only while the fragment is visible; if it is hidden, the
            // ad is stored but not shown.
            if (isVisible) {
                inflateNativeAdView(mContext, this.nativeAd!!, binding.llNativeAd.adView)
            }
            if (isVisible) {
                scrollToRelevantTab(binding.scMenu, binding.mbNext)
            }
        }.withAdListener(object : AdListener() {
            // A failure logs the error and hides the divider and shimmer, but the refresh runnable
            // is not posted again here, so the next load attempt waits for the next onResume.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e(LOG_TAG, loadAdError.toString())
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.apply {
                    hideShimmer()
                    visibility = View.GONE
                }
            }
        }).build().also { adLoader ->
            if (!adLoader.isLoading) {
                // A default request with no extra targeting is sent.
                val adRequest = AdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            }
        }

    }

    /**
     * These are the analytics event name, its status value and the tag used for ad-load error
     * logs.
     */
    companion object {
        private const val EVENT_LOG = "setup_flow_to_speak_and_translate"
        private const val TRACE_LOG = "from_setup_flow"
        private const val LOG_TAG = "KeyboardTestFragment"
    }
}
