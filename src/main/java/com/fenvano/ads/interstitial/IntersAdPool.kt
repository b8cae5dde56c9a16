/*
 * Treats several interstitial ad units as one pool: loadAds loads them in the pool's coroutine
 * scope, all at once or one by one until one is ready, and getAd hands out the first ready unit in
 * list order. showAds refuses while disabled, unsafe or not ready, calling nextAction then
 * adClosed with an empty id; with reload, a wrapping callback starts a new load after the
 * impression.
 */
package com.fenvano.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.ads.SplashIntersAds
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdPool
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The default scope uses Dispatchers.IO with a SupervisorJob, so one failed load coroutine does
 * not cancel the others.
 */
class IntersAdPool(
    adList: Array<IntersAdUnit>,
    val alias: String,
    val adLoadStrategy: AdLoadStrategy = AdLoadStrategy.Alternative,
    var shouldCheckSafeWhenShow: Boolean = true,
    enable: Boolean,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : AdPool<InterstitialAd, IntersAdUnit>(
    adList,
    enabled = enable,
    coroutineScope = coroutineScope
) {

    val logTag = "ads_IntersAdPool"

    override fun loadAds(
        context: Context,
        timeout: Long,
        retries: Int,
        adLoadCallback: AdCallback?
    ) {
        // A call while loading or already holding a ready ad only logs and returns.
        if (isAdLoading || isAdReady) {
            Log.i(logTag, "loadAds: ${alias} is already loading or ready: status=${status}")
            return
        }
        Log.i(logTag, "loadAds: ${alias}")
        when (adLoadStrategy) {
            AdLoadStrategy.Parallel -> {
                Log.i(logTag, "loadAdInParallel strategy")
                // One coroutine per unit, all sharing adLoadCallback, so several units may report
                // and end up ready.
                adList.forEach {
                    coroutineScope.launch {
                        it.loadAd(context, timeout, retries, adLoadCallback)
                    }
                }
            }

            AdLoadStrategy.Alternative -> {
                Log.i(logTag, "loadAdInAlternative strategy")
                coroutineScope.launch {
                    // Load the units one after another until one is ready
                    for (unit in adList) {
                        unit.loadAd(context, timeout, retries, adLoadCallback)
                        // Checked after each loadAd returns; a ready unit ends the loop, so later
                        // units are not loaded.
                        if (unit.isAdReady) break
                    }
                }
            }

            else -> {}
        }
    }

    fun showAds(
        activity: Activity,
        reload: Boolean,
        loadIfNotExist: Boolean = false,
        adShowCallback: AdCallback? = null
    ) {
        Log.d(logTag, "showAds pool: ${alias}")
        if (!enabled) {
            Log.e(logTag, "showAds: pool ${alias} disabled")
            // nextAction comes before adClosed, with an empty id since no unit was shown.
            adShowCallback?.nextAction()
            adShowCallback?.adClosed("")
            return
        }
        // With the check on, nothing shows while SplashIntersAds.safeForOtherInters is false.
        if (shouldCheckSafeWhenShow && !SplashIntersAds.safeForOtherInters) {
            Log.e(logTag, "showAds: pool ${alias} not safe for other inters")
            adShowCallback?.nextAction()
            adShowCallback?.adClosed("")
            return
        }
        if (status != AdStatus.Ready) {
            Log.e(logTag, "showAds: pool ${alias} not ready")
            // With loadIfNotExist, getAd starts the load here, as this path returns before it.
            getAd(activity, loadIfNotExist = loadIfNotExist)
            adShowCallback?.nextAction()
            adShowCallback?.adClosed("")
            return
        }
        // A null from getAd skips the show and fires no callback.
        getAd(activity, loadIfNotExist = loadIfNotExist)?.apply {
            if (reload) {
                // Forwards every event and reloads the pool once the ad has made an impression
                showAd(activity, object : AdCallback() {
                    override fun adClicked(adUnitId: String) {
                        // Calls AppOpenManager.disableAppOpenResumeOnce before the click is
                        // forwarded to the caller.
                        AppOpenManager.disableAppOpenResumeOnce()
                        adShowCallback?.adClicked(adUnitId)
                    }

                    override fun adClosed(adUnitId: String) {
                        adShowCallback?.adClosed(adUnitId)
                    }

                    override fun adFailToShow(adUnitId: String, error: AdError) {
                        adShowCallback?.adFailToShow(adUnitId, error)
                    }

                    override fun adFailed(adUnitId: String, error: AdError) {
                        adShowCallback?.adFailed(adUnitId, error)
                    }

                    override fun adImpression(adUnitId: String) {
                        adShowCallback?.adImpression(adUnitId)
                        // Reloading at impression overlaps the next load with the ad on screen;
                        // timeout and retries come from loadAds defaults.
                        this@IntersAdPool.loadAds(activity, adLoadCallback = adShowCallback)
                    }

                    override fun adPaid(value: AdValue) {
                        adShowCallback?.adPaid(value)
                    }

                    override fun adShown(adUnitId: String) {
                        adShowCallback?.adShown(adUnitId)
                    }

                    override fun nextAction() {
                        adShowCallback?.nextAction()
                    }
                })
            } else {
                // Without reload the caller's callback goes straight to the unit and no reload
                // follows.
                showAd(activity, adShowCallback)
            }
        }

    }

    /**
     * Earlier units win: with A, B, C where B and C are ready, B is returned. With none ready and
     * loadIfNotExist, a load starts (30000L timeout, 2 retries) in the background, so this call
     * still returns null.
     */
    override fun getAd(context: Context, loadIfNotExist: Boolean, adLoadCallback: AdCallback?): IntersAdUnit? {
        for (intersUnitAd in adList) {
            if (intersUnitAd.isAdReady) {
                return intersUnitAd
            }
        }
        if (loadIfNotExist) {
            loadAds(context, 30000L, 2, adLoadCallback)
        }
        return null
    }
}
