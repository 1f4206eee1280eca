// Stand-in for the Mobile Ads InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(y2.a_2 ad) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
