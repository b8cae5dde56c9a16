/*
 * Loads one interstitial ad for the splash screen and shows it once it is ready or once a time
 * limit since the request has passed. prepareAds moves state from Init to Fetching and starts the
 * load, and the load callback moves it to Ready or back to Init. startDetectTimeout polls every
 * 300 ms while the caller's lifecycle is started and then hands over to showAd. showAd checks the
 * caller's condition, the state, the current activity and the process, opens a loading dialog and
 * posts showAdIfStarted after a short delay. Dismissal or failure of the ad clears it and returns
 * state to Init, so prepareAds can run again.
 */
package com.fenvano.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvano.AdsApplication
import com.fenvano.AnalyticsManager
import com.fenvano.ads.utils.NetworkUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object SplashAdsManager {

    private var adPaidListener: ((AdValue) -> Unit)? = null
    private var totalTimeLogger: ((Long) -> Unit)? = null

    /**
     * Moves Init, Fetching, Ready, Showing, then back to Init; it is public and writable, so
     * outside code can also change it.
     */
    var state: IntersAdsState = IntersAdsState.Init
    /**
     * Matched by exact class name against the application's current activity, so a subclass of a
     * listed activity does not match.
     */
    private val enabledActivities = ArrayList<Class<*>>()
    private var timeoutJob: Job? = null
    /**
     * Counted from adRequestTime, not from startDetectTimeout: with the default 20000, an ad
     * requested at t=0 and polling started at t=5000 gives about 15 s of polling.
     */
    private var timeoutMillis: Int = 20000
    private var loadingDialog: LoadingAdsDialog? = null
    /**
     * Time between showing the loading dialog and calling show on the ad.
     */
    private var loadingAdsTimeoutMillis: Int = 800

    /**
     * Stays 0 until the first prepareAds call; while it is 0 the poll's time-limit branch never
     * fires and polling waits only for Ready.
     */
    private var adRequestTime = 0L
    private var adUnit: String = ""

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    var intersAds: InterstitialAd? = null
    /**
     * One callback is shared by every load; it only fills the singleton's fields.
     */
    private val adLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            super.onAdLoaded(ad)
            // Load duration measured from the prepareAds call that set adRequestTime.
            val time = System.currentTimeMillis() - adRequestTime
            totalTimeLogger?.invoke(time)
            Log.e("@@@XXX", "Splash onAdLoaded $time ms")
            // adPaidListener is read when each paid event arrives, so a later prepareAds call that
            // replaces it also changes routing for this ad.
            ad.setOnPaidEventListener { adValue ->
                // Without a custom listener, paid events go straight to analytics
                if (adPaidListener == null) {
                    AnalyticsManager.onAdPaid(
                        ad.adUnitId,
                        adValue.valueMicros,
                        adValue.currencyCode,
                        adValue.precisionType
                    )
                } else {
                    adPaidListener?.invoke(adValue)
                }
            }
            intersAds = ad
            state = IntersAdsState.Ready
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Returning to Init lets the next prepareAds call start a new load; no retry is made
            // here.
            state = IntersAdsState.Init
            Log.e("@@@XXX", "Splash onAdFailedToLoad ${adError.message}")
            super.onAdFailedToLoad(adError)
        }

    }

    fun setLoadingAdsTimeout(timeoutInMiliseconds: Int) {
        loadingAdsTimeoutMillis = timeoutInMiliseconds
    }

    fun setTimeout(timeoutInMiliseconds: Int) {
        timeoutMillis = timeoutInMiliseconds
    }

    fun setTotalTimeLog(logger: (Long) -> Unit) {
        totalTimeLogger = logger
    }


    /**
     * Ignored when shouldPrepare returns false, and ignored with a log unless state is Init, so a
     * second call during Fetching, Ready or Showing starts no second load.
     */
    fun prepareAds(adUnit: String, ctx: Context, shouldPrepare: () -> Boolean, onAdPaid: ((AdValue) -> Unit)? = null) {
        if (!shouldPrepare()) return

        if (state != IntersAdsState.Init) {
            Log.e("@@@XXX", "Wrong state")
            return
        }
        this.adUnit = adUnit
        state = IntersAdsState.Fetching
        adRequestTime = System.currentTimeMillis()
        adPaidListener = onAdPaid

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(ctx, adUnit, adRequest, adLoadCallback)
    }

    /**
     * Each rejected check calls adClose on the handler so the caller can move on without an ad.
     */
    private fun showAd(ctx: Context, adHandler: AdHandler?, shouldShow: () -> Boolean) {
        Log.e("@@@XXX", "0 Splash call show")
        if (!shouldShow()) {
            Log.e("@@@XXX", "Splash shouldShow = false")
            adHandler?.adClose()
            return
        }
        Log.e("@@@XXX", "1 Splash call show")
        if (state != IntersAdsState.Ready) {
            Log.e("@@@XXX", "Show - wrong state $state")
            adHandler?.adClose()
            return
        }

        Log.e("@@@XXX", "2 Splash call show")

        val app = ctx.applicationContext as AdsApplication
        if (app.currentActivity == null || !enabledActivities.any { it.name == app.currentActivity!!::class.java.name }) {
            Log.e("@@@XXX", "Show - wrong screen ${app.currentActivity?.localClassName}")
            adHandler?.adClose()
            return
        }
        Log.e("@@@XXX", "3 Splash call show")

        // In the background branch only a log is written; state stays Ready and the handler is not
        // called.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.e("@@@XXX", "4 Splash call show")

            // A dialog still showing from an earlier call is dismissed before it is replaced, so
            // at most one is referenced.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            loadingDialog = LoadingAdsDialog(ctx)
            loadingDialog?.show()

            Log.e("@@@XXX", "5 Splash call show")

            // Set before show so the events of this display reach the adHandler of this call.
            intersAds?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    AnalyticsManager.logEventWithParameters("inters_splash_clicked", arrayListOf(Pair("ad_unit",adUnit)))
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    AnalyticsManager.logEventWithParameters("inters_splash_shown", arrayListOf(Pair("ad_unit",adUnit)))
                    adHandler?.adShown()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    AnalyticsManager.logEventWithParameters("inters_splash_impression", arrayListOf(Pair("ad_unit",adUnit)))
                }

                override fun onAdDismissedFullScreenContent() {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    super.onAdDismissedFullScreenContent()
                    adHandler?.adClose()
                    // Clearing the ad and returning to Init is what allows a new prepareAds load.
                    intersAds = null
                    state = IntersAdsState.Init
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    super.onAdFailedToShowFullScreenContent(adError)
                    val msg = "onAdFailedToShowFullScreenContent domain: ${adError.domain}, " +
                            "code: ${adError.code}, message: ${adError.message}"
                    Log.e("@@@XXX", msg)
                    AnalyticsManager.logException(Exception(msg))
                    intersAds = null
                    state = IntersAdsState.Init
                    adHandler?.adClose()
                }
            }

            // Set before the delay so that any showAd call arriving meanwhile fails the Ready
            // check.
            state = IntersAdsState.Showing

            Log.e("@@@XXX", "6 Splash call show delay = ${loadingAdsTimeoutMillis.toLong()}")

            // With the default 800 the dialog is visible for 0.8 s before show is called.
            mainHandler.postDelayed({
                showAdIfStarted(ctx)
            }, loadingAdsTimeoutMillis.toLong())
        } else {
            Log.e("@@@XXX", "Show - App in background")
        }
    }

    /**
     * runBlocking holds the calling thread until the network check returns; without a connection
     * the handler is closed at once and no polling starts.
     */
    fun startDetectTimeout(ctx: Context, lifecycle: Lifecycle, adHandler: AdHandler?, shouldRun: () -> Boolean) {
        if (!shouldRun()) return

        if (!runBlocking { NetworkUtils.hasInternetConnection() }) {
            adHandler?.adClose()
            Log.e("ads_splash", "No internet connection")
            return
        }

        // Polls until the ad is ready or the timeout has passed, then tries to show it
        timeoutJob =
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    while (isActive) {
                        // Example: adRequestTime 1000 and timeoutMillis 20000 trigger at 21000 or
                        // later; showAd then closes the handler if the ad is still not Ready.
                        if (adRequestTime > 0 && System.currentTimeMillis() - adRequestTime >= timeoutMillis) {
                            Log.e(
                                "@@@XXX",
                                "End Tick ${System.currentTimeMillis() - adRequestTime}, startTime = $adRequestTime"
                            )
                            // Cancelling the job from inside it does not stop the following
                            // non-suspending showAd call; the job ends at its next suspension, so
                            // repeatOnLifecycle does not run the loop again after a later restart.
                            cancelTimeout()
                            showAd(ctx, adHandler, shouldRun)
                            break
                        }
                        if (state == IntersAdsState.Ready) {
                            Log.e("@@@XXX", "Tick Ad ready => show")
                            cancelTimeout()
                            showAd(ctx, adHandler, shouldRun)
                            break
                        }
                        Log.e("@@@XXX", "Timer tick")
                        // A ready ad is noticed within about 300 ms; the delay also ends the loop
                        // when the lifecycle drops below STARTED.
                        delay(300)
                    }
                }
            }
    }

    /**
     * Adding the same class twice is harmless, since only a match is looked for.
     */
    fun enableAdsFor(cls: Class<*>) {
        enabledActivities.add(cls)
    }

    /**
     * Dismisses the dialog but keeps the reference; the next showAd or ad callback replaces or
     * clears it.
     */
    fun clearDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The process lifecycle is checked again because the app may have gone to the background
     * during the loading delay; in that case the ad is not shown and the show ends as failed, which
     * dismisses the dialog, returns to Init and closes the caller's handler.
     */
    @JvmStatic fun showAdIfStarted(ctx: Context) {
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            state = IntersAdsState.Showing
            cancelTimeout()
            Log.e("@@@XXX", "1. Splash call show")
            // ctx must be an Activity or the cast throws; with no loaded ad nothing is shown and
            // state stays Showing.
            intersAds?.show(ctx as Activity)
        } else {
            intersAds?.fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(-1, "App in background", ""))
        }
    }

    /**
     * Can be called repeatedly; after the first call timeoutJob is null and later calls do
     * nothing.
     */
    private fun cancelTimeout() {
        try {
            timeoutJob?.cancel()
            timeoutJob = null
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.logException(e)
        }

    }
}
