package com.fenvano.ads.reward

import android.app.Activity
import android.content.Context
import android.util.Log
import ads.reward.RewardCancelLogger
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
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class RewardAdUnit(
    id: String,
    val alias: String? = null // Optional alias for the ad, useful for analytics
): AdUnit<RewardedAd>(id) { // Explicitly call the superclass constructor

    // The AdMob ad unit ID for rewarded ads
    val adUnitId: String = id

    val logTag: String = "ads_RewardAdUnit"

    /**
     * Loads a rewarded ad with the given parameters.
     * @param context The context to use for loading the ad.
     * @param timeout The timeout duration for the ad loading operation.
     * @param retries The number of retry attempts if ad loading fails.
     */
    override suspend fun loadAd(context: Context, timeout: Long, retries: Int, adLoadCallback: AdCallback?): Boolean {
        Log.i(logTag, "loadAd $alias")
        if (shouldLoadAd()) {
            Log.i(logTag, "loadAd: $alias loading")
            _adStatus.value = AdStatus.Loading
            // Loading runs on the main thread, where the ads SDK load call is made.
            return withContext(Dispatchers.Main) {
                // One timeout covers every attempt and delay in retryLoop; if it runs out, the
                // load is cancelled and null falls through to Failure.
                val ad = withTimeoutOrNull(timeout) { retryLoop(context, retries, adLoadCallback) }
                if (ad != null) {
                    // retryLoop has already stored the ad, so this line only confirms it before
                    // the timestamp and Ready status are set.
                    adInstance = ad
                    adLoadedTimestamp = System.currentTimeMillis()
                    _adStatus.value = AdStatus.Ready
                    return@withContext true
                }
                _adStatus.value = AdStatus.Failure
                return@withContext false
            }
        }
        Log.i(logTag, "loadAd: $alias doesn't need to be loaded")
        // Returns true both when no load is needed and when a load succeeds, so true does not mean
        // a new ad was fetched.
        return true
    }

    /**
     * Retries loading the ad up to a specified number of times.
     * @param context The context to use for loading the ad.
     * @param initialRetries The initial number of retries to attempt.
     * @param adLoadCallback The callback to notify about the ad loading process.
     */
    private suspend fun retryLoop(context: Context, initialRetries: Int, adLoadCallback: AdCallback?): RewardedAd? {
        var retries = initialRetries
        adInstance = fetchAd(context, adLoadCallback)
        // Makes one first attempt, then up to initialRetries more. Each failed retry waits longer:
        // with initialRetries = 3 the waits are 100, 200 and 300 ms, over 4 attempts in total.
        while (adInstance == null && retries > 0) {
            adInstance = fetchAd(context, adLoadCallback)
            retries--
            if (adInstance == null) withContext(Dispatchers.Default) { delay((initialRetries - retries) * 100L) }
        }
        return adInstance
    }

    /**
     * Fetches an ad from the AdMob SDK.
     * @param context The context to use for loading the ad.
     * @param adLoadCallback The callback to notify about the ad loading process.
     * @return The loaded RewardedAd instance or null if loading failed.
     */
    private suspend fun fetchAd(context: Context, adLoadCallback: AdCallback?): RewardedAd? = suspendCancellableCoroutine { continuation ->
        val request = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, request, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e(logTag, "loadAd: $alias onAdFailedToLoad: ${error.message}")
                super.onAdFailedToLoad(error)
                adLoadCallback?.adFailed(adUnitId, error)
                // Each load resumes the continuation once, with null on failure or the ad on
                // success.
                continuation.resume(null)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                super.onAdLoaded(ad)
                ad.onPaidEventListener = OnPaidEventListener { adValue ->
                    adLoadCallback?.adPaid(adValue)
                    AnalyticsManager.onAdPaid(
                        adUnitId,
                        adValue.valueMicros,
                        adValue.currencyCode,
                        adValue.precisionType
                    )
                }
                // alias is nullable, and string concatenation turns null into "null", so an
                // unnamed unit logs "null_loaded".
                AnalyticsManager.logEvent(alias + "_loaded")
                continuation.resume(ad)
            }
        })
        // A cancelled load, such as one stopped by the timeout in loadAd, is handed to
        // RewardCancelLogger.
        continuation.invokeOnCancellation(RewardCancelLogger(this))
    }

    /**
     * Shows the rewarded ad if it is ready.
     * @param activity The activity to show the ad.
     * @param onUserEarnedReward Callback for when the user earns a reward.
     * @param adShowCallback Optional callback for ad show events.
     */
    fun showAd(
        activity: Activity,
        onUserEarnedReward: (RewardItem) -> Unit,
        adShowCallback: AdCallback? = null
    ) {
        Log.d(logTag, "showAd: $alias")
        when (adStatus.value) {
            // These states return without telling adShowCallback. Only Shown and a null ad report
            // adFailToShow.
            AdStatus.None, AdStatus.Loading -> {
                Log.e(logTag, "showAd: $alias not ready")
                return
            }
            AdStatus.Failure -> {
                Log.e(logTag, "showAd: $alias failed to load")
                return
            }
            AdStatus.Shown -> {
                Log.e(logTag, "showAd: $alias already shown")
                adShowCallback?.adFailToShow(adUnitId, AdError(0, "Reward ad is already shown", ""))
                return
            }
            AdStatus.Ready -> {
                val ad = adInstance
                if (ad != null) {
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            adShowCallback?.adClicked(adUnitId)
                            // A click usually leaves the app, so the app-open resume handling is
                            // turned off for the next resume only.
                            AppOpenManager.disableAppOpenResumeOnce()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            adShowCallback?.adClosed(adUnitId)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            adShowCallback?.adFailToShow(adUnitId, adError)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            // The status becomes Shown at the impression, not when show is called,
                            // so a repeat call before the impression still reaches show.
                            _adStatus.value = AdStatus.Shown
                            adShowCallback?.adImpression(adUnitId)
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            adShowCallback?.adShown(adUnitId)
                            // nextAction runs as soon as the ad is on screen, before the user
                            // dismisses it.
                            adShowCallback?.nextAction()
                        }
                    }
                    ad.show(activity, notifyReward(onUserEarnedReward))
                } else {
                    adShowCallback?.adFailToShow(adUnitId, AdError(0, "Reward ad is null", ""))
                }
            }
            else -> {
                // Any other status is ignored and no callback is invoked.
                return
            }
        }
    }

    companion object {
        private fun notifyReward(onUserEarnedReward: (RewardItem) -> Unit): OnUserEarnedRewardListener {
            return OnUserEarnedRewardListener {
                onUserEarnedReward(it)
            }
        }
    }
}
