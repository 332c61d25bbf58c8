package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK, which no registry serves: the options of an ad request, which
 * no ad here ever shows.
 */
public class AdColonyAdOptions {

    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        return this;
    }
}
