/*
 * Collects stateless helpers used across the keyboard's screens: window and transition setup,
 * system-service queries about network and input-method state, clipboard and share actions, a
 * shell-based system property read, native ad binding and visibility, and a timed swap animation.
 * No function keeps state between calls, and each one fetches the system service it needs from the
 * given Context. inflateNativeAdView fills the ad container before showNativeAd reveals it.
 * flipViews reports completion through a timer rather than an animation listener.
 */
package com.android.inputmethod.latin.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.transition.Transition

import com.android.inputmethod.latin.LatinIME
import com.android.inputmethod.latin.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.transition.MaterialFadeThrough

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Date

fun setFullscreen(window: Window) {
    // Hides both status and navigation bars; the swipe behavior lets them reappear temporarily and
    // then hide again on their own, instead of staying visible after a swipe.
    val windowController = WindowCompat.getInsetsController(window, window.decorView)
    windowController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    windowController.hide(WindowInsetsCompat.Type.systemBars())
}

fun getTransition(): Transition {
    return MaterialFadeThrough().apply {
        duration = 500L
    }
}

fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On API 23 and above a network counts only if it is the active one and carries one of the
    // four listed transports; below that, the connected flag of the deprecated NetworkInfo is
    // used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Either lookup can return null when there is no usable network, which is reported as not
        // connected.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
               capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
               capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
               capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    } else {
        val activeNetwork = connectivityManager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return activeNetwork != null && activeNetwork.isConnected
    }
}

fun isInputMethodEnabled(context: Context): Boolean {
    val packageName = context.packageName
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Enabled means listed among the user's enabled keyboards, matched by this app's package,
    // which is weaker than being the selected default that isInputMethodSelected checks.
    for (inputMethod in inputMethodManager.enabledInputMethodList) {
        if (inputMethod.packageName == packageName) {
            return true
        }
    }
    return false
}

fun isInputMethodSelected(context: Context): Boolean {
    val defaultInputMethod = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.DEFAULT_INPUT_METHOD
    )
    // The secure setting holds a flattened component name; when it is unset the result stays null,
    // so the comparison below returns false.
    val componentName = defaultInputMethod?.let { ComponentName.unflattenFromString(it) }
    val expectedName = ComponentName(context, LatinIME::class.java)
    return expectedName == componentName
}

fun dismissKeyboard(context: Context, activity: Activity) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val currentFocus = activity.currentFocus
    // Without a focused view there is no window token to hide from, so the call is skipped.
    if (currentFocus != null) {
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun copyText(context: Context, text: String) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboardManager.setPrimaryClip(clip)
    Toast.makeText(context, "Copied to clipboard.", Toast.LENGTH_SHORT).show()
}

fun shareDetail(context: Context, body: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.hindi_translator_keyboard))
    shareIntent.putExtra(Intent.EXTRA_TEXT, body)
    context.startActivity(Intent.createChooser(shareIntent, "Share via"))
}

fun isDeviceRunningMIUI11(): Boolean {
    // True only when the property text equals v11 ignoring case, so a null or empty result from
    // getSystemProperty gives false.
    val property = getSystemProperty("ro.miui.ui.version.name")
    return !TextUtils.isEmpty(property) && "v11".equals(property, ignoreCase = true)
}

