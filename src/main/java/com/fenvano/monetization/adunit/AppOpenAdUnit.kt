/*
 * Loads and shows one app-open ad and tracks its lifecycle through the inherited status flow.
 * loadAd wraps the callback-based load in a suspending call, retries failed attempts within one
 * overall timeout, and on success stores the ad with its load time and marks it Ready. showAd
 * switches on that status. Only a Ready unit holding an ad is shown, and every other path calls
 * onNextAction at once.
 */
package com.fenvano.monetization.adunit

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fenvano.monetization.AppOpenResumeManager
import com.fenvano.monetization.callback.appOpenLoadCallback
import com.fenvano.monetization.callback.fullscreenContentCallback
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AppOpenAdUnit(id: String,
                    name: String) : AdUnit<AppOpenAd>(id, name) {

    private suspend fun internalLoadAd(context: Context): Pair<AppOpenAd?, AdError?> {
        // Turns the single load callback into one suspension whose pair holds either the ad or the
        // error, never both. Cancellation, such as the outer timeout firing, is only logged.
        return suspendCancellableCoroutine { cont ->

            val adRequest = AdRequest.Builder().build()

            val loadCallback = appOpenLoadCallback(
                    onAdLoaded = { loadedAd -> cont.resume(Pair(loadedAd, null)) },
                    onAdFailedToLoad = { error -> cont.resume(Pair(null, error)) }
            )

            AppOpenAd.load(context, id, adRequest, loadCallback)

            // on coroutine cancel
            cont.invokeOnCancellation {
                Log.i(TAG, "loadAd: $name cancelled")
            }

        }
    }

    /**
     * Returns true also when no load was needed, so true means no failed load rather than a fresh
     * one. The timeout bounds all attempts together, not each one: retries = 2 allows up to three
     * loads inside the same 30 s.
     */
    suspend fun loadAd(context: Context, timeout: Long = 30000L, retries: Int = 0): Boolean {

        Log.i(TAG, "loadAd: $name")

        if (shouldLoadAd()) {

            Log.i(TAG, "loadAd: $name loading")

            _statusFlow.value = AdStatus.Loading

            // Each load and each status change after Loading runs on the main dispatcher.
            return withContext(Dispatchers.Main) {

                val result = withTimeoutOrNull(timeout) {

                    var retriesLeft = retries
                    var loadResult = internalLoadAd(context)

                    // Stops at the first loaded ad. retriesLeft counts extra attempts beyond the
                    // first, so retries = 0 means exactly one load.
                    while (loadResult.first == null && retriesLeft > 0) {
                        loadResult = internalLoadAd(context)
                        retriesLeft--
                    }

                    loadResult.first

                }

                // A null result means either the timeout expired or every attempt failed, and both
                // end in Failure.
                return@withContext if (result != null) {
                    ad = result
                    adLoadedTimestamp = System.currentTimeMillis()
                    _statusFlow.value = AdStatus.Ready
                    true
                } else {
                    _statusFlow.value = AdStatus.Failure
                    false
                }

            }

        } else {

            Log.i(TAG, "loadAd: $name doesn't need to be loaded")

        }

        // Reached only when shouldLoadAd declined the load.
        return true

    }

    fun showAd(activity: Activity,
               onNextAction: () -> Unit,
               onAdShowed: () -> Unit,
               onAdClosed: () -> Unit,
               onAdClicked: () -> Unit,
               onAdFailedToShow: (AdError) -> Unit,
               onAdImpression: () -> Unit) {

        Log.d(TAG, "showAd: $name")

        when (status) {

            AdStatus.None,
            AdStatus.Loading -> {
                Log.e(TAG, "showAd: $name not ready")
                onNextAction()
            }

            AdStatus.Failure -> {
                Log.e(TAG, "showAd: $name failed to load")
                onNextAction()
            }

            AdStatus.Ready -> {

                val currentAd = ad

                if (currentAd != null) {

                    // onNextAction fires once the ad is shown or fails to show, not when it is
                    // dismissed, so the caller moves on while the ad is still on screen. Status
                    // becomes Shown at impression, which makes a later showAd call skip this ad.
                    val callback = fullscreenContentCallback(onAdClicked = {
                        onAdClicked()
                        AppOpenResumeManager.disableAppOpenResumeOnce()
                    }, onAdDismissedFullScreenContent = onAdClosed, onAdFailedToShowFullScreenContent = {
                        onAdFailedToShow(it)
                        onNextAction()
                    }, onAdImpression = {
                        _statusFlow.value = AdStatus.Shown
                        onAdImpression()
                    }, onAdShowedFullScreenContent = {
                        onAdShowed()
                        onNextAction()
                    })

                    // The callback is attached before show so that no early event is missed.
                    currentAd.fullScreenContentCallback = callback

                    currentAd.show(activity)

                } else {

                    onNextAction()

                }

            }

            AdStatus.Shown -> {
                Log.e(TAG, "showAd: $name already shown")
                onNextAction()
            }

        }

    }

    private companion object {

        const val TAG = "AppOpenAdUnit"

    }

}
