/*
 * Groups several IronSource native ad units under one alias and decides how they load and which
 * one is handed out. loadAds starts loading on the pool's coroutine scope, either every unit at
 * once or one unit after another. getAd returns the first unit found ready in array order, and can
 * start a load when none is. Both methods check the loading, readiness and enabled state from the
 * AdPool base before acting, while each unit does its own fetching, retrying and status tracking.
 */
package com.fenvano.ads.native_.ir

import android.content.Context
import android.util.Log
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdPool
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The default scope runs on the IO dispatcher with a SupervisorJob, so one failed unit coroutine
 * does not cancel its siblings.
 */
class IronSourceNativeAdPool(
    adList: Array<IronSourceNativeAdUnit>,
    val alias: String,
    private val adLoadStrategy: AdLoadStrategy = AdLoadStrategy.Alternative,
    enable: Boolean,
    reload: Boolean = true,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : AdPool<LevelPlayNativeAd, IronSourceNativeAdUnit>(adList, enabled = enable, coroutineScope = coroutineScope) {
    private val logTag = "ads_IR_NativeAdPool"

    override fun loadAds(
        context: Context,
        timeout: Long,
        retries: Int,
        adLoadCallback: AdCallback?
    ) {
        // A load starts only when nothing is loading, no ad is ready and the pool is enabled;
        // otherwise the call just logs and returns.
        if (isAdLoading.not() && isAdReady.not() && enabled) {
            Log.i(logTag, "loadAds: $alias")
            when (adLoadStrategy) {
                AdLoadStrategy.Parallel -> {
                    Log.i(logTag, "loadAd parallel strategy")
                    // Each unit gets its own coroutine, so all requests run at once and more than
                    // one unit can end up holding an ad.
                    adList.forEach {
                        coroutineScope.launch {
                            loadUnit(it, context, timeout, retries, adLoadCallback)
                        }
                    }
                }

                AdLoadStrategy.Alternative -> {
                    Log.i(logTag, "loadAd alternative strategy")
                    coroutineScope.launch {
                        loadAlternatively(context, timeout, retries, adLoadCallback)
                    }
                }

                else -> {}
            }
        } else {
            Log.i(logTag, "loadAds: $alias is already loading or ready: status=$status or enable = ${enabled}")
        }
    }

    override fun getAd(
        context: Context,
        loadIfNotExist: Boolean,
        adLoadCallback: AdCallback?
    ): IronSourceNativeAdUnit? {
        if (!enabled) return null

        // While a load is in progress this returns null, even if some unit already holds a ready
        // ad.
        if (isAdLoading) return null

        adList.forEach {
            if (it.isAdReady) {
                return it
            }
        }

        if (loadIfNotExist) {
            // The defaults of loadAds apply for timeout and retries; the caller's callback is
            // passed on.
            loadAds(context, adLoadCallback = adLoadCallback)
        }
        return null
    }

    private suspend fun loadUnit(unit: IronSourceNativeAdUnit, context: Context, timeout: Long, retries: Int, adLoadCallback: AdCallback?) =
        unit.loadAd(context, timeout, retries, adLoadCallback)

    // Loads the units one after another until one is ready
    private suspend fun loadAlternatively(context: Context, timeout: Long, retries: Int, adLoadCallback: AdCallback?) {
        // The next unit is tried only when the current one is still not ready after its whole
        // load, including its own retries and timeout.
        for (unit in adList) {
            loadUnit(unit, context, timeout, retries, adLoadCallback)
            if (unit.isAdReady) break
        }
    }
}