fun getSystemProperty(propName: String): String? {
    var input: BufferedReader? = null
    val line: String?
    try {
        // Runs the getprop shell command and keeps only the first line of its output; an
        // IOException makes the function return null.
        val p = Runtime.getRuntime().exec("getprop $propName")
        input = BufferedReader(InputStreamReader(p.inputStream), 1024)
        line = input.readLine()
        input.close()
    } catch (ex: IOException) {
        return null
    } finally {
        if (input != null) {
            try {
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    return line
}

fun scrollToRelevantTab(scrollView: ScrollView, scrollToView: View) {
    // scrollToDescendant needs API 29; older devices scroll vertically to the target's bottom
    // edge, which is a coordinate within the target's own parent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        scrollView.scrollToDescendant(scrollToView)
    } else {
        scrollView.scrollTo(0, scrollToView.bottom)
    }
}

/**
 * Binds a loaded NativeAd to a NativeAdView laid out with the expected ids; each optional slot is
 * hidden when the ad lacks that asset and shown with its value otherwise, so a reused view gets
 * every optional slot's visibility reset.
 */
fun inflateNativeAdView(context: Context, nativeAd: NativeAd, adView: NativeAdView) {
    // Register the asset views with the ad view.
    adView.headlineView = adView.findViewById(R.id.tv_ad_headline)
    adView.iconView = adView.findViewById(R.id.iv_ad_icon)
    adView.callToActionView = adView.findViewById(R.id.mb_ad_call_to_action)
    adView.starRatingView = adView.findViewById(R.id.tv_ad_rating)
    adView.advertiserView = adView.findViewById(R.id.tv_ad_advertiser)
    adView.mediaView = adView.findViewById(R.id.ad_media)
    adView.priceView = adView.findViewById(R.id.tv_ad_price)
    adView.storeView = adView.findViewById(R.id.tv_ad_store)

    (adView.callToActionView as MaterialButton?)?.text = nativeAd.callToAction

    if (nativeAd.headline.isNullOrEmpty()) {
        adView.headlineView?.visibility = View.GONE
    } else {
        adView.headlineView?.visibility = View.VISIBLE
        (adView.headlineView as TextView?)?.text = nativeAd.headline
    }

    // This method tells the Google Mobile Ads SDK that we've populated our media view
    // with media assets from this NativeAd
    adView.mediaView?.setMediaContent(nativeAd.mediaContent!!)

    // Let image children of the media view adjust their bounds.
    adView.mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        // adjustViewBounds lets each image child resize to keep its drawable's aspect ratio inside
        // the media view.
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
        }
    })

    if (nativeAd.icon == null) {
        adView.iconView?.visibility = View.GONE
    } else {
        (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
        adView.iconView?.visibility = View.VISIBLE
    }

    if (nativeAd.starRating == null) {
        adView.starRatingView?.visibility = View.GONE
    } else {
        // The rating is shown as a float string, so 4.5 stays 4.5 and 4 becomes 4.0, and is
        // inserted into the rating_placeholder text.
        val ratingStr = nativeAd.starRating!!.toFloat().toString()
        (adView.starRatingView as MaterialTextView).text =
            String.format(context.getString(R.string.rating_placeholder), ratingStr)
        adView.starRatingView?.visibility = View.VISIBLE
    }

    if (nativeAd.advertiser.isNullOrEmpty()) {
        adView.advertiserView?.visibility = View.GONE
    } else {
        (adView.advertiserView as MaterialTextView?)?.text = nativeAd.advertiser
        adView.advertiserView?.visibility = View.VISIBLE
    }

    // Price and store are prefixed with the dot string and padding spaces, separating them from
    // the text that precedes them.
    if (nativeAd.price.isNullOrEmpty()) {
        adView.priceView?.visibility = View.GONE
    } else {
        (adView.priceView as MaterialTextView?)?.text = String.format(
            "  ${context.getString(R.string.dot)}   %s", nativeAd.price)
        adView.priceView?.visibility = View.VISIBLE
    }

    if (nativeAd.store.isNullOrEmpty()) {
        adView.storeView?.visibility = View.GONE
    } else {
        (adView.storeView as MaterialTextView?)?.text = String.format(
            "  ${context.getString(R.string.dot)}   %s",nativeAd.store)
        adView.storeView?.visibility = View.VISIBLE
    }

    // Set last, after all asset views are registered and filled, so the SDK links this ad to those
    // views for tracking and clicks.
    adView.nativeAd = nativeAd
}

fun showNativeAd(adContainer: View) {
    adContainer.visibility = View.VISIBLE
}

fun hideNativeAd(shimmerLayout: ShimmerFrameLayout, adContainer: View) {
    if (shimmerLayout.isShimmerStarted) {
        shimmerLayout.stopShimmer()
    }
    adContainer.visibility = View.GONE
}

// Utility method to check how much time has passed since ad load time.
fun wasLoadTimeLessThanNHoursAgo(numHours: Long, loadTime: Long): Boolean {
    // Example: numHours 4 gives a limit of 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000
    // ms) returns true, and one loaded exactly 4 hours ago returns false because the comparison is
    // strict.
    val dateDifference = Date().time - loadTime
    val numMilliSecondsPerHour: Long = 3600000
    return dateDifference < numMilliSecondsPerHour * numHours
}

/**
 * Adds the view's x to each ancestor's x, stopping at the root's direct child, which gives a
 * root-relative position; e.g. x 10 inside a parent at x 40 whose parent is the root gives 50.
 */
private fun getRelativeX(myView: View): Float {
    return if (myView.parent === myView.rootView) myView.x else myView.x + getRelativeX(
        myView.parent as View
    )
}

/**
 * Same climb as getRelativeX, applied to the vertical axis.
 */
private fun getRelativeY(myView: View): Float {
    return if (myView.parent === myView.rootView) myView.y else myView.y + getRelativeY(
        myView.parent as View
    )
}

fun flipViews(firstView: View, secondView: View, onFinishCallback: () -> Unit) {
    val firstViewStartX = getRelativeX(firstView)
    val firstViewStartY = getRelativeY(firstView)
    val secondViewStartX = getRelativeX(secondView)
    val secondViewStartY = getRelativeY(secondView)

    val deltaX = secondViewStartX - firstViewStartX
    val deltaY = secondViewStartY - firstViewStartY

    // ViewPropertyAnimator starts these 100 ms moves by itself on the next frame, so no start call
    // is needed; only the translation changes, while layout positions stay the same.
    firstView.animate()
        .xBy(deltaX)
        .yBy(deltaY)
        .setDuration(100)
    secondView.animate()
        .xBy(-deltaX)
        .yBy(-deltaY)
        .setDuration(100)

    // The timer waits 110 ms, 10 ms past the animation length; because the interval equals the
    // total, onTick does no work and onFinish fires once.
    val millisInFuture = 100L + 10
    val countDownInterval = millisInFuture

    val animationCallback = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            onFinishCallback()
        }
    }

    animationCallback.start()
}
