/*
 * Tracks user consent through the User Messaging Platform and starts the Mobile Ads SDK once ads
 * may be requested. requestConsentForm refreshes consent info, shows the form when required, saves
 * to KeyboardPreferences whether consent was obtained, and then initializes ads. The other methods
 * read the cached consent and privacy-options state, returning flags or display strings. A single
 * AtomicBoolean per instance makes ad initialization run at most once, even though two paths can
 * trigger it.
 */
package com.android.inputmethod.latin.util

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.inputmethod.latin.preference.KeyboardPreferences
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

class GDPRConsent(context: Context) {

    // Create a boolean variable to track whether the Google Mobile Ads SDK has been initialized
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private val mContext: Context = context
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mContext)

    fun requestConsentForm(doReset: Boolean, activity: Activity) {
        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Reset clears the stored consent, so the update below treats the user as if they had
        // never answered.
        if (doReset) {
            consentInformation.reset()
        }

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            // callback if successful
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        // Consent gathering failed.
                        Log.w(
                            "Consent Log",
                            String.format("%s: %s", loadAndShowError.errorCode, loadAndShowError.message)
                        )
                    }

                    // The revoke option is stored as true only when consent was actually obtained;
                    // not-required or failed cases store false, since a load error still reaches
                    // this line.
                    KeyboardPreferences(activity).showRevokeConsent = (
                        consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED)
                    // With GDPR consent handled (or is N/A), we can now initialize ads.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            // callback if failed
            { requestConsentError ->
                // Consent gathering failed.
                Log.w(
                    "Consent Log",
                    String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
                )
            })

        // Checked right after the request is issued, before its callbacks run, so consent stored
        // in an earlier session can start ads without waiting for the update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and
        // initializes; later calls from the success callback or the direct check return early.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        MobileAds.initialize(mContext)
    }

    fun showRevokeConsent(): Boolean {
        val keyboardPreferences = KeyboardPreferences(mContext)
        return keyboardPreferences.showRevokeConsent
    }

    /**
     * Maps the UMP consent status to a display string; UNKNOWN or any other value gives unknown.
     */
    fun getConsentStatus(): String {
        return if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            "obtained"
        }
        else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            "required"
        }
        else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            "not required"
        }
        else {
            "unknown"
        }
    }

    fun getConsentPrivacyStatus(): String {
        return if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            "not required"
        }
        else if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            "required"
        }
        else {
            "unknown"
        }
    }

    /**
     * Based on the privacy-options requirement rather than the consent status, so it reports
     * whether a privacy-options entry point must be offered.
     */
    fun isConsentRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }
}
