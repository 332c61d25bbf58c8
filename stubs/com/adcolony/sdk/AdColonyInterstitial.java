package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK, which no registry serves. No request is ever filled, so none is
 * made by the app; show() shows nothing.
 */
public class AdColonyInterstitial {

    public boolean show() {
        return false;
    }

    public boolean isExpired() {
        return true;
    }
}
