/*
 * Groups rewarded ad wrappers so a caller can load and show one rewarded ad without picking a
 * wrapper. loadAds starts either one load job per wrapper or one job for the whole group in the
 * group's coroutine scope. showAd checks enabled and the group status, shows the first Ready
 * wrapper, and forwards that wrapper's callbacks with added logging. After an impression it can
 * start the next load. Each early exit in showAd calls onNextAction so the caller's flow
 * continues.
 */
package com.fenvano.monetization.adgroup

import ads.preload.RewardAdGroupLoadJob
import ads.preload.RewardAdWrapperLoadJob
import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.RewardAdUnit
import com.fenvano.monetization.adwrapper.RewardAdWrapper
import com.fenvano.monetization.enums.AdLoadMechanism
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardAdGroup(
    adWrappers: Array<RewardAdWrapper>,
    val name : String,
    val loadMechanism: AdLoadMechanism = AdLoadMechanism.Alternative,
    val defaultReload: Boolean = true,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
)  : AdUnitGroup<RewardedAd, RewardAdUnit, RewardAdWrapper>(*adWrappers, coroutineScope = coroutineScope) {
    fun loadAds(context: Context){
        // Nothing is launched while isAdLoading or isAdReady is true, which keeps repeated calls
        // from starting overlapping loads.
        if (!isAdLoading && !isAdReady){
            Log.i("RewardAdGroup", "loadAds: $name")
            when(loadMechanism){
                // SameTime launches a separate coroutine for each wrapper, so every wrapper
                // requests its ad at once.
                AdLoadMechanism.SameTime -> {
                    Log.i("RewardAdGroup", "loadSameTime")
                    for (wrapper in adWrappers){
                        coroutineScope.launch {
                            RewardAdWrapperLoadJob(wrapper, context).run()
                        }
                    }
                }
                // Alternative launches a single coroutine and passes the whole group to one job.
                AdLoadMechanism.Alternative ->{
                    Log.i("RewardAdGroup", "loadAlternative")
                    coroutineScope.launch {
                        RewardAdGroupLoadJob(this@RewardAdGroup, context).run()
                    }
                }
            }
        } else{
            Log.i("RewardAdGroup", "loadAds: $name is already loading or ready: status=$status")
        }
    }
    fun showAd(
        activity: Activity,
        onNextAction : () -> Unit,
        onUserEarnedReward: (RewardItem) -> Unit,
        onAdFailedToShow : (AdError?) -> Unit,
        onAdShowed : (String) -> Unit,
        onAdImpression : (String) -> Unit,
        onAdClicked : (String) -> Unit,
        reload: Boolean? = null,
    ){
        Log.d("RewardAdGroup", "showAd: $name")
        // A disabled group never shows an ad, and onNextAction lets the caller continue without
        // one.
        if (!enabled){
            Log.e("RewardAdGroup", "showAd: $name disabled")
            onNextAction()
            return
        }
        if (status != AdStatus.Ready){
            Log.e("RewardAdGroup", "showAd: $name not ready")
            onNextAction()
            return
        }
        // Group status Ready does not guarantee a wrapper is still Ready here; if none is, a load
        // is started instead and onNextAction runs so the caller's flow continues.
        val adWrapper = adWrappers.firstOrNull { it.status == AdStatus.Ready }
        if (adWrapper != null) {
            adWrapper.showAd(
                activity,
                onNextAction,
                { onUserEarnedReward(it) },
                {
                    Log.e("RewardAdGroup", "showAd: $name onAdFailedToShow: ${it?.message}")
                    onAdFailedToShow(it)
                },
                onAdShowed,
                {
                    Log.d("RewardAdGroup", "showAd: $name onAdImpression")
                    onAdImpression(it)
                    // The reload is triggered on impression rather than at a later callback, so
                    // the next ad can start loading while this one is displayed. The activity
                    // serves as the Context for that load.
                    if (reload ?: defaultReload) {
                        loadAds(activity)
                    }
                },
                onAdClicked
            )
        } else{
            loadAds(activity)
            onNextAction()
        }
    }

}
