// Stand-in for Google Mobile Ads' AdListener: hears a native ad load's failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
