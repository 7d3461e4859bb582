/*
 * Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here): no ad
 * server is reached, so every load fails and no ad is ever ready to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Names the ad unit; with no ad server the stand-in has no use for it. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports the failure on the main looper, once the caller has returned, to the listener set
     * by then.
     */
    public void loadAd(AdRequest request) {
        // Unlike the real ad, a missing unit ID never throws here.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.NO_AD_SERVER);
        });
    }

    /** Whether an ad has loaded: never, with no ad server. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none to show. */
    public void show() {
    }
}
