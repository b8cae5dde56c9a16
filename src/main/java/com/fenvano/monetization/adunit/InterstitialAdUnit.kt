/*
 * Loads and shows an interstitial ad through Google Mobile Ads, recording progress in the status
 * flow inherited from AdUnit. loadAd turns the callback-based InterstitialAd.load into a
 * suspending call on the main dispatcher and retries while no ad comes back, all within one
 * overall timeout. It then stores the ad and its load time and sets Ready, or sets Failure. showAd
 * branches on the current status: only Ready with a stored ad actually shows anything, and every
 * other branch calls onNextAction at once, with all but Shown also calling onAdClosed.
 */
package com.fenvano.monetization.adunit

import peldero.InterstitialAdCancelHandler
import peldero.InterstitialAdFailedHandler
import peldero.InterstitialAdLoadedHandler
import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.AppOpenResumeManager
import com.fenvano.monetization.callback.fullscreenContentCallback
import com.fenvano.monetization.callback.interstitialAdLoadCallback
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "InterstitialAdUnit"

class InterstitialAdUnit(id: String, name: String) : AdUnit<InterstitialAd>(id, name) {
    /**
     * Suspends until one of the two handlers resumes the continuation; the first element of the
     * pair is the ad, or null when none was returned.
     */
    private suspend fun internalLoadAd(context: Context): Pair<InterstitialAd?, Any?> {
        return suspendCancellableCoroutine { continuation ->
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                id,
                adRequest,
                interstitialAdLoadCallback(
                    InterstitialAdLoadedHandler(this, continuation),
                    InterstitialAdFailedHandler(this, continuation)
                )
            )

            // The cancel handler runs if the surrounding coroutine is cancelled, for example when
            // the timeout in loadAd expires during this attempt.
            continuation.invokeOnCancellation(
                InterstitialAdCancelHandler(this)
            )
        }
    }

    suspend fun loadAd(
        context: Context,
        timeout: Long = 30_000L,
        retries: Int = 0
    ): Boolean {
        Log.i(TAG, "loadAd $name")

        // When shouldLoadAd is false, nothing is loaded, the status is left unchanged and true is
        // returned.
        if (shouldLoadAd()) {
            Log.i(TAG, "loadAd: $name loading")
            _statusFlow.value = AdStatus.Loading

            return withContext(Dispatchers.Main) {
                // One timeout covers all attempts together. With a timeout of 30000 and retries of
                // 2 there are at most three loads, but if the 30 s run out during the second
                // attempt the result is null.
                val result = withTimeoutOrNull(timeout) {
                    // First attempt plus up to `retries` further attempts while no ad was returned
                    var tries = retries
                    var res = internalLoadAd(context)
                    while (res.first == null && tries > 0) {
                        res = internalLoadAd(context)
                        tries--
                    }
                    res.first
                }

                // A null result from the timeout and a null ad after the last retry both end up as
                // Failure.
                when (result) {
                    is InterstitialAd -> {
                        ad = result
                        adLoadedTimestamp = System.currentTimeMillis()
                        _statusFlow.value = AdStatus.Ready
                        true
                    }
                    else -> {
                        _statusFlow.value = AdStatus.Failure
                        false
                    }
                }
            }
        }

        Log.i(TAG, "loadAd: $name doesn't need to be loaded")

        return true
    }

    fun showAd(
        activity: Activity,
        onNextAction: () -> Unit,
        onAdShowed: () -> Unit,
        onAdClosed: () -> Unit,
        onAdClicked: () -> Unit,
        onAdFailedToShow: (adError: AdError) -> Unit,
        onAdImpression: () -> Unit,
    ) {
        Log.d(TAG, "showAd: $name")

        when (status) {
            AdStatus.Ready -> {
                // A Ready status with no stored ad is treated like a failure: the caller continues
                // and is told the ad closed.
                ad?.let { interstitialAd ->
                    interstitialAd.fullScreenContentCallback = fullscreenContentCallback(
                        onAdClicked = {
                            onAdClicked()

                            // Skip the next app-open ad after the user clicks through this ad
                            AppOpenResumeManager.disableAppOpenResumeOnce()
                        },
                        onAdDismissedFullScreenContent = onAdClosed,
                        onAdFailedToShowFullScreenContent = {
                            onAdFailedToShow(it)
                            onNextAction()
                            onAdClosed()
                        },
                        onAdImpression = {
                            _statusFlow.value = AdStatus.Shown
                            onAdImpression()
                        },
                        onAdShowedFullScreenContent = {
                            onAdShowed()
                            onNextAction()
                        },
                    )

                    interstitialAd.show(activity)
                } ?: run {
                    onNextAction()
                    onAdClosed()
                }
            }

            AdStatus.Failure -> {
                Log.e(TAG, "showAd: $name failed to load")
                onNextAction()
                onAdClosed()
            }

            AdStatus.Loading, AdStatus.None -> {
                Log.e(TAG, "showAd: $name not ready")
                onNextAction()
                onAdClosed()
            }

            // An already-shown ad only lets the caller continue; onAdClosed is not called here.
            AdStatus.Shown -> {
                Log.e(TAG, "showAd: $name already shown")
                onNextAction()
            }
        }
    }
}
