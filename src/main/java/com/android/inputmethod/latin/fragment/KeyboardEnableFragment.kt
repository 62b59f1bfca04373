/*
 * Drives the onboarding step where the user enables this input method in the system settings, then
 * moves on to the keyboard selection screen. onAttach stores the host activity and context,
 * onCreate reads the subscription status and remote config flags and registers a preference
 * listener, and onViewCreated and onResume set up the views and ad loading. The enable button
 * opens the system input method settings and starts the activity's polling. The next button stops
 * that polling and navigates, showing the activity's interstitial first when one is loaded. For
 * unsubscribed users a native ad loads through a main-thread handler that retries every ten
 * seconds while offline, and a subscription change to true tears the ad down.
 */
package com.android.inputmethod.latin.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentEnableKeyboardBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.getTransition
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.inflateNativeAdView
import com.android.inputmethod.latin.util.isInputMethodEnabled
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.showNativeAd
import com.android.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class KeyboardEnableFragment : Fragment(), OnClickListener,
    OnSharedPreferenceChangeListener {

    /**
     * Main-thread handler that runs sendUpdatesAdsToUI; every post is preceded by removeCallbacks,
     * so at most one ad refresh is pending at a time.
     */
    private val adsHandler = Handler(Looper.getMainLooper())

    private val sendUpdatesAdsToUI =
        Runnable {
            updateUIAds()
        }

    private lateinit var mContext: Context
    lateinit var mActivity: Activity
    private lateinit var binding: FragmentEnableKeyboardBinding

    private var isSubscribed = false
    private lateinit var inputMethodManager: InputMethodManager

    private var nativeAd: NativeAd? = null
    private var isNativeEnabled = false

    private var isInterstitialEnabled = false
    private var isThemeScreenInterstitialEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any null link in this chain, or a stored false, leaves the user unsubscribed, so ads are
        // shown by default.
        isSubscribed = (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus == true
        inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Remote config flags are read once per fragment instance; later config changes take
        // effect only when the fragment is created again.
        isNativeEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.ENABLE_KEYBOARD_NATIVE)
        isInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_KEYBOARD_INT)
        isThemeScreenInterstitialEnabled = (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_THEME_INT)
        enterTransition = getTransition()
        // The preference listener registered next is removed again in onDestroy, so the two must
        // stay paired.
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
        binding = FragmentEnableKeyboardBinding.inflate(inflater)
        // Ties binding updates to the view lifecycle rather than the fragment's, which outlives
        // its view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()
        if (!isSubscribed) {
            if (isNativeEnabled) {
                initializeNativeAd()
            } else {
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            }
            if(isInterstitialEnabled){
                (mActivity as MainActivity).loadEnableScreenInterstitialAd()
            }
            if(isThemeScreenInterstitialEnabled){
                // The selection screen interstitial is preloaded only on the first run, as
                // reported by KeyboardPreferences.
                val preferences = KeyboardPreferences(mContext)
                if(preferences.firstRun){
                    (mActivity as MainActivity).loadSelectionScreenInterstitialAd()
                }
            }
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }

        binding.mbEnableKeyboard.setOnClickListener(this)
        binding.mbNext.setOnClickListener(this)
    }

    private fun initializeView() {
        val actionBar = (mActivity as MainActivity).supportActionBar
        actionBar?.setTitle(getString(R.string.enable_keyboard))
    }

    /**
     * Polling is cancelled even when the keyboard is still disabled, in which case the user stays
     * on this screen.
     */
    private fun checkIsKeyboardEnabledAndExit() {
        (mActivity as MainActivity).mHandler.cancelPollingImeSettings()
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(mContext, inputMethodManager))
            moveToKeyboardSelectionScreen()
    }

    private fun enableKeyboard() {
        // Suppresses the app open ad while the user is away in system settings;
        // checkKeyboardEnableStatus turns it back on two seconds after returning with the keyboard
        // enabled.
        MainApplication.shouldShowAppOpenAd = false
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(intent)
        Toast.makeText(mContext, "Enable Hindi Translator Keyboard", Toast.LENGTH_LONG).show()
    }

    /**
     * Runs from onResume, so returning from the settings screen refreshes the step status,
     * description and which of the two buttons is visible.
     */
    private fun checkKeyboardEnableStatus() {
        if (isInputMethodEnabled(mContext)) {
            binding.ivEnableKeyboardStepStatus.visibility = View.VISIBLE
            binding.tvEnableKeyboardDescription.setText(R.string.hindi_keyboard_is_now_enabled_in_your_input_method_settings)
            binding.mbEnableKeyboard.visibility = View.GONE
            binding.mbNext.visibility = View.VISIBLE
            // The delay lets the resume that follows the settings screen finish before app open
            // ads are allowed again.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!MainApplication.shouldShowAppOpenAd) {
                    MainApplication.shouldShowAppOpenAd = true
                }
            }, 2000L)
        } else {
            binding.ivEnableKeyboardStepStatus.visibility = View.GONE
            binding.tvEnableKeyboardDescription.setText(R.string.add_hindi_keyboard_to_your_input_settings_by_tapping_below)
            binding.mbEnableKeyboard.visibility = View.VISIBLE
            binding.mbNext.visibility = View.GONE
        }
    }

    /**
     * Unsubscribed users with a loaded interstitial see a loading state for 500 ms, then the ad.
     * The navigation action goes to the full-screen callback instead of being run here. In every
     * other case navigation happens at once.
     */
    private fun moveToKeyboardSelectionScreen() {
        val action =
            KeyboardEnableFragmentDirections.actionKeyboardEnableFragmentToKeyboardSelectionFragment()
        if (!isSubscribed) {
            val interstitialAd = (mActivity as MainActivity).enableScreenInterstitialAd
            if (interstitialAd != null) {
                // The loading UI is turned on and off only when online, so an offline tap shows no
                // spinner but still shows the ad.
                if(isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(true)
                Handler(Looper.getMainLooper()).postDelayed({
                    if(isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(false)
                    interstitialAd.fullScreenContentCallback =
                        KeyboardEnableFragmentMoveToKeyboardSelectionScreenCallback(this, action)
                    interstitialAd.show(mActivity)
                },500L)
            } else {
                findNavController().navigate(action)
            }
        } else {
            findNavController().navigate(action)
        }
    }

    override fun onResume() {
        super.onResume()
        checkKeyboardEnableStatus()

        if (!isSubscribed) {
            if (isNativeEnabled) {
                // Starts the ad refresh cycle on each resume; destroyAds in onDestroy removes any
                // pending run.
                startAdsCall()
            }
        }
    }

    /**
     * Unregisters the subscription listener added in onCreate before the ads are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
        if (!isSubscribed) {
            if (isNativeEnabled) {
                destroyAds()
            }
        }
    }

    /**
     * Runs before onCreate, which relies on both fields; attaching to any activity other than
     * MainActivity throws a ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mb_enable_keyboard -> {
                // The activity starts polling the input method settings after the settings screen
                // is launched; mb_next cancels it.
                enableKeyboard()
                (mActivity as MainActivity).mHandler.startPollingImeSettings()
            }

            R.id.mb_next -> {
                checkIsKeyboardEnabledAndExit()
            }
        }
    }

    // Native Ads

    private fun initializeNativeAd() {
        // Online with no ad yet shows the shimmer placeholder, while online with an existing ad
        // destroys it so a fresh one can load. Offline hides both the shimmer and the ad layout.
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                nativeAd?.destroy()
                nativeAd = null
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    //Native Ads for Main screen
    private fun updateUIAds() {
        // Online, any held ad is released and one new load starts; the cycle does not reschedule
        // itself after that. Offline, it checks again in 10000 ms, and it keeps repeating until
        // the device is connected or the callback is removed.
        if (isNetworkConnected(mContext)) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000L)
        }
    }

    /**
     * Sets up the placeholder or shows the existing ad, then posts the refresh with no delay, so
     * the load runs on a later main-thread pass rather than inside onResume.
     */
    private fun startAdsCall() {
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
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(
            sendUpdatesAdsToUI,
            0L
        )
    }

    /**
     * Releases the held native ad and cancels any pending refresh, which stops the offline retry
     * loop.
     */
    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd?.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        // A new loader is built for each call, so the isLoading check below is false on a fresh
        // instance and a load is always started.
        val adLoader: AdLoader = AdLoader.Builder(mContext, getString(R.string.admob_native))
            .forNativeAd { nativeAd ->
                // An ad that arrives after onDestroy is released at once instead of being kept.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    // An ad that comes back after the fragment is gone is released and never
                    // touches the binding.
                    nativeAd?.destroy()
                    return@forNativeAd
                }
                // Show the ad.
                this@KeyboardEnableFragment.nativeAd?.destroy()
                // Any previously held ad is destroyed before it is replaced, so only one native ad
                // is held at a time.
                this@KeyboardEnableFragment.nativeAd = nativeAd

                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE

                // The ad is stored in all cases but is only inflated into the view while the
                // fragment is visible.
                if (isVisible) {
                    inflateNativeAdView(
                        mContext,
                        this@KeyboardEnableFragment.nativeAd!!,
                        binding.llNativeAd.adView
                    )
                }
            }
            .withAdListener(object : AdListener() {
                // On failure the shimmer and divider are hidden. No retry is scheduled, so a new
                // attempt happens only on the next onResume.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e(LOG_TAG, loadAdError.toString())
                    binding.vDivider.visibility = View.GONE
                    binding.llNativeAd.slNativeAd.hideShimmer()
                    binding.llNativeAd.slNativeAd.visibility = View.GONE
                }
            })
            .build()
        if (!adLoader.isLoading) {
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Only the subscription key is handled. Becoming subscribed stops ads and hides the ad
     * container right away; losing the subscription only clears the flag, and ads come back on a
     * later resume only if native ads are enabled.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            SubscriptionPreferences.IS_SUBSCRIBED -> {
                // The listener is registered on a non-null preference instance, so the non-null
                // assertion depends on the framework passing that same instance back.
                val subscribed = sharedPreferences!!.getBoolean(key, false)
                if (subscribed) {
                    isSubscribed = true
                    destroyAds()
                    hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
                } else {
                    isSubscribed = false
                }
            }
        }
    }

    companion object {
        /**
         * Tag used when logging native ad load failures.
         */
        private const val LOG_TAG = "KeyboardEnableFragment"
    }
}
