/*
 * Loads and shows app open ads for a group of wrappers, either all at once or one after another
 * until one succeeds. loadAds starts the load on the group's coroutine scope and returns at once,
 * while loadAdsBlocking does the same work inside the caller's coroutine. Both skip loading when
 * the group already reports loading or ready. showAds shows the first wrapper whose status is
 * Ready and forwards its callbacks with logging. After an impression it can start a new load, and
 * when nothing can be shown it calls onNextAction so the caller's flow still continues.
 */
package com.fenvano.monetization.adgroup

import android.app.Activity
import android.content.Context
import android.util.Log

import com.fenvano.monetization.adunit.AppOpenAdUnit
import com.fenvano.monetization.adwrapper.AppOpenAdWrapper
import com.fenvano.monetization.enums.AdLoadMechanism
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.appopen.AppOpenAd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class AppOpenAdGroup(
    adWrappers: Array<AppOpenAdWrapper>,
    val name: String,
    val loadMechanism: AdLoadMechanism = AdLoadMechanism.Alternative,
    val defaultReload: Boolean = true,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : AdUnitGroup<AppOpenAd, AppOpenAdUnit, AppOpenAdWrapper>(
    *adWrappers,
    coroutineScope = coroutineScope
) {

    fun loadAds(context: Context) {
        // This guard keeps a second load from starting while one is in flight or while an ad is
        // already waiting to be shown.
        if (isAdLoading || isAdReady) {
            Log.i("AppOpenAdGroup", "loadAds: $name is either loading or ready: status=$status")
            return
        } else {
            Log.i("AppOpenAdGroup", "loadAds: $name")
        }
        // Any mechanism other than SameTime or Alternative falls to the empty branch and loads
        // nothing.
        when (loadMechanism) {
            AdLoadMechanism.SameTime -> {
                Log.i("AppOpenAdGroup", "loadSameTime")
                this.coroutineScope.launch {
                    loadSameTimeBlocking(context)
                }
            }

            AdLoadMechanism.Alternative -> {
                Log.i("AppOpenAdGroup", "loadAlternative")
                this.coroutineScope.launch {
                    // The 30000 ms is one total budget shared by every wrapper in the sequence,
                    // not a timeout for each wrapper.
                    loadAlternativeBlocking(context, 30000L)
                }
            }

            else -> {}
        }
    }

    suspend fun loadAdsBlocking(context: Context) {
        if (isAdLoading || isAdReady) {
            Log.i("AppOpenAdGroup", "loadAds: $name is either loading or ready: status=$status")
            return
        } else {
            Log.i("AppOpenAdGroup", "loadAds: $name")
        }
        when (loadMechanism) {
            AdLoadMechanism.SameTime -> {
                loadSameTimeBlocking(context)
            }

            AdLoadMechanism.Alternative -> {
                loadAlternativeBlocking(
                    context,
                    30000L
                )
            }

            else -> {}
        }

    }

    /**
     * Load all ads in current group same time and wait to finish before return
     */
    suspend fun loadSameTimeBlocking(context: Context) {
        Log.i("AppOpenAdGroup", "loadSameTimeBlocking")
        // Each async runs on the group's scope rather than the caller's, so cancelling the caller
        // stops the wait in awaitAll but not the loads themselves. If any load throws, awaitAll
        // rethrows that failure.
        val deferredList = adWrappers.map { wrapper ->
            coroutineScope.async {
                wrapper.loadAd(context)
            }
        }
        // Wait for all to complete
        deferredList.awaitAll()
    }

    /**
     * Tries each ad in the group sequentially, falling back on failure.
     * Returns as soon as one ad loads successfully.
     *
     * The timeout limits the total execution time of the function.
     * If no more than one second remains after a failed attempt, the function returns.
     *
     * @param context The Android context.
     * @param timeoutMillis Maximum total time to wait for ad loading.
     */
    suspend fun loadAlternativeBlocking(context: Context, timeoutMillis: Long) {
        Log.i("AppOpenAdGroup", "loadAlternativeBlocking")
        var remainingTime = timeoutMillis
        for (adWrapper in adWrappers) {
            // The clock is read for each attempt so that only the time this wrapper used is taken
            // off the shared budget.
            val startTime = System.currentTimeMillis()
            val isLoaded = adWrapper.loadAd(
                context = context, timeout = remainingTime
            )
            if (isLoaded) return
            val elapsed = System.currentTimeMillis() - startTime
            // With a 30000 ms budget, a first attempt that fails after 12000 ms leaves 18000 ms as
            // the timeout for the next wrapper. The lower bound of 0 covers an attempt that ran
            // past its own timeout.
            remainingTime = (remainingTime - elapsed).coerceAtLeast(0)
            Log.e("AppOpenAdGroup", "loadAlternative: ${adWrapper.name} failed to load, remaining time = $remainingTime")
            // With, say, 800 ms left, the loop stops instead of starting an attempt that has
            // almost no time to succeed.
            if (remainingTime <= 1000) {
                Log.e("AppOpenAdGroup", "loadAlternative: timed out")
                break // Timeout
            }
        }
    }

    fun showAds(
        activity: Activity,
        onAdClosed: () -> Unit,
        onNextAction: () -> Unit,
        onAdShowed: () -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdImpression: (String) -> Unit,
        onAdClicked: (String) -> Unit,
        reload: Boolean? = null
    ) {
        Log.d("AppOpenAdGroup", "showAds group:$name")
        // A disabled group never shows an ad, but onNextAction still runs so the caller is not
        // left waiting.
        if (!enabled) {
            Log.e("AppOpenAdGroup", "showAds: ${adWrappers.joinToString { it.name }} disabled")
            onNextAction()
            return
        }

        // The group status can be Ready while no single wrapper is, so the ready wrapper is looked
        // up before showing.
        if (status == AdStatus.Ready) {
            val adWrapper = adWrappers.firstOrNull { it.status == AdStatus.Ready }
            if (adWrapper != null) {
                adWrapper.showAd(
                    activity,
                    onAdClosed,
                    onNextAction,
                    onAdShowed = {
                        Log.d("AppOpenAdGroup", "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdShowed")
                        onAdShowed()
                    },
                    onAdFailedToShow = { adError ->
                        Log.e(
                            "AppOpenAdGroup",
                            "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdFailedToShow: ${adError?.message}"
                        )
                        onAdFailedToShow(adError)
                    },
                    onAdImpression = {
                        Log.i("AppOpenAdGroup", "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdImpression")
                        onAdImpression(adWrapper.adUnit.id)
                        if (reload ?: defaultReload) {
                            // A non-null reload argument overrides defaultReload for this call
                            // only. The activity is passed as the Context that loadAds needs.
                            loadAds(activity)
                        }
                    },
                    onAdClicked = {
                        Log.i("AppOpenAdGroup", "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdClicked")
                        onAdClicked(adWrapper.adUnit.id) // Notify that the app open ad was clicked
                    },
                )
            } else {
                // No wrapper is ready here, so a load is requested and the caller moves on at once
                // without waiting for it.
                loadAds(activity)
                onNextAction()
            }
            return
        } else {
            Log.e("AppOpenAdGroup", "showAds: $name not ready")
            onNextAction()
            return
        }
    }
}
