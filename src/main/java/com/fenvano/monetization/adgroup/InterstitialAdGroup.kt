/*
 * Loads and shows interstitial ads for a named group of wrappers, building on AdUnitGroup. Loading
 * is skipped while the group is already loading or ready. Otherwise it either starts every wrapper
 * at once or tries them one by one within a shared 30-second budget, and can run suspended or be
 * launched in the group's coroutine scope. showAds checks enabled, cooldown and ready status, then
 * shows the first ready wrapper and forwards its callbacks with logging. A show can start a
 * cooldown timer and an impression can start a reload, while every path that shows nothing calls
 * onNextAction.
 */
package com.fenvano.monetization.adgroup

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.InterstitialAdUnit
import com.fenvano.monetization.adwrapper.InterstitialAdWrapper
import com.fenvano.monetization.enums.AdLoadMechanism
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "InterstitialAdGroup"

/**
 * cooldown is in milliseconds because it is passed to delay, and 0 turns the cooldown off.
 * coroutineScope is handed to the superclass and also runs background loads and the cooldown
 * timer.
 */
class InterstitialAdGroup(
    adWrappers: Array<InterstitialAdWrapper>,
    val name: String,
    val cooldown: Long = 0L,
    val loadMechanism: AdLoadMechanism = AdLoadMechanism.Alternative,
    val defaultReload: Boolean = true,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) :
    AdUnitGroup<InterstitialAd, InterstitialAdUnit, InterstitialAdWrapper>(*adWrappers, coroutineScope = coroutineScope) {

    /**
     * Only showAds writes this flag, and outside readers see it through the read-only
     * onCooldownFlow.
     */
    internal val onCooldownState = MutableStateFlow(false)

    val onCooldownFlow: StateFlow<Boolean> = onCooldownState.asStateFlow()

    val onCooldown: Boolean
        get() = onCooldownFlow.value

    /**
     * Suspends until the chosen mechanism has finished. It returns at once, with no load, when the
     * group is already loading or ready, so repeated calls do not start a second load.
     */
    suspend fun loadAdsBlocking(context: Context) {
        if (isAdLoading || isAdReady) {
            Log.i(
                TAG,
                "loadAds: $name is either loading or ready: status=$status"
            )
            return
        } else {
            Log.i(TAG, "loadAds: $name")
        }

        when (loadMechanism) {
            AdLoadMechanism.SameTime -> {
                loadSameTimeBlocking(context)
            }
            AdLoadMechanism.Alternative -> {
                // The 30000 ms is one budget shared by all wrappers in turn, not a limit for each
                // wrapper.
                loadAlternativeBlocking(context, 30000)
            }
        }
    }

    /**
     * Runs the same guard on the caller's thread, then launches the load and returns without
     * waiting for it.
     */
    fun loadAds(context: Context) {
        if (isAdLoading || isAdReady) {
            Log.i(
                TAG,
                "loadAds: $name is either loading or ready: status=$status"
            )
            return
        } else {
            Log.i(TAG, "loadAds: $name")
        }

        when (loadMechanism) {
            AdLoadMechanism.SameTime -> {
                Log.i(TAG, "loadSameTime")
                coroutineScope.launch {
                    loadSameTimeBlocking(context)
                }
            }
            AdLoadMechanism.Alternative -> {
                Log.i(TAG, "loadAlternative")
                coroutineScope.launch {
                    loadAlternativeBlocking(context, 30000)
                }
            }
        }
    }

    /**
     * Starts one async per wrapper and returns only after every load has finished, even if an
     * early one succeeds. The results of the loads are not used.
     */
    private suspend fun loadSameTimeBlocking(context: Context) {
        Log.i(TAG, "loadSameTimeBlocking")
        adWrappers.map {
            coroutineScope.async {
                it.loadAd(context)
            }
        }.awaitAll()
    }


    /**
     * Tries wrappers in array order and stops at the first success. Time is subtracted only after
     * a failure. For example, with 30000 ms, a first failure after 12000 ms leaves 18000 for the
     * second wrapper. A second failure after 17500 ms leaves 500, which is at most 1000, so the
     * loop stops and the third wrapper is never tried.
     */
    private suspend fun loadAlternativeBlocking(context: Context, timeout: Long) {
        Log.i(TAG, "loadAlternativeBlocking")

        var remainingTime = timeout

        for (adWrapper in adWrappers) {
            // Start the timer
            val startTime = System.currentTimeMillis()

            // If ad fails to load, update remainingTime and move to the next adWrapper
            if (!adWrapper.loadAd(context, remainingTime)) {
                val elapsedTime = System.currentTimeMillis() - startTime
                remainingTime -= elapsedTime

                // Ensure remainingTime is not negative
                remainingTime = remainingTime.coerceAtLeast(0)

                Log.e(
                    TAG,
                    "loadAlternative: ${adWrapper.name} failed to load, remaining time = $remainingTime"
                )
                // A wrapper is not started with one second or less left.
                if (remainingTime <= 1000) {
                    Log.e(TAG, "loadAlternative: timed out")
                    break
                }
            } else {
                break // Ad loaded successfully, break the loop
            }
        }
    }


    fun showAds(
        activity: Activity,
        onAdClosed: () -> Unit,
        onNextAction: () -> Unit,
        onInterstitialShow: () -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdImpression: (adUnitId: String) -> Unit,
        onAdClicked: (adUnitId: String) -> Unit,
        reload: Boolean? = null
    ) {
        Log.d(TAG, "showAds group:$name")
        // Each early return calls onNextAction, so the caller goes on without an ad.
        if (!enabled) {
            Log.e(TAG, "showAds: ${adWrappers.joinToString { it.name }} disabled")
            onNextAction()
            return
        }
        if (onCooldown) {
            Log.d(
                TAG,
                "showAds: $name on cooldown"
            )
            onNextAction()
            return
        }
        // This checks the group's status, and each wrapper's own status is checked separately
        // below.
        if (status != AdStatus.Ready) {
            Log.e(TAG, "showAds: $name not ready")
            onNextAction()
            return
        }

        // Reached when the group reports Ready but no single wrapper does, so a fresh load is
        // started instead of showing anything and onNextAction runs so the caller's flow continues.
        adWrappers.find { it.status == AdStatus.Ready }?.also { adWrapper ->
            adWrapper.showAd(
                activity = activity,
                onAdClosed = onAdClosed,
                onNextAction = onNextAction,
                onInterstitialShow = {
                    Log.d(
                        TAG,
                        "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onInterstitialShow"
                    )
                    onInterstitialShow()
                    if (cooldown != 0L) {
                        // The cooldown starts when the ad is shown, not when it is closed, and
                        // while it lasts showAds skips straight to onNextAction.
                        onCooldownState.value = true
                        // Clear the cooldown flag once the cooldown has elapsed
                        coroutineScope.launch {
                            delay(cooldown)
                            onCooldownState.value = false
                        }
                    }
                },
                onAdFailedToShow = {
                    Log.e(
                        TAG,
                        "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdFailedToShow: ${it?.message}"
                    )
                    onAdFailedToShow(it)
                },
                onAdImpression = {
                    Log.i(
                        TAG,
                        "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdImpression"
                    )
                    onAdImpression(adWrapper.adUnit.id)

                    if (reload ?: defaultReload) {
                        // A non-null reload argument overrides defaultReload. The activity serves
                        // as the Context for the new load, and loadAds' own guard prevents a
                        // second load if one is running.
                        loadAds(activity)
                    }
                },
                onAdClicked = {
                    Log.i(
                        TAG,
                        "showAds: ${adWrapper.name} ${adWrapper.adUnit.id} onAdClicked"
                    )
                    onAdClicked(adWrapper.adUnit.id)
                }
            )

        } ?: run {
            // This may do nothing if the group is still loading, because loadAds checks for that
            // itself.
            loadAds(activity)
            onNextAction()
        }
    }
}
