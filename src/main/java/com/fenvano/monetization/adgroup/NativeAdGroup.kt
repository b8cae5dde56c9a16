/*
 * Keeps a set of native ad wrappers as one group, hands out the first ready ad, and starts loading
 * when none is ready. Loading follows the load mechanism: either one load job per wrapper running
 * in parallel, or a single job that is given the whole group. Jobs run in the group's coroutine
 * scope, which defaults to the IO dispatcher. A caller that gets null from getLoadedAd has already
 * set off a load and can ask again later.
 */
package com.fenvano.monetization.adgroup

import ads.preload.NativeAdGroupLoadJob
import ads.preload.NativeAdWrapperLoadJob
import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.NativeAdUnit
import com.fenvano.monetization.adwrapper.NativeAdWrapper
import com.fenvano.monetization.enums.AdLoadMechanism
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdGroup(
    adWrappers: Array<NativeAdWrapper>,
    val name : String,
    val loadMechanism: AdLoadMechanism = AdLoadMechanism.Alternative,
    val defaultReload: Boolean = true,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
)  : AdUnitGroup<NativeAd, NativeAdUnit, NativeAdWrapper>(*adWrappers, coroutineScope = coroutineScope) {
    /**
     * Wrappers are scanned in array order, so the earliest Ready wrapper wins. When none is Ready,
     * this starts a load and returns null right away instead of waiting.
     */
    fun getLoadedAd(context: Context) : NativeAdUnit? {
        for (wrapper in adWrappers){
            if (wrapper.status == AdStatus.Ready) {
                return wrapper.adUnit
            }
        }
        loadAds(context)
        return null
    }
    fun loadAds(context: Context){
        // No jobs are launched while isAdLoading or isAdReady is true, so repeated calls during a
        // load only log the current status.
        if (!isAdLoading && !isAdReady){
            Log.i("NativeAdGroup", "loadAds: $name")
            when(loadMechanism){
                AdLoadMechanism.SameTime -> {
                    Log.i("NativeAdGroup", "loadSameTime")
                    for (wrapper in adWrappers){
                        coroutineScope.launch {
                            NativeAdWrapperLoadJob(wrapper, context).run()
                        }
                    }
                }
                AdLoadMechanism.Alternative ->{
                    Log.i("NativeAdGroup", "loadAlternative")
                    coroutineScope.launch {
                        NativeAdGroupLoadJob(this@NativeAdGroup, context).run()
                    }
                }
            }
        } else{
            Log.i("NativeAdGroup", "loadAds: $name is already loading or ready: status=$status")
        }
    }
    fun reloadAds(context: Context, reload:Boolean? = null) {
        // An explicit reload argument overrides defaultReload, and null falls back to it. loadAds
        // still applies its own guard against duplicate loads.
        if (reload ?: defaultReload) {
            loadAds(context)
        }
    }

}
