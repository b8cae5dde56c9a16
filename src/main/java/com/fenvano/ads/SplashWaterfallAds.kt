/*
 * Runs a splash-screen ad waterfall: setup builds at most one app-open pool and one interstitial
 * pool, and start loads them and shows whichever is ready, preferring the app-open ad. A coroutine
 * tied to the owner's RESUMED state combines both pools' status flows with the shared showStatus
 * flow. From those it decides whether to show the app-open ad, show an interstitial behind a short
 * full-screen dialog, or give up when both have failed. A second coroutine gives up once
 * skipTimeout runs out. Giving up calls nextAction and then adClosed with an empty id, while
 * showing an ad cancels both coroutines so the ad's own callbacks take over.
 */
package com.fenvano.ads

import android.app.Activity
import android.app.Dialog
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.interstitial.IntersAdPool
import com.fenvano.ads.interstitial.IntersAdUnit
import com.fenvano.ads.openapp.AppOpenAdPool
import com.fenvano.ads.openapp.AppOpenAdUnit
import com.fenvano.ads.utils.DialogUtils
import com.fenvano.ads.utils.NetworkUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * A single shared instance, so pools, jobs and show status are shared by every caller and every
 * start call, and setup must run before start.
 */
object SplashWaterfallAds {

    /**
     * Show progress read by both show branches: INIT after start, CAN while a show is being
     * prepared, DONE once a show call has been made, and FAIL after a show failure so the checks
     * can pick again.
     */
    enum class ShowStatus {INIT, FAIL, CAN, DONE }

    /**
     * Both jobs are cancelled from inside each other and from ad callbacks; every start call
     * overwrites these references.
     */
    private var statusJob: Job? = null
    private var timeoutJob: Job? = null

    /**
     * Milliseconds of resumed time before giving up; read each time the timeout block starts.
     */
    private var skipTimeout: Long = 23000L

    /**
     * Milliseconds the full-screen dialog stays up before an interstitial is shown.
     */
    private val loadingDialogTimeout = 1200L

    private var appOpenPool: AppOpenAdPool? = null
    private var intersPool: IntersAdPool? = null
    /**
     * As a StateFlow, writing the value it already holds emits nothing, so only real changes
     * re-run the combined check.
     */
    private var showStatus: MutableStateFlow<ShowStatus> = MutableStateFlow(ShowStatus.INIT)

    /**
     * Replaces both pools on every call; a null id leaves that pool null.
     */
    fun setup(
        openAppId: String?,
        intersId: String?,
        alias: String,
        enable: Boolean
    ) {
        // With enable false, pools built by an earlier call are dropped.
        if (!enable) {
            appOpenPool = null
            intersPool = null
            return
        }
        // Each list holds at most one unit, so a pool is built only when its id is non-null.
        val listAppOpenAdUnit = arrayListOf<AppOpenAdUnit>()
        openAppId?.let {
            val appOpenAdUnit = AppOpenAdUnit(id = it, alias = alias)
            listAppOpenAdUnit.add(appOpenAdUnit)
        }
        val listIntersAdUnit = arrayListOf<IntersAdUnit>()
        intersId?.let {
            val intersAdUnit = IntersAdUnit(adUnitId = it, alias = alias)
            listIntersAdUnit.add(intersAdUnit)
        }
        // Pool names are the alias with a suffix, so alias splash gives splash_appopen and
        // splash_inters.
        appOpenPool = if (listAppOpenAdUnit.isNotEmpty()) {
            AppOpenAdPool(
                listAppOpenAdUnit.toTypedArray(),
                "${alias}_appopen",
                AdLoadStrategy.Alternative,
                true
            )
        } else null
        intersPool = if (listIntersAdUnit.isNotEmpty()) {
            IntersAdPool(
                listIntersAdUnit.toTypedArray(),
                "${alias}_inters",
                AdLoadStrategy.Alternative, shouldCheckSafeWhenShow = false, true
            )
        } else null
    }

