/*
 * Shows one interstitial ad on a splash screen, with a skip timer as a fallback and a flag that
 * tells other interstitials when they may show. setup records the allowed screen and builds or
 * clears a one-unit pool; start checks the network, the pool and the screen, then starts loading,
 * a collector that shows the ad once the pool is Ready, and a skip timer. ShowCallback wraps the
 * caller's callback, dismissing the dialog and stopping both jobs once the ad appears. The pool,
 * jobs, dialog and flags live in this object, so every call shares them.
 */
package com.fenvano.ads

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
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
import com.fenvano.ads.utils.DialogUtils
import com.fenvano.ads.utils.NetworkUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

object SplashIntersAds  {


    /**
     * In this code only adFailToShow writes showStatus, setting FAIL; INIT is just its starting
     * value.
     */
    enum class ShowStatus{
        INIT, FAIL, CAN, DONE
    }

    /**
     * Not tied to any lifecycle, so the delayed flag reset in adClosed still runs after the
     * activity is gone. SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var adPool:IntersAdPool?=null
    private var statusJob:Job?=null
    private var timeoutJob:Job?=null
    private val showStatus = MutableStateFlow(ShowStatus.INIT)

    /**
     * All in milliseconds: give up after 23 s, show the full-screen dialog 1.2 s before showAds,
     * and wait 15 s after a close before other interstitials may show.
     */
    var skipTimeout:Long=23000
    var loadingScreenTimeout=1200L
    var safeForOtherIntersTimeout=15000L

    /**
     * start sets this to false. It becomes true again 15 s after adClosed, or right away when the
     * skip timer fires.
     */
    var safeForOtherInters: Boolean=true
    var loadingDialog : Dialog?=null
    internal lateinit var allowScreen: Class<*>

    /**
     * Must run before start, which reads allowScreen; otherwise start throws for the uninitialized
     * property. With enable false no pool is built, and one from an earlier call is dropped.
     */
    fun setup( intersId:String,
               alias:String,
               enable: Boolean,
               splashScreen: Class<*>){
        allowScreen=splashScreen

        adPool = null
        if(!enable) return
        adPool = IntersAdPool(adList = arrayOf(   IntersAdUnit(intersId,alias)
        ), alias = alias + "_inters",
            adLoadStrategy = AdLoadStrategy.Alternative, shouldCheckSafeWhenShow = false,enable = true)
    }


    /**
     * Every event is forwarded to the caller's callback. The wrapper adds dialog dismissal, job
     * cancelling and the status update.
     */
    class ShowCallback(
        private val callback: AdCallback?,
        private val activity: Activity
    ): AdCallback(){


        
        override fun adClosed(adUnitId: String) {

            try{
                Log.e("@@@XXX","adShown loadingDialog = ${loadingDialog}")
                loadingDialog?.dismiss()
            }catch(e: Exception){
                e.printStackTrace()
            }

            // With the default 15000, an ad closed at time t lets other interstitials show from t
            // + 15 s.
            scope.launch {
                delay(safeForOtherIntersTimeout)

                safeForOtherInters =true
            }

            callback?.adClosed(adUnitId)
        }

        override fun adClicked(adUnitId: String) {
            callback?.adClicked(adUnitId)
        }
        override fun adFailed(adUnitId: String ,error: AdError) {
            callback?.adFailed(adUnitId,error)
        }

        override fun adFailToShow(adUnitId: String, error: AdError) {
            callback?.adFailToShow(adUnitId,error)
            // The skip timer is not cancelled here, so nextAction and adClosed("") still reach the
            // caller when it expires.
            showStatus.value=ShowStatus.FAIL
            try{
                loadingDialog?.dismiss()
            }catch(e: Exception){
                e.printStackTrace()
            }
        }

        override fun adImpression(adUnitId: String) {
            callback?.adImpression(adUnitId)
        }
        override fun adPaid(value: AdValue) {
            callback?.adPaid(value)
        }
        override fun adShown(adUnitId: String) {
            // Swap the full-screen dialog for the loading-content dialog shortly after the ad appears
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    DialogUtils.loadingContentDialog(activity, loadingDialog)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 1000)

            // Stopping both jobs keeps the skip timer from calling nextAction while the ad is on
            // screen. It also stops any further show driven by the status flow.
            statusJob?.cancel()
            timeoutJob?.cancel()
            callback?.adShown(adUnitId)
        }


        override fun nextAction() {
            callback?.nextAction()
        }
    }


    fun start(
        context: Activity,
        lifeCycleOwner: LifecycleOwner,
        adShowCallback: AdCallback? = null
    ) {

        // runBlocking blocks the calling thread until the check returns. With no network only
        // adClosed("") is reported, without nextAction.
        val hasInternet = runBlocking { NetworkUtils.hasInternetConnection() }
        if (!hasInternet) {
            adShowCallback?.adClosed("")
            Log.e("ads_splash", "No internet connection");
            return
        }

        // The pool is null when setup ran with enable false. The caller then gets nextAction and
        // adClosed("") at once.
        if (adPool == null) {
            adShowCallback?.nextAction()
            adShowCallback?.adClosed("")
            return
        }

        // A mismatch returns without any callback and leaves safeForOtherInters unchanged.
        if (allowScreen.name != context.javaClass.name) {
            Log.e("ads_splash", "Splash does not allowed show in ${context.javaClass.name}");
            return
        }

        lifeCycleOwner.lifecycleScope.launch {
            // This runs in the owner's lifecycleScope, so the load is cancelled if the owner is
            // destroyed. The caller's callback also receives load events.
            adPool?.loadAds(
                context,
                timeout = 25000,
                retries = 2,
                adLoadCallback = adShowCallback
            )

        }

        safeForOtherInters=false

        // collectLatest drops a pending delay and show if a newer status arrives. The dialog is
        // not dismissed by showAds. adClosed or adFailToShow closes it, and one left open by a
        // pause before the show is closed when the next one replaces it.
        statusJob = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED)
            {
                adPool?.statusFlow?.collectLatest { status ->
                    if (status == AdStatus.Ready) {
                        try {
                            loadingDialog?.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        loadingDialog = DialogUtils.showFullScreenDialog(context)
                        delay(loadingScreenTimeout)
                        adPool?.showAds(context,reload = false,loadIfNotExist = false,ShowCallback(adShowCallback,context))
                    }
                }
            }
        }

        timeoutJob = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main)
        {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED)
            {
                // repeatOnLifecycle restarts this block on every resume, so the wait starts over.
                // For example, a pause at 20 s followed by a resume gives another full 23 s.
                delay(skipTimeout)
                Log.d("ads_SplashIntersAds","Ads loading took too long, skipping")
                statusJob?.cancel()
                // Cancelling its own job does not stop this block at once. The lines below never
                // suspend, so they still run to the end.
                timeoutJob?.cancel()
                // No splash ad was shown, so other interstitials need not wait.
                safeForOtherInters = true

                adShowCallback?.nextAction()
                adShowCallback?.adClosed("")
            }
        }
    }

}
