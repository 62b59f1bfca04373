// Stand-in for the Google Mobile Ads service (not an SDK class): a load gives a blank ad while the
// device reports a network (the app's own test in util/Extensions.kt) and a network error (code 2)
// while it does not; every callback is posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class StandInAdService {
    private StandInAdService() {}

    public static void load(Context context, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        boolean online = isOnline(context);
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

    private static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
    }
}
