package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK, which no registry serves: the listener of a reward.
 */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
