/*
 * Wraps one app open ad behind an inherited status value. loadAd sets the status to Loading and
 * then, on the main thread, runs fetchWithRetries under a timeout. fetchWithRetries calls fetchAd
 * once, plus up to the given number of retries, and fetchAd turns the SDK load callback into a
 * suspending result. The ad and its load time are stored, and the status ends as Ready or Failure.
 * showAd acts on that status and sets it to Shown once an impression is recorded.
 */
package com.fenvano.ads.openapp

import ads.openapp.AppOpenCancelLogger
import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.AnalyticsManager
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.base.AdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppOpenAdUnit(val id: String, val alias: String? = null) :
    AdUnit<AppOpenAd>(id) {

    val logTag = "ads_AppOpenAdUnit"

    override suspend fun loadAd(
        context: Context,
        timeout: Long,
        retries: Int,
        adLoadCallback: AdCallback?
    ): Boolean {
        Log.i(logTag, "loadAd: $alias")
        // When shouldLoadAd declines, the method returns true without touching the status or the
        // stored ad, so callers cannot tell a skipped load from a fresh one.
        if (shouldLoadAd()) {
            Log.i(logTag, "loadAd: $alias loading")
            _adStatus.value = AdStatus.Loading
            return withContext(Dispatchers.Main) {
                // When time runs out, withTimeoutOrNull cancels the pending fetch and yields null,
                // so a timeout and used-up retries both end in Failure. The timeout covers every
                // attempt and every backoff wait together.
                val ad = withTimeoutOrNull(timeout) {
                    fetchWithRetries(retries, context, adLoadCallback)
                }
                if (ad != null) {
                    adInstance = ad
                    adLoadedTimestamp = System.currentTimeMillis()
                    _adStatus.value = AdStatus.Ready
                } else {
                    _adStatus.value = AdStatus.Failure
                }
                return@withContext ad != null
            }
        } else {
            Log.i(logTag, "loadAd: $alias doesn't need to be loaded")
            return true
        }
    }

    /**
     * Makes one attempt plus up to maxRetries more, storing each result straight into adInstance.
     * With maxRetries = 0 the loop never runs, and a single attempt decides the result.
     */
    private suspend fun fetchWithRetries(maxRetries: Int, context: Context, callback: AdCallback?): AppOpenAd? {
        var remainingRetries = maxRetries
        adInstance = fetchAd(context, callback)

        while (adInstance == null && remainingRetries > 0) {
            adInstance = fetchAd(context, callback)
            remainingRetries--

            // Implement a delay between retries
            if (adInstance == null) withContext(Dispatchers.Default) {
                // Backoff grows linearly: with maxRetries = 3 the waits are 100, 200 and 300 ms.
                // The wait runs only after a failed attempt, and it counts against the outer
                // timeout.
                delay((maxRetries - remainingRetries) * 100L)
            }
        }

        return adInstance
    }

    private suspend fun fetchAd(context: Context, callback: AdCallback?): AppOpenAd? {
        // Resumes with the ad on success and with null on any load error, so failures reach the
        // retry loop as values rather than exceptions. callback.adFailed fires once for each
        // failed attempt, not once per loadAd.
        return suspendCancellableCoroutine { cont ->
            val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(context, id, adRequest, object :
                AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(logTag, "loadAd: $alias onAdFailedToLoad: ${error.message}")
                    super.onAdFailedToLoad(error)
                    callback?.adFailed(id, error)
                    cont.resume(null)
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    // The paid listener is attached before resuming, so revenue events raised
                    // later while the ad is on screen reach both the callback and analytics.
                    ad.setOnPaidEventListener { adValue ->
                        callback?.adPaid(adValue)
                        AnalyticsManager.onAdPaid(
                            id,
                            adValue.valueMicros,
                            adValue.currencyCode,
                            adValue.precisionType
                        )
                    }
                    // String concatenation turns a null alias into the text null in the event
                    // name.
                    AnalyticsManager.logEvent(alias + "_loaded")
                    cont.resume(ad)
                }
            })
            cont.invokeOnCancellation(AppOpenCancelLogger(this))
        }
    }

    fun showAd(activity: Activity, adShowCallback: AdCallback? = null) {
        Log.d(logTag, "showAd: $alias - status: ${adStatus.value}")
        // Every state except Ready only calls nextAction, which lets the caller carry on without
        // an ad.
        when (adStatus.value) {
            AdStatus.None, AdStatus.Loading -> {
                Log.e(logTag, "showAd: $alias not ready")
                adShowCallback?.nextAction()
            }
            AdStatus.Failure -> {
                Log.e(logTag, "showAd: $alias failed to load")
                adShowCallback?.nextAction()
            }
            AdStatus.Shown -> {
                Log.e(logTag, "showAd: $alias already shown")
                adShowCallback?.nextAction()
            }
            AdStatus.Ready -> {
                // adInstance is a mutable property, so Kotlin cannot smart-cast it. The local copy
                // allows the null check.
                val retrievedInstance = adInstance
                if (retrievedInstance != null) {
                    retrievedInstance.fullScreenContentCallback = object :
                        FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            adShowCallback?.adClicked(id)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            adShowCallback?.adClosed(id)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            adShowCallback?.nextAction()
                            adShowCallback?.adFailToShow(id, adError)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            // The status becomes Shown only at impression, so a second showAd made
                            // between show and impression still sees Ready.
                            _adStatus.value = AdStatus.Shown
                            adShowCallback?.adImpression(id)
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            // nextAction fires both when the ad is shown and when showing fails,
                            // so the caller's flow advances either way.
                            adShowCallback?.nextAction()
                            adShowCallback?.adShown(id)
                        }
                    }
                    retrievedInstance.show(activity)
                } else {
                    adShowCallback?.nextAction()
                }
            }
        }
    }

}
