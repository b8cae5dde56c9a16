/*
 * Holds a list of rewarded ad units, loads them by an AdLoadStrategy and shows the first unit that
 * is ready. loadAds launches its work in the pool's coroutine scope. getAd picks a ready unit, or
 * can start a load. showAds checks the enabled flag and the pool status before it hands off to the
 * unit. With reload set, the caller's callback is wrapped so an impression starts the next load
 * and a click suppresses one app-open resume.
 */
package com.fenvano.ads.reward

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdPool
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * By default the scope uses the IO dispatcher with a SupervisorJob, so one failing load coroutine
 * does not cancel its siblings.
 */
class RewardAdPool(
    adList: Array<RewardAdUnit>,
    val alias: String,
    private val adLoadStrategy: AdLoadStrategy = AdLoadStrategy.Alternative,
    enable: Boolean,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : AdPool<RewardedAd, RewardAdUnit>(adList, enabled = enable, coroutineScope = coroutineScope) {

    private val logTag = "ads_RewardAdPool"
    override fun loadAds(context: Context, timeout: Long, retries: Int, adLoadCallback: AdCallback?) {
        // Overlapping loads are avoided: while the pool reports loading or ready, the call returns
        // without launching anything.
        if (isAdLoading || isAdReady) {
            Log.i(logTag, "loadAds: ${alias} is already loading or ready: status=$status")
            return
        }
        Log.i(logTag, "loadAds: ${alias}")
        when(adLoadStrategy) {
            AdLoadStrategy.Parallel -> {
                Log.i(logTag, "loadAdInParallel strategy")
                // Each unit gets its own coroutine, so all units load at once and several may end
                // up ready.
                for (index in adList.indices) {
                    val ad = adList[index]
                    coroutineScope.launch {
                        ad.loadAd(context, timeout, retries, adLoadCallback)
                    }
                }
            }

            AdLoadStrategy.Alternative -> {
                Log.i(logTag, "loadAdInAlternative strategy")
                coroutineScope.launch {
                    // try the units one after another until one is ready
                    for (ad in adList) {
                        // Units are tried in list order inside one coroutine; the loop stops at
                        // the first unit that reports ready after its loadAd returns, otherwise it
                        // moves on to the next unit.
                        ad.loadAd(context, timeout, retries, adLoadCallback)
                        if (ad.isAdReady) break
                    }
                }
            }

            else -> {}
        }
    }

    override fun getAd(context: Context, loadIfNotExist: Boolean, adLoadCallback: AdCallback?): RewardAdUnit? {
        // Returns the first ready unit in list order, so earlier units win when several are ready.
        for (ad in adList) {
            if (ad.isAdReady) {
                return ad
            }
        }
        if (loadIfNotExist) {
            // Uses a 30000 ms timeout and 2 retries. The load is launched asynchronously, so this
            // call still returns null.
            loadAds(context, 30000L, 2, adLoadCallback)
        }
        return null
    }

    fun showAds(
        activity: Activity,
        reload: Boolean,
        loadIfNotExist: Boolean = false,
        onUserEarnedReward: (rewardItem: RewardItem) -> Unit,
        adShowCallback: AdCallback? = null
    ) {
        Log.d(logTag, "showAds pool: $alias")
        if (!enabled) {
            Log.e(logTag, "showAds: pool $alias disabled")
            // On both failure paths nextAction fires before adFailToShow.
            adShowCallback?.nextAction()
            adShowCallback?.adFailToShow(
                "", AdError(
                    -10_000, "This ads not enabled",
                    ""
                )
            )
            return
        }

        if (status != AdStatus.Ready) {
            Log.e(logTag, "showAds: pool $alias not ready")
            // With loadIfNotExist, getAd starts the load here, as this path returns before it.
            getAd(activity, loadIfNotExist)
            adShowCallback?.nextAction()
            adShowCallback?.adFailToShow(
                "", AdError(
                    -10_001, "This ads not ready",
                    ""
                )
            )
            return
        }

        // If the status is Ready but no unit reports ready, ad is null and neither a show nor any
        // callback happens.
        val ad = getAd(activity, loadIfNotExist)
        ad?.let {
            if (reload) {
                it.showAd(activity, onUserEarnedReward, object : AdCallback() {
                    override fun adShown(adUnitId: String) {
                        adShowCallback?.adShown(adUnitId)
                    }

                    override fun adPaid(value: AdValue) {
                        adShowCallback?.adPaid(value)
                    }

                    // The reload starts on impression rather than on close. It passes the caller's
                    // callback as the load callback and leaves timeout and retries at their
                    // defaults.
                    override fun adImpression(adUnitId: String) {
                        adShowCallback?.adImpression(adUnitId)
                        // reload
                        loadAds(activity, adLoadCallback = adShowCallback)
                    }

                    override fun adClicked(adUnitId: String) {
                        // Marks the next process ON_START seen by AppOpenManager to skip its
                        // app-open ad.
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

                    override fun nextAction() {
                        adShowCallback?.nextAction()
                    }

                })
            } else {
                // Without reload, the caller's callback goes straight to the unit, so no automatic
                // reload and no app-open suppression take place.
                it.showAd(activity, onUserEarnedReward, adShowCallback)
            }
        }
    }

}
