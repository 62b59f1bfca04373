/*
 * Runs a setup screen where the user picks a light or dark keyboard theme, saves the choice in the
 * default shared preferences and moves on to other setup screens through navigation actions.
 * onAttach has to run first, because every later step reads mActivity and mContext. onCreate reads
 * the remote-config flags and the subscription state. onViewCreated prepares or hides the native
 * ad area, and onResume starts the ad cycle: startAdsCall posts updateUIAds, which loads a fresh
 * ad or retries while offline. A subscription change, heard through the preference listener, stops
 * all ad work.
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
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentKeyboardThemeBinding
import com.android.inputmethod.latin.preference.SubscriptionPreferences
import com.android.inputmethod.latin.util.Constants
import com.android.inputmethod.latin.util.hideNativeAd
import com.android.inputmethod.latin.util.inflateNativeAdView
import com.android.inputmethod.latin.util.isNetworkConnected
import com.android.inputmethod.latin.util.scrollToRelevantTab
import com.android.inputmethod.latin.util.showNativeAd
import com.android.inputmethod.latin.util.getTransition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Serves as the click listener for the three navigation views and as the listener on the
 * subscription preferences.
 */
class KeyboardThemeSelectFragment : Fragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        private const val LOG_TAG = "KeyboardThemeSelectFragment"
    }

    private lateinit var binding: FragmentKeyboardThemeBinding
    /**
     * Set in onAttach from the host context, which is cast to MainActivity.
     */
    lateinit var mActivity: Activity
    private lateinit var mContext: Context
    private var isNativeEnabled = false
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Read once in onCreate and then kept current by onSharedPreferenceChanged; every ad path
     * checks it first.
     */
    private var isSubscribed = false
    private var isTestScreenInterstitialEnabled = false
    /**
     * The native ad currently held; any previous ad is destroyed before a new one is stored here,
     * so at most one is kept.
     */
    private var nativeAd: NativeAd? = null
    private val adsHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending post before a new one is
     * made.
     */
    private val sendUpdatesAdsToUI = Runnable { updateUIAds() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the remote config through mActivity, so it depends on onAttach having already run.
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SELECT_THEME_NATIVE)
        isTestScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.TEST_KEYBOARD_INT)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        // Falls back to false when the billing handler or its preferences are null, which lets ads
        // show.
        isSubscribed =
            (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus
                ?: false
        enterTransition = getTransition()
        // The listener registered next is removed again in onDestroy.
        exitTransition = getTransition()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKeyboardThemeBinding.inflate(inflater)
        // Ties the binding to the view's lifetime rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    @Suppress("kotlin:S1192")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        // Subscribed users get the ad area hidden and no interstitial preloaded.
        if (!isSubscribed) {
            if (isNativeEnabled) {
                initializeNativeAd()
            } else {
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            }
            if (isTestScreenInterstitialEnabled) {
                (mActivity as MainActivity).loadSoundAndVibrationSettingsScreenInterstitialAd()
            }
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
        }
        scrollToRelevantTab(binding.scMenu, binding.mbNextKeyboard)
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.rlSelectKeyboard.setOnClickListener(this)
        binding.mbNextKeyboard.setOnClickListener(this)
        // Light stores "3" and dark stores "4"; any other id writes nothing, and apply saves
        // without blocking.
        binding.rgThemeSelect.setOnCheckedChangeListener { _, checkedId: Int ->
            val preferencesEditor =
                PreferenceManager.getDefaultSharedPreferences(mContext)
            if (checkedId == R.id.rb_light_theme) {
                preferencesEditor.edit().putString("pref_keyboard_theme_20140509", "3").apply()
            }
            if (checkedId == R.id.rb_dark_theme) {
                preferencesEditor.edit().putString("pref_keyboard_theme_20140509", "4").apply()
            }
        }
    }

    private fun initializeView() {
        val actionBar = (activity as MainActivity).supportActionBar
        actionBar?.title = getString(R.string.select_theme)
        // A null preferences object gives a null id, and then nothing is written and light is
        // checked. A stored "1" is rewritten to "3" and also shows light.
        val defaultThemeId: String? = if (sharedPreferences != null) {
            sharedPreferences!!.getString("pref_keyboard_theme_20140509", "3")
        } else {
            null
        }
        //initial themeId
        if (defaultThemeId != "3" && defaultThemeId != "4") {
            sharedPreferences?.edit()?.putString("pref_keyboard_theme_20140509", "3")?.apply()
        }
        // A value that was reset to light checks the light button too.
        if (defaultThemeId != "4") binding.rbLightTheme.isChecked = true
        if (defaultThemeId == "4") binding.rbDarkTheme.isChecked = true
    }

    @Suppress("kotlin:S1192")
    private fun moveToSoundAndVibrationSettingsScreen() {
        val moveToSettings =
            KeyboardThemeSelectFragmentDirections.actionKeyboardThemeFragmentToSoundAndVibrationSettingsFragment()
        // With a preloaded interstitial, the loading UI shows for 500 ms and then the ad appears.
        // The callback receives the navigation direction. Without an ad, or for subscribers,
        // navigation happens at once.
        if (!isSubscribed) {
            val interstitialAd = (mActivity as MainActivity).themeScreenInterstitialAd
            if (interstitialAd != null) {
                // The loading UI is only switched on and off while a network is connected.
                if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(true)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) (mActivity as MainActivity).setAdLoadingUi(
                        false
                    )
                    interstitialAd.fullScreenContentCallback =
                        KeyboardThemeSelectFragmentMoveToSoundAndVibrationSettingsScreenCallback(this, moveToSettings)
                    interstitialAd.show(mActivity)
                }, 500L)
            } else findNavController().navigate(moveToSettings)
        } else findNavController().navigate(moveToSettings)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?, key: String?
    ) {
        // Only the subscription key matters; other keys in the same preferences are ignored. Going
        // back to unsubscribed only clears the flag, and ads start again at the next onResume.
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            if (sharedPreferences!!.getBoolean(key, false)) {
                isSubscribed = true
                destroyAds()
                hideNativeAd(binding.llNativeAd.slNativeAd, binding.rlAdContainer)
            } else isSubscribed = false
        }
    }

    /**
     * A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_enable_keyboard -> {
                val moveToEnableKeyboard =
                    KeyboardThemeSelectFragmentDirections.actionKeyboardThemeFragmentToKeyboardEnableFragment()
                findNavController().navigate(moveToEnableKeyboard)
            }

            R.id.rl_select_keyboard -> {
                val moveToKeyboardSelection =
                    KeyboardThemeSelectFragmentDirections.actionKeyboardThemeFragmentToKeyboardSelectionFragment()
                findNavController().navigate(moveToKeyboardSelection)
            }

            R.id.mb_next_keyboard -> {
                moveToSoundAndVibrationSettingsScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground restarts the ad cycle, so a new ad is requested every
        // time.
        if (!isSubscribed && isNativeEnabled) {
            startAdsCall()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
        // Runs only when ads could have started; a mid-life subscription has already destroyed
        // them in onSharedPreferenceChanged.
        if (!isSubscribed && isNativeEnabled) {
            destroyAds()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException if the host is not MainActivity.
        mActivity = context as MainActivity
    }


    /**
     * Only prepares the placeholder state; the request itself starts from onResume through
     * startAdsCall.
     */
    private fun initializeNativeAd() {
        if (isNetworkConnected(mContext)) {
            // When an ad is already held it is destroyed and dropped here, and a new one is
            // requested by updateUIAds.
            if (nativeAd == null) {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            } else {
                nativeAd?.destroy()
                nativeAd = null
            }
        } else {
            // Offline, the shimmer and the ad view are both hidden.
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    /**
     * While online, this shows the container, releases the old ad and requests a new one.
     */
    private fun updateUIAds() {
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            if (nativeAd != null) {
                nativeAd?.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            // While offline, it reschedules itself after 10000 ms and cancels any earlier post
            // first, so only one retry is pending. The retries go on until the network returns or
            // destroyAds cancels them.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    private fun startAdsCall() {
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            // Shows the shimmer while no ad is held, or shows the held ad again at once while a
            // replacement loads.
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
        // A delay of 0 still queues updateUIAds on the main looper instead of running it inline.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    /**
     * Besides releasing the ad, this cancels any pending retry of updateUIAds.
     */
    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd?.destroy()
            nativeAd = null
        }
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)

    }

    private fun loadMainNativeAd() {
        // The loaded-ad callback replaces the held ad, switches from the shimmer to the ad layout
        // and binds the ad views.
        val adLoader = AdLoader.Builder(mContext, getString(R.string.admob_native)).forNativeAd { ad ->
            // An ad that arrives after onDestroy is released at once instead of being kept.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                ad?.destroy()
                return@forNativeAd
            }
            // Releases the earlier ad before the new one replaces it.
            nativeAd?.destroy()
            nativeAd = ad
            binding.llNativeAd.slNativeAd.hideShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            // The ad is stored either way but bound into adView only while the fragment is
            // visible.
            if (isVisible) {
                inflateNativeAdView(mContext, nativeAd!!, binding.llNativeAd.adView)
            }
            if (isVisible) {
                // Scrolls again after the ad fills in.
                scrollToRelevantTab(binding.scMenu, binding.mbNextKeyboard)
            }
        }.withAdListener(object : AdListener() {
            // On failure the shimmer and divider are hidden and no retry is scheduled here; the
            // next request comes from the next onResume.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e(LOG_TAG, loadAdError.toString())
                binding.vDivider.visibility = View.GONE
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
            }
        }).build()

        // Each call builds a new loader, which requests a single ad.
        if (!adLoader.isLoading) {
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}
