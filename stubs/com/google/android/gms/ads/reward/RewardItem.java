package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads, which no registry serves: the reward of a rewarded video, never
 * given here.
 */
public interface RewardItem {
}
