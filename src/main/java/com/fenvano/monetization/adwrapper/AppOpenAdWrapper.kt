/*
 * Puts app-open ad loading and showing behind the inherited enabled flag and otherwise hands the
 * work to AppOpenAdUnit. When the wrapper is disabled, loadAd returns false without touching the
 * unit, and showAd calls only onNextAction, so callers still move on.
 */
package com.fenvano.monetization.adwrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.AppOpenAdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.appopen.AppOpenAd

private const val TAG = "AppOpenWrapper"

class AppOpenAdWrapper(adUnit: AppOpenAdUnit, name: String): AdWrapper<AppOpenAd, AppOpenAdUnit>(adUnit) {
    private val groupName: String = name

    /**
     * The timeout and retries values pass to the unit unchanged; the defaults are 30000L and 0.
     */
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
        onAdShowed: () -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdImpression: () -> Unit,
        onAdClicked: () -> Unit
    ) {
        Log.d(TAG, "showAds group:$groupName")
        if(!enabled) {
            Log.e(TAG, "showAd: $groupName is disabled")
            onNextAction()
            return
        }
        // The unit takes its callbacks in a different order from this method's parameters:
        // onNextAction and onAdShowed come before onAdClosed, and onAdClicked comes before
        // onAdFailedToShow.
        adUnit.showAd(
            activity,
            onNextAction,
            onAdShowed,
            onAdClosed,
            onAdClicked,
            onAdFailedToShow,
            onAdImpression
        )
    }

    val name
        get() = groupName

}
