/*
 * Pools several app-open ad units under one alias and picks which one to load and show. loadAds
 * starts loading either on every unit at once or on the units in order. getAd returns the first
 * ready unit in list order. showAds shows that unit and, when asked, loads the pool again once an
 * impression is reported. Loading runs on the pool's coroutine scope, which by default uses the IO
 * dispatcher with a supervisor job, so one failing load does not cancel the other launched loads.
 */
package com.fenvano.ads.openapp

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.AnalyticsManager
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdPool
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The units are spread into a new array for the base pool, so later changes to the caller's array
 * do not reach it; adLoadStrategy picks how loadAds walks through them.
 */
class AppOpenAdPool(
    adList: Array<out AppOpenAdUnit>,
    private val alias: String,
    private val adLoadStrategy: AdLoadStrategy = AdLoadStrategy.Alternative,
    enable: Boolean,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) :
    AdPool<AppOpenAd, AppOpenAdUnit>(
        arrayOf(*adList),
        enabled = enable,
        coroutineScope = coroutineScope
    ) {

    private val logTag = "ads_AppOpenAdPool"

    override fun loadAds(
        context: Context,
        timeout: Long,
        retries: Int,
        adLoadCallback: AdCallback?
    ) {
        // A call made while a load is running or an ad is ready returns at once, so repeated calls
        // do not start duplicate loads.
        if (isAdLoading || isAdReady) {
            Log.i(logTag, "loadAds: $alias is already loading or ready: status=$status")
            return
        }
        Log.i(logTag, "loadAds: $alias")
        when (adLoadStrategy) {
            AdLoadStrategy.Parallel -> {
                // Parallel loading: Load all ads in the pool asynchronously
                Log.i(logTag, "loadAdInParallel strategy")

                adList.forEach { unit ->
                    coroutineScope.launch {
                        unit.loadAd(context, timeout, retries, adLoadCallback)
                    }
                }
            }

            AdLoadStrategy.Alternative -> {
                Log.i(logTag, "loadAdInAlternative strategy")
                coroutineScope.launch {
                    // Load the units one after another until one of them is ready
                    for (unit in adList) {
                        unit.loadAd(context, timeout, retries, adLoadCallback)
                        // The check runs only after loadAd returns, so the loop stops early only
                        // if that unit has finished loading by then; otherwise every unit is asked
                        // in turn.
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
        Log.d(logTag, "showAds pool: $alias")
        // A disabled pool still calls nextAction, so the caller's flow carries on without an ad.
        if (!enabled) {
            Log.e(logTag, "showAds: pool $alias disabled")
            adShowCallback?.nextAction()
            return
        }
        if (status != AdStatus.Ready) {
            Log.e(logTag, "showAds: pool $alias not ready")
            // With loadIfNotExist, getAd starts the load here, as this path returns before it.
            getAd(activity, loadIfNotExist)
            adShowCallback?.nextAction()
            return
        }
        // If getAd finds no ready unit here, nothing is shown and no callback fires.
        getAd(activity, loadIfNotExist)
            ?.let {
                // With reload, the caller's callback is wrapped so that impressions and clicks are
                // also logged as analytics events named after the alias. The pool starts loading
                // again right after the impression, using the timeout and retries that loadAds
                // takes by default.
                if (reload) {
                    it.showAd(activity, object : AdCallback() {
                        override fun adImpression(adUnitId: String) {
                            AnalyticsManager.logEvent("${alias}_impression")
                            adShowCallback?.adImpression(adUnitId)
                            loadAds(activity, adLoadCallback = adShowCallback)
                        }

                        override fun adPaid(value: AdValue) {
                            adShowCallback?.adPaid(value)
                        }

                        override fun adFailToShow(adUnitId: String, error: AdError) {
                            adShowCallback?.adFailToShow(adUnitId, error)
                        }

                        override fun adFailed(adUnitId: String, error: AdError) {
                            adShowCallback?.adFailed(adUnitId, error)
                        }

                        override fun adClicked(adUnitId: String) {
                            AnalyticsManager.logEvent("${alias}_clicked")
                            adShowCallback?.adClicked(adUnitId)
                        }

                        override fun adShown(adUnitId: String) {
                            adShowCallback?.adShown(adUnitId)
                        }

                        override fun adClosed(adUnitId: String) {
                            adShowCallback?.adClosed(adUnitId)
                        }

                        override fun nextAction() {
                            adShowCallback?.nextAction()
                        }
                    })
                } else {
                    // Without reload, the caller's callback is passed straight through, so no
                    // analytics event is logged and no new load starts.
                    it.showAd(activity, adShowCallback)
                }
            }
    }

    override fun getAd(
        context: Context,
        loadIfNotExist: Boolean,
        adLoadCallback: AdCallback?
    ): AppOpenAdUnit? {
        // Find and return the first available ad that is ready to show
        // If loadIfNotExist is true, start loading the ads if none are available
        adList.forEach {
            if (it.isAdReady) {
                return it
            }
        }
        if (loadIfNotExist) {
            // The fallback load uses a timeout of 30000 and 2 retries, but this call still returns
            // null, so the caller must ask again once loading has finished.
            loadAds(context, 30000L, 2, adLoadCallback)
        }
        return null
    }
}
