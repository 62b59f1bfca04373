// Stand-in for the Google Mobile Ads service (not an SDK class): a load gives a blank ad while the
// device reports a network (the app's own isNetworkConnected in util/Extensions.kt) and a network
// error (code 2) while it does not; every callback is posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.inputmethod.latin.util.ExtensionsKt;

import java.util.function.Consumer;

public final class StandInAdService {
    private StandInAdService() {}

    public static void load(Context context, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        boolean online = ExtensionsKt.isNetworkConnected(context);
        post(() -> {
            if (online) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError(2, "Network error."));
            }
        });
    }

    /** A full-screen ad is shown and at once dismissed. */
    public static void show(FullScreenContentCallback callback) {
        if (callback == null) return;
        post(callback::onAdShowedFullScreenContent);
        post(callback::onAdDismissedFullScreenContent);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
