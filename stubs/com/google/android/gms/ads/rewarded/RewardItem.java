/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads): the reward a
 * shown rewarded ad hands over; the code only passes it on.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
