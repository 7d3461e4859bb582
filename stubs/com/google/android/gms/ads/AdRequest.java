/*
 * Stand-in for the ad service's request (the ad service is not rebuilt here): it carries
 * nothing, since no ad server is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code that every load reports: there is no ad server to answer. */
    static final int NO_AD_SERVER = 0;

    AdRequest() {
    }

    public static class Builder {

        /** Names a test device; the stand-in has no use for it. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
