/*
 * Loads and shows a single interstitial ad, keeping its state in the status value and ad instance
 * inherited from AdUnit. loadAd switches to the main dispatcher and runs fetchWithRetries under
 * one timeout. fetchWithRetries calls fetchAd repeatedly, and fetchAd turns the SDK's load
 * callbacks into a suspending call. The loaded ad and its status, Ready or Failure, are then read
 * by showAd. showAd first enforces the minimum interval since the last dismissal, then acts on the
 * status, attaching paid and full-screen callbacks before showing.
 */
package com.fenvano.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.AnalyticsManager
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.base.AdUnit
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal const val logTag = "ads_IntersAdUnit"

class IntersAdUnit(
    val adUnitId: String,
    val alias: String? = null,
    val intervalMs: Int = 0,
) : AdUnit<InterstitialAd>(adUnitId) {
    /**
     * Time in epoch milliseconds of the last dismissal, not of the last show. The initial 0 lets
     * the interval check in showAd pass on the first call.
     */
    var lastShownAt: Long = 0

    override suspend fun loadAd(
        context: Context,
        timeoutMs: Long,
        retryAttempts: Int,
        adLoadCallback: AdCallback?
    ): Boolean {
        Log.i(logTag, "loadAd $alias")
        // When shouldLoadAd is false the unit reports success without fetching anything.
        return if (shouldLoadAd()) {
            Log.i(logTag, "loadAd: $alias loading")
            _adStatus.value = AdStatus.Loading

            withContext(Dispatchers.Main) {
                // The timeout covers every attempt and every retry delay together. If it expires,
                // the pending fetch is cancelled, newAd is null and the status becomes Failure.
                val newAd = withTimeoutOrNull(timeoutMs) {
                    fetchWithRetries(retryAttempts, context, adLoadCallback)
                }

                if (newAd != null) {
                    adInstance = newAd
                    adLoadedTimestamp = System.currentTimeMillis()
                    _adStatus.value = AdStatus.Ready
                    true
                } else {
                    _adStatus.value = AdStatus.Failure
                    false
                }
            }
        } else {
            Log.i(logTag, "loadAd: $alias doesn't need to be loaded")
            true
        }
    }

    private suspend fun fetchWithRetries(
        retries: Int,
        context: Context,
        adLoadCallback: AdCallback?
    ): InterstitialAd? {
        var retryCount = retries
        // Each attempt writes adInstance directly, so a failed attempt replaces any earlier
        // instance with null.
        adInstance = fetchAd(context, adLoadCallback)

        // With retries = 3 there are up to four fetches; each failed retry is followed by a delay
        // of 100, 200 and 300 ms.
        while (adInstance == null && retryCount > 0) {
            adInstance = fetchAd(context, adLoadCallback)
            retryCount--

            if (adInstance == null) withContext(Dispatchers.Default) {
                // Delay between retries, growing by 100 ms with each attempt
                delay(100L * (retries - retryCount))
            }
        }
        // Null only when the first fetch and every retry have failed.
        return adInstance
    }

    /**
     * Suspends until exactly one of the two load callbacks resumes it. A success logs the
     * analytics event named after the alias plus "_loaded". A failure forwards the error to
     * adFailed and yields null.
     */
    private suspend fun fetchAd(
        context: Context,
        adLoadCallback: AdCallback?
    ): InterstitialAd? = suspendCancellableCoroutine { continuation ->
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)

                Log.e(logTag, "loadAd: $alias onAdLoaded")
                AnalyticsManager.logEvent("${alias}_loaded")

                continuation.resume(ad) // Resume with the loaded ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e(logTag, "loadAd: $alias onAdFailedToLoad: ${error.message}")
                super.onAdFailedToLoad(error)

                adLoadCallback?.adFailed(adUnitId, error)
                continuation.resume(null) // Resume with null in case of failure
            }
        })

        // Cancellation only logs here and does not stop the SDK load. A later resume on the
        // cancelled continuation is ignored.
        continuation.invokeOnCancellation {
            Log.i(logTag, "IntersAdUnit loading $alias coroutine is cancelled/stopped")
        }
    }

    fun showAd(
        activity: Activity,
        adShowCallback: AdCallback? = null
    ) {
        Log.d(logTag, "showAd: $alias")

        // Example: with intervalMs = 30000 and a dismissal 10000 ms ago, 10000 < 30000, so the ad
        // is skipped. The caller then gets nextAction and adClosed rather than a failure.
        if (System.currentTimeMillis() - lastShownAt < intervalMs) {
            Log.e(logTag, "showAd: $alias not enough time")

            adShowCallback?.nextAction()
            adShowCallback?.adClosed(adUnitId)

            return
        }

        // Every branch that cannot show calls nextAction before adFailToShow, so the caller's flow
        // continues whatever the outcome.
        when (adStatus.value) {
            AdStatus.None, AdStatus.Loading -> {
                Log.e(logTag, "showAd: $logTag $alias not ready")

                adShowCallback?.nextAction()
                adShowCallback?.adFailToShow(
                    adUnitId, AdError(-1, "$alias not ready", "")
                )
            }

            AdStatus.Failure -> {
                Log.e(logTag, "showAd: $logTag $alias failed to load")

                adShowCallback?.nextAction()
                adShowCallback?.adFailToShow(
                    adUnitId, AdError(-1, "$alias failed to load", "")
                )
            }

            AdStatus.Ready -> {
                // Covers a status of Ready with no stored instance.
                val interAd = adInstance ?: run {
                    Log.i("@@@XXX", "$logTag interAd null")

                    adShowCallback?.nextAction()
                    adShowCallback?.adFailToShow(
                        adUnitId, AdError(-1, "interAd null", "")
                    )
                    return
                }

                // Both listeners are replaced on every call, so events reach only the most recent
                // adShowCallback.
                interAd.onPaidEventListener = OnPaidEventListener { adValue ->
                    adShowCallback?.adPaid(adValue)
                    AnalyticsManager.onAdPaid(
                        adUnitId,
                        adValue.valueMicros,
                        adValue.currencyCode,
                        adValue.precisionType
                    )
                }
                interAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdImpression() {
                        super.onAdImpression()
                        // Marks the unit Shown at impression, so any later showAd reports "already
                        // shown" while this status lasts.
                        _adStatus.value = AdStatus.Shown

                        adShowCallback?.adImpression(adUnitId)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()

                        // nextAction fires as soon as the ad covers the screen, not when it is
                        // dismissed.
                        adShowCallback?.nextAction()
                        adShowCallback?.adShown(adUnitId)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.i("@@@XXX", "$logTag onAdFailedToShowFullScreenContent")
                        super.onAdFailedToShowFullScreenContent(adError)

                        adShowCallback?.nextAction()
                        adShowCallback?.adFailToShow(adUnitId, adError)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()

                        // The interval for the next showAd is measured from this moment.
                        lastShownAt = System.currentTimeMillis()

                        adShowCallback?.adClosed(adUnitId)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()

                        adShowCallback?.adClicked(adUnitId)
                        AppOpenManager.disableAppOpenResumeOnce()
                    }
                }
                interAd.show(activity)
            }

            AdStatus.Shown -> {
                Log.e(logTag, "showAd: $logTag $alias already shown")

                adShowCallback?.nextAction()
                adShowCallback?.adFailToShow(
                    adUnitId, AdError(-1, "$alias already shown", "")
                )
            }
        }
    }
}
