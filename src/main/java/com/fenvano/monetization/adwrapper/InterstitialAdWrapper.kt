/*
 * Puts interstitial ad loading and showing behind the inherited enabled flag and otherwise hands
 * the work to InterstitialAdUnit. A disabled wrapper returns false from loadAd without calling the
 * unit. It also skips the unit entirely in showAd and invokes onNextAction instead.
 */
package com.fenvano.monetization.adwrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.InterstitialAdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd

private const val TAG = "InterstitialAdWrapper"

class InterstitialAdWrapper(adUnit: InterstitialAdUnit, name: String): AdWrapper<InterstitialAd, InterstitialAdUnit>(adUnit) {
    private val groupName: String = name

    suspend fun loadAd(context: Context, timeout: Long = 30000L, retries: Int = 0): Boolean {
        if(!enabled) {
            Log.i(TAG, "loadAd: $groupName is disabled")
            return false
        }
        return adUnit.loadAd(context, timeout,retries)
    }

    fun showAd(
        activity: Activity,
        onAdClosed: () -> Unit,
        onNextAction: () -> Unit,
        onInterstitialShow: () -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdImpression: () -> Unit,
        onAdClicked: () -> Unit
    ) {
        Log.d(TAG, "showAds group:$groupName")
        if(!enabled) {
            Log.e(TAG, "showAd: $groupName is disabled")
            // No other callback fires on this path, so onNextAction is the only signal the caller
            // gets that the ad was skipped.
            onNextAction()
            return
        }
        // The callbacks are reordered for the unit: onNextAction and onInterstitialShow go first,
        // then onAdClosed, and onAdClicked comes before onAdFailedToShow.
        adUnit.showAd(
            activity,
            onNextAction,
            onInterstitialShow,
            onAdClosed,
            onAdClicked,
            onAdFailedToShow,
            onAdImpression
        )
    }

    val name
        get() = groupName
}
