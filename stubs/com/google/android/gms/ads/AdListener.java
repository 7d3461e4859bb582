/*
 * Stand-in for the ad service's listener (the ad service is not rebuilt here): only the
 * members that the app calls, under the names that it calls. Every callback does nothing
 * unless the app overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** A shown ad was closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
