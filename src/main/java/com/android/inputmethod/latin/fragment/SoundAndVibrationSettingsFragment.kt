/*
 * Runs the sound and vibration settings screen. Two switches mirror the "sound_on" and
 * "vibrate_on" booleans in the default preferences, and row clicks navigate to the enable,
 * selection, theme and test-keyboard screens. Remote-config flags read in onCreate, together with
 * the subscription status, decide whether a native ad is shown and which interstitial the host
 * activity preloads. The native ad is held in nativeAd: onResume calls startAdsCall, which posts
 * updateUIAds on the main-thread handler, and that method loads a fresh ad when online or reposts
 * itself every 10 seconds while offline. onAttach must run first, because mContext and mActivity
 * are set there.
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
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.activity.MainActivity
import com.android.inputmethod.latin.application.MainApplication
import com.android.inputmethod.latin.databinding.FragmentSoundAndVibrationSettingsBinding
import com.android.inputmethod.latin.preference.KeyboardPreferences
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
 * One instance serves as the switch listener, click listener and subscription-preference listener,
 * so each callback tells its sources apart by view id or preference key.
 */
class SoundAndVibrationSettingsFragment : Fragment(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: FragmentSoundAndVibrationSettingsBinding
    /**
     * App default preferences, set in onCreate; the subscription preferences are a different
     * object that is only listened to.
     */
    private var sharedPreferences: SharedPreferences? = null
    private lateinit var mContext: Context
    /**
     * Starts from the billing handler's status, or false when the handler or its preferences are
     * null; afterwards only onSharedPreferenceChanged updates it.
     */
    private var isSubscribed = false
    private var nativeAd: NativeAd? = null
    private var isNativeEnabled = false
    /**
     * Posts to the main looper so updateUIAds touches views on the UI thread. The runnable is kept
     * as one instance so removeCallbacks can cancel a pending post.
     */
    private val adsHandler = Handler(Looper.getMainLooper())
    private val sendUpdatesAdsToUI = Runnable { updateUIAds() }
    private var isTranslatorScreenInterstitialEnabled = false
    private var isFinalScreenInterstitialEnabled = false

    companion object {
        private const val LOG_TAG = "SoundAndVibrationSettingsFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The three flags are read once per fragment creation; later remote-config changes do not
        // reach this instance.
        isNativeEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SOUND_AND_VIBRATION_NATIVE)
        isTranslatorScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.SAT_INFLOW_INT)
        isFinalScreenInterstitialEnabled =
            (mActivity.application as MainApplication).firebaseRemoteConfig.getBoolean(Constants.FINAL_SCREEN_INT)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        isSubscribed = (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.subscriptionStatus ?: false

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
        binding = FragmentSoundAndVibrationSettingsBinding.inflate(inflater)
        // Binding with the view lifecycle stops bound updates once the view is destroyed, even
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()

        // Subscribers never see ads; for others, the native-ad flag chooses between loading a
        // placeholder and hiding the ad area.
        if (!isSubscribed) {
            if (isNativeEnabled) {
                initializeNativeAd()
            } else {
                hideNativeAd(binding.llNativeAd.slNativeAd,
                    binding.rlAdContainer
                )
            }
            // The translator-screen interstitial is preloaded only when its flag is on and this is
            // the first run; otherwise the main-screen one is preloaded if its flag is on.
            // Example: translator flag on, firstRun false, final flag on gives
            // loadMainScreenInterstitialAd.
            if (isTranslatorScreenInterstitialEnabled) {
                if (KeyboardPreferences(mContext).firstRun) {
                    (mActivity as MainActivity).loadTranslatorScreenInterstitialAd()
                } else {
                    if (isFinalScreenInterstitialEnabled) {
                        (mActivity as MainActivity).loadMainScreenInterstitialAd()
                    }
                }
            } else {
                if (isFinalScreenInterstitialEnabled) {
                    (mActivity as MainActivity).loadMainScreenInterstitialAd()
                }
            }
        } else {
            hideNativeAd(binding.llNativeAd.slNativeAd,
                binding.rlAdContainer
            )
        }

        // Also called from loadMainNativeAd after an ad fills its layout.
        scrollToRelevantTab(binding.scMenu,
            binding.mbNextKeyboard
        )
        binding.rlEnableKeyboard.setOnClickListener(this)
        binding.rlSelectKeyboard.setOnClickListener(this)
        binding.rlSelectTheme.setOnClickListener(this)
        // Listeners are attached after initializeView sets the switch states, so the initial
        // isChecked assignments do not write back to preferences.
        binding.swKeySound.setOnCheckedChangeListener(this)
        binding.swKeyVibrate.setOnCheckedChangeListener(this)
        binding.mbNextKeyboard.setOnClickListener(this)
    }

    private fun initializeView() {
        (mActivity as MainActivity).supportActionBar?.title = getString(R.string.sound_and_vibration_settings)
        // The resource default applies when the key was never written. The !! relies on onCreate
        // having already set sharedPreferences.
        binding.swKeySound.isChecked = sharedPreferences?.getBoolean(
            "sound_on",
            resources.getBoolean(R.bool.config_default_sound_enabled)
        )!!
        binding.swKeyVibrate.isChecked = sharedPreferences?.getBoolean(
            "vibrate_on",
            resources.getBoolean(R.bool.config_default_vibration_enabled)
        )!!
    }

    private fun moveToTestKeyboardScreen() {
        val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToTestKeyboardFragment()
        // Only a non-subscriber with an interstitial held by the activity goes through the ad; a
        // null ad falls to the elvis branch and navigates at once.
        if (!isSubscribed) {
            (mActivity as MainActivity).soundAndVibrationSettingsScreenInterstitialAd?.let { ad ->
                if (isNetworkConnected(mContext)) {
                    (mActivity as MainActivity).setAdLoadingUi(true)
                }
                // The ad is shown after 500 ms on the main thread. The loading UI is toggled only
                // when online, so offline the ad is shown without it. The callback is handed the
                // navigation action.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNetworkConnected(mContext)) {
                        (mActivity as MainActivity).setAdLoadingUi(false)
                    }
                    ad.fullScreenContentCallback = SoundAndVibrationSettingsFragmentMoveToTestKeyboardScreenCallback(this@SoundAndVibrationSettingsFragment, action)
                    ad.show(mActivity)
                }, 500)
            } ?: with(findNavController()) {
                navigate(action)
            }
        } else {
            findNavController().navigate(action)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // Any id other than the sound switch writes "vibrate_on"; only the two switches
            // register this listener. apply() writes asynchronously.
            binding.swKeySound.id -> {
                sharedPreferences?.edit()?.putBoolean("sound_on", isChecked)?.apply()
            }
            else -> sharedPreferences?.edit()?.putBoolean("vibrate_on", isChecked)?.apply()
        }
    }

    /**
     * The parameter shadows the field and here refers to the subscription preferences. Only
     * IS_SUBSCRIBED matters. Turning false just clears the flag, and ads return through
     * startAdsCall on the next resume.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == SubscriptionPreferences.IS_SUBSCRIBED) {
            if (sharedPreferences!!.getBoolean(key, false)) {
                isSubscribed = true
                destroyAds()
                hideNativeAd(binding.llNativeAd.slNativeAd,
                    binding.rlAdContainer
                )
            } else {
                isSubscribed = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Ids with no branch are ignored.
            R.id.rl_enable_keyboard -> {
                val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToKeyboardEnableFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_keyboard -> {
                val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToKeyboardSelectionFragment()
                findNavController().navigate(action)
            }
            R.id.rl_select_theme -> {
                val action = SoundAndVibrationSettingsFragmentDirections.actionSoundAndVibrationSettingsFragmentToKeyboardThemeFragment()
                findNavController().navigate(action)
            }
            R.id.mb_next_keyboard -> {
                moveToTestKeyboardScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen starts a new load through
        // updateUIAds.
        if (!isSubscribed && isNativeEnabled) {
            startAdsCall()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        (mActivity.application as MainApplication).billingHandler?.subscriptionPreferences?.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(this)

        if (!isSubscribed && isNativeEnabled) {
            destroyAds()
        }
    }

    /**
     * Holds the host as a MainActivity, which is what lets the casts elsewhere succeed.
     */
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
    }

    /**
     * Only prepares the ad area; the network load starts from startAdsCall in onResume.
     */
    private fun initializeNativeAd() {
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            // An existing ad is destroyed and dropped, so the next load replaces it; the shimmer
            // placeholder only shows when no ad is held.
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            } else {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }
    }

    private fun updateUIAds() {
        // An ad already held is destroyed before a replacement is requested, so at most one ad is
        // kept.
        if (isNetworkConnected(mContext)) {
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            loadMainNativeAd()
        } else {
            // No connection yet: retry later
            adsHandler.removeCallbacks(sendUpdatesAdsToUI)
            // Removing the callback first leaves at most one retry queued.
            adsHandler.postDelayed(sendUpdatesAdsToUI, 10000)
        }
    }

    /**
     * Reveals a held ad or shows the shimmer, then queues updateUIAds with no delay, which
     * replaces any held ad.
     */
    private fun startAdsCall() {
        if (isNetworkConnected(mContext)) {
            showNativeAd(binding.rlAdContainer)
            if (nativeAd != null) {
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
            } else {
                binding.llNativeAd.slNativeAd.startShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.VISIBLE
            }
        } else {
            binding.llNativeAd.slNativeAd.stopShimmer()
            binding.llNativeAd.slNativeAd.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
            binding.llNativeAd.rlNativeAd.visibility = View.GONE
        }

        // Cancelling first keeps only one updateUIAds post pending.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0)
    }

    private fun destroyAds() {
        if (nativeAd != null) {
            nativeAd!!.destroy()
            nativeAd = null
        }
        // Stops the offline retry, so that no load runs after the fragment is gone.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI)
    }

    private fun loadMainNativeAd() {
        // Builds a loader for the native ad unit id from string resources; the ad arrives through
        // forNativeAd, and a failure through the listener.
        val adLoader = AdLoader.Builder(requireContext(), getString(R.string.admob_native))
            .forNativeAd { loadedNativeAd ->
                // An ad that arrives after onDestroy is released at once instead of being kept.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    loadedNativeAd?.destroy()
                    return@forNativeAd
                }
                // Release the previously shown ad before keeping the new one
                if (nativeAd != null) {
                    nativeAd!!.destroy()
                }
                nativeAd = loadedNativeAd
                // Swaps the shimmer placeholder for the ad container before the ad content is
                // filled in.
                binding.llNativeAd.slNativeAd.hideShimmer()
                binding.llNativeAd.slNativeAd.visibility = View.GONE
                binding.llNativeAd.rlNativeAd.visibility = View.VISIBLE
                // Views are filled only while the fragment is visible; a hidden fragment still
                // keeps the ad in nativeAd.
                if (isVisible) {
                    inflateNativeAdView(
                        requireContext(),
                        nativeAd!!,
                        binding.llNativeAd.adView
                    )
                }
                if (isVisible) {
                    scrollToRelevantTab(binding.scMenu,
                        binding.mbNextKeyboard
                    )
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // The failure only hides the divider and shimmer, leaving rlNativeAd's
                    // visibility unchanged.
                    Log.e(LOG_TAG, loadAdError.toString())
                    binding.vDivider.visibility = View.GONE
                    binding.llNativeAd.slNativeAd.hideShimmer()
                    binding.llNativeAd.slNativeAd.visibility = View.GONE
                }
            })
            .build()
        if (!adLoader.isLoading) {
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }
}
