/*
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): no ad
 * server is reached, so every load fails and the banner's layout stays hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports the failure on the main looper, once the caller has returned. */
    public void loadAd(AdRequest request) {
        // Unlike the real banner, a missing size or unit ID never throws.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.NO_AD_SERVER);
        });
    }
}
