package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which no registry serves: the listener of an interstitial.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
