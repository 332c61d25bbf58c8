package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK, which no registry serves: a reward, never given here.
 */
public class AdColonyReward {
}
