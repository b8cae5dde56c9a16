/*
 * Keeps one app open ad for the whole process and shows it on enabled screens. fetchAds loads the
 * ad and moves the shared state from Init to Fetching to Ready. startDetectTimeout polls until the
 * ad is Ready or the timeout has passed, then calls showAdIfAvailable. That method shows a loading
 * dialog first and then the ad; the full-screen callbacks reset state to Init and drop the ad.
 * Call init first so the ad unit is set and the object observes the process lifecycle. The
 * caller's AdHandler hears adShown or adClose on most paths.
 */
package com.fenvano.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvano.AdsApplication
import com.fenvano.AnalyticsManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object SplashOpenAppManager : LifecycleObserver {
    /**
     * Start time of the latest load request. While it is 0, the timeout branch in
     * startDetectTimeout cannot fire, so only a Ready state ends the polling.
     */
    private var lastFetchTime = 0L
    /**
     * Shared by loading, polling and showing. fetchAds starts a load only from Init, and
     * showAdIfAvailable shows only from Ready.
     */
    var state = IntersAdsState.Init
    /**
     * Measured in milliseconds from lastFetchTime, so the default ends the wait 20 s after a fetch
     * starts.
     */
    private var timeoutMillis = 20000
    private var timeoutJob: Job? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private const val TAG = "@@@AppOpen"

    var adUnitId: String = ""

    /**
     * Activities are matched by class name against AdsApplication's current activity.
     */
    private val adsEnabledClasses = arrayListOf<Class<*>>()
    /**
     * Only one dialog is kept at a time. showAdIfAvailable dismisses the old one before it creates
     * a new one.
     */
    private var loadingDialog: LoadingAdsDialog? = null
    var openAppAds: AppOpenAd? = null
    /**
     * Set in onAdLoaded and read by isAdAvailable to check how old the ad is.
     */
    private var lastLoadTime = 0L

    fun enableAdsFor(cls: Class<*>) {
        adsEnabledClasses.add(cls)
    }

    /**
     * An exception while cancelling is logged rather than thrown, so callers in the show path go
     * on.
     */
    fun cancelTimeout() {
        try {
            timeoutJob?.cancel()
            timeoutJob = null
        } catch (e: Exception) {
            AnalyticsManager.logException(e)
        }
    }

    fun clearDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Runs from the delayed post in showAdIfAvailable. ctx is cast to Activity, so the caller must
     * pass an Activity.
     */
    fun showAd(ctx: Context) {
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            state = IntersAdsState.Showing
            cancelTimeout()
            openAppAds?.show(ctx as Activity)
        } else {
            // Gone to the background during the delay: ended as a failed show, which dismisses the
            // dialog, returns to Init and closes the caller's handler.
            openAppAds?.fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(-1, "App in background", ""))
        }
    }

    fun init(adUnit: String) {
        adUnitId = adUnit
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Polls every 300 ms. Suppose timeoutMillis is 20000 and a fetch started at time t. A tick at
     * t+20100 calls showAdIfAvailable even if the state is still Fetching; the state check there
     * then closes the handler.
     */
    fun startDetectTimeout(
        ctx: Activity,
        lifecycle: Lifecycle,
        adHandler: AdHandler?,
        shouldRun: () -> Boolean,
    ) {
        if (!shouldRun()) return

        timeoutJob =
            lifecycle.coroutineScope.launch {
                // repeatOnLifecycle pauses the loop while the lifecycle is below STARTED and
                // restarts the block when it returns. The polling therefore never runs in the
                // background.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    while (isActive) {
                        // The timeout is checked before readiness. A late tick therefore takes
                        // this branch even if the ad became Ready in the same tick.
                        if (lastFetchTime > 0) {
                            if (System.currentTimeMillis() - lastFetchTime >= timeoutMillis) {
                                Log.e("@@@XXX", "End Tick ${System.currentTimeMillis() - lastFetchTime}, startTime = $lastFetchTime")
                                cancelTimeout()
                                showAdIfAvailable(ctx, adHandler, shouldRun)
                                break
                            }
                        }

                        if (state == IntersAdsState.Ready) {
                            Log.e("@@@XXX", "Tick Ad ready => show")
                            cancelTimeout()
                            showAdIfAvailable(ctx, adHandler, shouldRun)
                            break
                        }

                        Log.e("@@@XXX", "Timer tick")
                        delay(300)
                    }
                }
            }
    }

    fun isAdAvailable(): Boolean {
        // A loaded ad is considered stale after four hours.
        return openAppAds != null && Date().time - lastLoadTime < 14_400_000L
    }

    fun fetchAds(
        ctx: Context,
        shouldRun: () -> Boolean,
    ) {
        if (!shouldRun()) {
            Log.e("@@@XXX", "Config disable this ads")
            return
        }

        // Fetching, Ready and Showing all reject a new load, so only one load runs at a time.
        if (state != IntersAdsState.Init) {
            Log.e("@@@XXX", "Wrong state")
            return
        }

        // A fresh ad that is already loaded is kept. The method returns without changing state.
        if (isAdAvailable()) return

        state = IntersAdsState.Fetching
        // This timestamp drives the timeout in startDetectTimeout.
        lastFetchTime = System.currentTimeMillis()
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            ctx,
            adUnitId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Each paid event is reported with the ad unit, value in micros, currency and
                    // precision.
                    ad.setOnPaidEventListener { adValue -> reportAdValue(adValue) }
                    openAppAds = ad
                    lastLoadTime = Date().time
                    state = IntersAdsState.Ready
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Returning to Init lets a later fetchAds call retry. Nothing retries from
                    // here.
                    state = IntersAdsState.Init
                    AnalyticsManager.logException(Exception("$error"))
                }

                private fun reportAdValue(adValue: AdValue) {
                    AnalyticsManager.onAdPaid(
                        adUnitId,
                        adValue.valueMicros,
                        adValue.currencyCode,
                        adValue.precisionType,
                    )
                }
            },
        )
    }

    /**
     * Shows the loaded app open ad when the current screen is enabled for ads.
     */
    fun showAdIfAvailable(
        ctx: Context,
        adHandler: AdHandler?,
        shouldShow: () -> Boolean,
    ) {
        // When disabled, the method returns without calling adHandler.
        if (!shouldShow()) {
            Log.d(TAG, "onResume: app resume is disabled")
            return
        }
        // A null current activity counts as a screen that is not enabled, so the handler is
        // closed.
        if (!(
                (ctx.applicationContext as AdsApplication).currentActivity?.let { activity ->
                    Log.e("@@@XXX", "Current act = ${activity.javaClass.name}")
                    adsEnabledClasses.any { it.name == activity.javaClass.name }
                } ?: false
            )
        ) {
            Log.e("@@@XXX", "Show - wrong screen ${(ctx.applicationContext as AdsApplication).currentActivity?.localClassName}")
            adHandler?.adClose()
            return
        }

        if (state != IntersAdsState.Ready) {
            Log.e("@@@XXX", "Show - wrong state $state")
            adHandler?.adClose()
            return
        }

        // A stale ad closes the handler and resets state to Init. fetchAds then passes its state
        // guard and starts a new load.
        if (!isAdAvailable()) {
            adHandler?.adClose()
            state = IntersAdsState.Init
            fetchAds(ctx, shouldShow)
            return
        }

        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }

            // The dialog is built from ctx, so it appears on the caller's screen before the ad.
            loadingDialog = LoadingAdsDialog(ctx)
            loadingDialog?.show()

            // The callback is set again on each show so that it carries this call's adHandler.
            openAppAds?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                        super.onAdDismissedFullScreenContent()
                        adHandler?.adClose()
                        // Set the reference to null so isAdAvailable() returns false.
                        openAppAds = null
                        state = IntersAdsState.Init
                    }

                    // A failed show also drops the ad and returns to Init, so the next fetch loads
                    // a new ad. The same path runs when showAd finds the app in the background.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                        super.onAdFailedToShowFullScreenContent(adError)
                        val errorMsg =
                            "onAdFailedToShowFullScreenContent domain: ${adError.domain}, " +
                                "code: ${adError.code}, message: ${adError.message}"
                        Log.e("@@@XXX", errorMsg)
                        AnalyticsManager.logException(Exception(errorMsg))
                        openAppAds = null
                        state = IntersAdsState.Init
                        adHandler?.adClose()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        AnalyticsManager.logEventWithParameters(
                            "inters_splash_shown",
                            arrayListOf<Pair<String, Any>>().apply {
                                add(Pair("ad_unit", adUnitId))
                            },
                        )
                        // The caller hears adShown here, and later adClose when the ad is
                        // dismissed or fails.
                        adHandler?.adShown()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticsManager.logEventWithParameters(
                            "inters_splash_clicked",
                            arrayListOf<Pair<String, Any>>().apply {
                                add(Pair("ad_unit", adUnitId))
                            },
                        )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AnalyticsManager.logEventWithParameters(
                            "inters_splash_impression",
                            arrayListOf<Pair<String, Any>>().apply {
                                add(Pair("ad_unit", adUnitId))
                            },
                        )
                    }
                }

            // Setting Showing here stops fetchAds and a second showAdIfAvailable call during the
            // 800 ms delay.
            state = IntersAdsState.Showing
            // The 800 ms delay lets the loading dialog appear before the ad; showAd re-checks that
            // the process is still STARTED, so a move to the background in between ends the show as
            // failed.
            mainHandler.postDelayed({ showAd(ctx) }, 800)
        } else {
            // In the background nothing is shown and the handler is not called; state stays Ready
            // for a later attempt.
            Log.e("@@@XXX", "Show - App in background")
        }
    }

    /**
     * The value is in milliseconds and is compared with the time elapsed since lastFetchTime.
     */
    fun setTimeout(timeoutInMiliseconds: Int) {
        timeoutMillis = timeoutInMiliseconds
    }

    fun setTotalTimeLog(logger: (Long) -> Unit) {
        // Unused.
    }
}
