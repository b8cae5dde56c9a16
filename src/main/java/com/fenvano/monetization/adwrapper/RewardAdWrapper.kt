/*
 * Puts rewarded ad loading and showing behind the inherited enabled flag and otherwise hands the
 * work to RewardAdUnit. When the wrapper is disabled, loadAd returns false, and showAd reports a
 * close instead of a failure. Here groupName is used only in log messages.
 */
package com.fenvano.monetization.adwrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.RewardAdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

private const val TAG = "RewardAdGroup"

class RewardAdWrapper(adUnit: RewardAdUnit, name: String): AdWrapper<RewardedAd, RewardAdUnit>(adUnit) {
    private val groupName: String = name

    suspend fun loadAd(context: Context): Boolean {
        if(!enabled) {
            Log.i(TAG, "loadAd: $groupName is disabled")
            return false
        }
        return adUnit.loadAd(context)
    }

    fun showAd(
        activity: Activity,
        onAdClosed: () -> Unit,
        onUserEarnedReward: (RewardItem) -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdShowed: (String) -> Unit,
        onAdImpression: (String) -> Unit,
        onAdClicked: (String) -> Unit
    ) {
        Log.d(TAG, "showAd: $groupName")
        if(!enabled) {
            Log.e(TAG, "showAd: $groupName disabled")
            // A disabled show ends through onAdClosed, not onAdFailedToShow, and no reward is
            // granted.
            onAdClosed()
            return
        }
        // Unlike the other wrappers, the callbacks pass to the unit in the same order this method
        // receives them.
        adUnit.showAd(activity, onAdClosed, onUserEarnedReward, onAdFailedToShow, onAdShowed, onAdImpression, onAdClicked)
    }
}
