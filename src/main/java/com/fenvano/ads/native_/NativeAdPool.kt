/*
 * Groups several native ad units under one alias, starts loading them with either the parallel or
 * the alternative strategy, and hands back the first unit that reports a ready ad. Loading runs on
 * the pool's coroutine scope, which by default uses the IO dispatcher with a SupervisorJob, so one
 * failed child does not cancel its siblings.
 */
package com.fenvano.ads.native_

import android.content.Context
import android.util.Log
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdPool
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ads.nativead.NativePoolLoader
import ads.nativead.NativeUnitLoader

class NativeAdPool(
    adList: Array<NativeAdUnit>,
    val alias: String,
    private val adLoadStrategy: AdLoadStrategy = AdLoadStrategy.Alternative,
    enable: Boolean,
    reload: Boolean = true,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : AdPool<NativeAd, NativeAdUnit>(adList, enabled = enable, coroutineScope = coroutineScope) {

    private val logTag = "ads_NativeAdPool"

    override fun loadAds(context: Context, timeout: Long, retries: Int, adLoadCallback: AdCallback?) {
        // Repeated calls, including those made from getAd while a load is under way, return here
        // without starting another load.
        if (isAdLoading || isAdReady || !enabled) {
            Log.i(
                logTag,
                "loadAds: $alias is already loading or ready: status=$status or enable = $enabled"
            )
            return
        }
        Log.i(logTag, "loadAds: $alias")

        when (adLoadStrategy) {
            AdLoadStrategy.Parallel -> {
                Log.i(logTag, "loadAd parallel strategy")
                // Each unit gets its own coroutine and loader, so all of them load at once with
                // the same timeout and retries.
                for (ad in adList) {
                    coroutineScope.launch {
                        NativeUnitLoader(ad, context, timeout, retries).load()
                    }
                }
            }

            AdLoadStrategy.Alternative -> {
                Log.i(logTag, "loadAd alternative strategy")
                coroutineScope.launch {
                    // One loader receives the whole pool and the pool's units are not iterated
                    // here.
                    NativePoolLoader(this@NativeAdPool, context, timeout, retries).load()
                }
            }

            else -> {}
        }
    }

    override fun getAd(context: Context, loadIfNotExist: Boolean, adLoadCallback: AdCallback?): NativeAdUnit? {
        if (!enabled) return null
        // Units are checked in array order, so an earlier ready unit always wins over a later one.
        adList.forEach { if (it.isAdReady) return it }
        // Loading is asynchronous, so even when a load is triggered, this call still returns null.
        if (loadIfNotExist) loadAds(context)
        return null
    }
}