    /**
     * Caller callbacks can come from the load callback, the show callbacks, the give-up branch and
     * the timeout.
     */
    fun start(
        context: Activity,
        lifeCycleOwner: LifecycleOwner,
        adShowCallback: AdCallback? = null,
        strategy: AdLoadStrategy = AdLoadStrategy.Alternative
    ) {
        // runBlocking holds the calling thread until the connectivity check returns. Without a
        // connection only adClosed is called, not nextAction as in the no-pool case below.
        if (!runBlocking { NetworkUtils.hasInternetConnection() }) {
            adShowCallback?.adClosed("")
            Log.e("ads_splash", "No internet connection")
            return
        }
        // Both pools are null when setup was disabled or given no ids, so the caller is moved on
        // at once.
        if (appOpenPool == null && intersPool == null) {
            adShowCallback?.nextAction()
            adShowCallback?.adClosed("")
            return
        }
        // Reset so a DONE or FAIL left by an earlier start does not block showing this time.
        showStatus.value = ShowStatus.INIT
        when (strategy) {
            AdLoadStrategy.Parallel -> {
                // Both loads start together, each with a 25000 ms timeout and 2 retries.
                lifeCycleOwner.lifecycleScope.launch {
                    appOpenPool?.loadAds(context = context, timeout = 25000, retries = 2)
                }
                lifeCycleOwner.lifecycleScope.launch {
                    intersPool?.loadAds(context = context, timeout = 25000, retries = 2)
                }
            }

            // In this mode interstitials load only after the app-open load fails or fails to show,
            // or at once when there is no app-open pool.
            AdLoadStrategy.Alternative -> {
                lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    Log.e("@@@XXX", "EEEEEEEEEEEEEEEEEEEEEE")
                    // With no app-open pool the app-open call below is skipped, so this is the
                    // only load.
                    if (appOpenPool == null) intersPool?.loadAds(context = context, timeout = 25000, retries = 2)
                    // Load events go straight to the caller except failures, which are not passed
                    // on and start the interstitial load instead.
                    appOpenPool?.loadAds(
                        context = context, timeout = 25000, retries = 2,
                        object : AdCallback() {
                            override fun adClosed(adUnitId: String) {
                                adShowCallback?.adClosed(adUnitId)
                            }

                            override fun adClicked(adUnitId: String) {
                                adShowCallback?.adClicked(adUnitId)
                            }

                            override fun adFailed(adUnitId: String, error: AdError) {
                                intersPool?.loadAds(context = context, timeout = 25000, retries = 2)
                            }

                            override fun adPaid(value: AdValue) {
                                adShowCallback?.adPaid(value)
                            }

                            override fun adShown(adUnitId: String) {
                                adShowCallback?.adShown(adUnitId)
                            }

                            override fun adImpression(adUnitId: String) {
                                adShowCallback?.adImpression(adUnitId)
                            }

                            override fun adFailToShow(adUnitId: String, error: AdError) {
                                intersPool?.loadAds(context = context, timeout = 25000, retries = 2)
                            }

                            override fun nextAction() {
                                adShowCallback?.nextAction()
                            }
                        }
                    )
                }
            }

            else -> {}
        }
        // repeatOnLifecycle cancels this block on pause and reruns it on resume, which resubscribes
        // to all three flows; the dialog variable outlives the rerun, so a dialog shown before
        // the pause is still dismissed when the ad closes.
        statusJob = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            var dialog: Dialog? = null
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Missing pools count as Failure, so with one pool missing only the other one's
                // status decides.
                val appOpenStatusFlow = appOpenPool?.statusFlow ?: flowOf(AdStatus.Failure)
                // combine waits for a first value from each flow; flowOf emits once and completes,
                // and combine keeps that value for every later check.
                val intersStatusFlow = intersPool?.statusFlow ?: flowOf(AdStatus.Failure)
                // showStatus is combined in so each write to it re-runs this check, once the block
                // handling the previous value has finished.
                combine(
                    appOpenStatusFlow, intersStatusFlow, showStatus
                ) { appOpenStatus, intersStatus, shouldShowStatus ->
                    Triple(appOpenStatus, intersStatus, shouldShowStatus)
                }.collect { (appOpenStatus, intersStatus, shouldShowStatus) ->
                    Log.e(
                        "ads_splash",
                        "appOpenStatus = $appOpenStatus, intersStatus = $intersStatus, shouldShow = ${showStatus.value}, shouldShowStatus = $shouldShowStatus"
                    )
                    // The branches read showStatus.value live rather than the combined snapshot,
                    // so the emission caused by this block's own write of CAN finds DONE when it
                    // runs and falls through.
                    if (appOpenStatus == AdStatus.Ready
                        && showStatus.value != ShowStatus.DONE
                    ) {
                        if (showStatus.value != ShowStatus.CAN) showStatus.value = ShowStatus.CAN

                        if (showStatus.value == ShowStatus.CAN) {
                            // showAds returns before the ad closes; DONE is set right after it,
                            // and a later adFailToShow sets FAIL so the checks can run again.
                            appOpenPool?.showAds(context, false, false, object : AdCallback() {
                                override fun adClosed(adUnitId: String) {
                                    adShowCallback?.adClosed(adUnitId)
                                    dialog?.dismiss()
                                }

                                override fun adClicked(adUnitId: String) {
                                    adShowCallback?.adClicked(adUnitId)
                                }

                                override fun adFailed(adUnitId: String, error: AdError) {
                                    adShowCallback?.adFailed(adUnitId, error)
                                }

                                override fun adPaid(value: AdValue) {
                                    adShowCallback?.adPaid(value)
                                }

                                override fun adShown(adUnitId: String) {
                                    // Cancelling both jobs keeps the timeout from moving the
                                    // caller on while the ad is on screen.
                                    statusJob?.cancel()
                                    timeoutJob?.cancel()
                                    adShowCallback?.adShown(adUnitId)
                                }

                                override fun adImpression(adUnitId: String) {
                                    adShowCallback?.adImpression(adUnitId)
                                }

                                override fun adFailToShow(adUnitId: String, error: AdError) {
                                    adShowCallback?.adFailToShow(adUnitId, error)
                                    showStatus.value = ShowStatus.FAIL
                                }

                                override fun nextAction() {
                                    adShowCallback?.nextAction()
                                }
                            })

                            showStatus.value = ShowStatus.DONE
                        }
                    } else if ((appOpenStatus == AdStatus.Failure || appOpenStatus == AdStatus.Loading)
                        && intersStatus == AdStatus.Ready &&
                        showStatus.value != ShowStatus.DONE
                    ) {
                        // Loading counts like Failure here, so a ready interstitial does not wait
                        // for a slow app-open load. If a pause cancels the block during the 1200
                        // ms wait, status stays CAN, so on resume this guard skips a second dialog
                        // and the interstitial shows at once.
                        if (showStatus.value != ShowStatus.CAN) {
                            showStatus.value = ShowStatus.CAN
                            dialog = DialogUtils.showFullScreenDialog(context)
                            delay(loadingDialogTimeout)
                            Log.e("ads_splash", "loadingggggggg")
                        }

                        // False only when the status was changed while the wait above was running.
                        if (showStatus.value == ShowStatus.CAN) {
                            intersPool?.showAds(context, false, false, object: AdCallback() {
                                override fun adClosed(adUnitId: String) {
                                    adShowCallback?.adClosed(adUnitId)
                                    dialog?.dismiss()
                                }

                                override fun adClicked(adUnitId: String) {
                                    adShowCallback?.adClicked(adUnitId)
                                }

                                override fun adFailed(adUnitId: String, error: AdError) {
                                    adShowCallback?.adFailed(adUnitId, error)
                                }

                                override fun adPaid(value: AdValue) {
                                    adShowCallback?.adPaid(value)
                                }

                                override fun adShown(adUnitId: String) {
                                    statusJob?.cancel()
                                    timeoutJob?.cancel()
                                    adShowCallback?.adShown(adUnitId)
                                }

                                override fun adImpression(adUnitId: String) {
                                    adShowCallback?.adImpression(adUnitId)
                                }

                                override fun adFailToShow(adUnitId: String, error: AdError) {
                                    adShowCallback?.adFailToShow(adUnitId, error)
                                    // Unlike the app-open path, a failed interstitial show also
                                    // dismisses the dialog, which only this branch creates.
                                    dialog?.dismiss()
                                    showStatus.value = ShowStatus.FAIL
                                }

                                override fun nextAction() {
                                    adShowCallback?.nextAction()
                                }
                            })

                            showStatus.value = ShowStatus.DONE
                        }
                    } else if (intersStatus == AdStatus.Failure &&
                        appOpenStatus == AdStatus.Failure
                    ) {
                        // Cancelling statusJob from inside its own collector does not stop this
                        // code at once; cancellation takes effect at the next suspension point, so
                        // the two callbacks below still run.
                        statusJob?.cancel()
                        timeoutJob?.cancel()
                        adShowCallback?.nextAction()
                        adShowCallback?.adClosed("")
                    }
                }
            }
        }

        // Gives up waiting for ads once skipTimeout has passed while resumed
        timeoutJob = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The block restarts on each resume, so the delay starts over: with 23000 ms, pausing
            // after 10 s and resuming means another full 23 s wait.
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(skipTimeout)
                Log.d("ads_SplashWaterfallAds", "Ads loading took too long, skipping")
                statusJob?.cancel()
                // This job cancels itself here, and the calls after it still run because none of
                // them suspend.
                timeoutJob?.cancel()
                adShowCallback?.nextAction()
                adShowCallback?.adClosed("")
            }
        }
    }

    /**
     * Takes effect the next time the timeout block starts, at start or the next resume, not in a
     * wait already running.
     */
    fun setSkipTimeout(timeout: Long) {
        skipTimeout = timeout
    }
}
