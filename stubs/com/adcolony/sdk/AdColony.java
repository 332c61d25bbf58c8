package com.adcolony.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK, which no registry serves. No ad is ever filled: each request is
 * answered "not filled" for its zone, so no reward is given.
 */
public final class AdColony {

    private AdColony() {
    }

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        listener.onRequestNotFilled(new AdColonyZone());
        return true;
    }
}
