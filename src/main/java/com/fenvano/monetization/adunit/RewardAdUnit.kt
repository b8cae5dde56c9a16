/*
 * Loads and shows one rewarded ad for a unit id through the Mobile Ads SDK and keeps the status
 * inherited from AdUnit in step. loadAd checks shouldLoadAd, sets Loading, then waits on the main
 * thread for internalLoadAd, which turns the SDK's load callback into a suspending result. A null
 * result becomes Failure; an ad becomes Ready with its load time. showAd needs a Ready held ad,
 * attaches a callback built by fullscreenContentCallback, then shows the ad.
 */
package com.fenvano.monetization.adunit

import peldero.RewardAdCancelHandler
import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.AppOpenResumeManager
import com.fenvano.monetization.callback.fullscreenContentCallback
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "RewardAdUnit"

class RewardAdUnit(id: String, name: String) : AdUnit<RewardedAd>(id, name) {

    /**
     * Resumes with the ad, or with null on a load error, so a failed load and a timeout both reach
     * loadAd as null.
     */
    private suspend fun internalLoadAd(context: Context): RewardedAd? =
        suspendCancellableCoroutine { cont ->
            RewardedAd.load(context, id, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    cont.resume(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG, "loadAd: $name onAdFailedToLoad: ${error.message}")
                    cont.resume(null)
                }
            })
            // The handler runs only if the waiting coroutine is cancelled, as when loadAd's
            // timeout expires before the SDK answers.
            cont.invokeOnCancellation(RewardAdCancelHandler(this))
        }

    /**
     * Like the other units: true also when no load is needed; a timeout ends in Failure.
     */
    suspend fun loadAd(context: Context, timeout: Long = 30_000L): Boolean {
        if (!shouldLoadAd()) {
            Log.i(TAG, "loadAd: $name doesn't need to be loaded")
            return true
        }
        Log.i(TAG, "loadAd: $name loading")
        _statusFlow.value = AdStatus.Loading
        // The SDK load starts on the main thread; with the default timeout, a load still pending
        // after 30000 ms is cancelled and reads as null.
        val result = withContext(Dispatchers.Main) { withTimeoutOrNull(timeout) { internalLoadAd(context) } }
        if (result == null) {
            _statusFlow.value = AdStatus.Failure
            return false
        }
        ad = result
        adLoadedTimestamp = System.currentTimeMillis()
        _statusFlow.value = AdStatus.Ready
        return true
    }

    /**
     * onAdClosed also ends a failed show and a call without a ready ad, so the caller moves on;
     * the String callbacks get the ad unit id.
     */
    fun showAd(
        activity: Activity,
        onAdClosed: () -> Unit,
        onUserEarnedReward: (RewardItem) -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdShowed: (String) -> Unit,
        onAdImpression: (String) -> Unit,
        onAdClicked: (String) -> Unit
    ) {
        Log.d(TAG, "showAd: $name")
        // Reads ad once into rewardedAd, so the null check and the later show use the same object.
        val rewardedAd = ad
        if (status != AdStatus.Ready || rewardedAd == null) {
            Log.e(TAG, "showAd: $name not ready: status=$status")
            onAdClosed()
            return
        }
        // An impression sets Shown, after which shouldLoadAd returns true, so the next loadAd
        // replaces this ad instead of reporting no load needed.
        rewardedAd.fullScreenContentCallback = fullscreenContentCallback(
            onAdClicked = {
                onAdClicked(id)
                AppOpenResumeManager.disableAppOpenResumeOnce()
            },
            onAdDismissedFullScreenContent = onAdClosed,
            onAdFailedToShowFullScreenContent = {
                onAdFailedToShow(it)
                onAdClosed()
            },
            onAdImpression = {
                _statusFlow.value = AdStatus.Shown
                onAdImpression(id)
            },
            onAdShowedFullScreenContent = { onAdShowed(id) },
        )
        rewardedAd.show(activity) { onUserEarnedReward(it) }
    }
}
