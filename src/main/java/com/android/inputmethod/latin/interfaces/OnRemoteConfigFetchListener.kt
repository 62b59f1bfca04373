/*
 * Delivers fetched Remote Config to its caller, possibly null.
 */
package com.android.inputmethod.latin.interfaces

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface OnRemoteConfigFetchListener {
    fun onRemoteConfigFetchListener(remoteConfig: FirebaseRemoteConfig?)
}
