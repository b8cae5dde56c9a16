/*
 * Keeps one adaptive banner for a category screen, optionally requested as collapsible, and renews
 * it on a timer. setup starts a coroutine in the owner's lifecycle scope. Once the reload interval
 * from AppPreferences has passed, it calls loadBanner to request a fresh AdView, then showBanner
 * to put a newly inflated layout holding it into the container. The single AdView sits in an
 * AtomicReference shared by all methods, so each new load and each failed load releases the
 * previous view. destroy and pause both cancel the loop, but only destroy releases the view.
 */
package garrolor.prank.funnyprank.sound.ads

import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenvano.ads.openapp.AppOpenManager
import com.fenvano.baseads.databinding.CollapsibleBannerAdsBinding
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CategoryCollapsibleBannerAds {
    private val TAG = "CategoryCollapsibleBannerAds"
    private var job: Job? = null
    /**
     * Kept on the singleton, so it survives job restarts: a new setup within the interval waits
     * out the remainder before loading.
     */
    private var lastRenew = 0L
    private val adView = AtomicReference<AdView>(null)

    /**
     * Set by setup and read by loadBanner for each new AdView, so setup must run first.
     */
    private var adUnit = ""
    private fun getAdRequest(position: String): AdRequest {
        val extras = Bundle()
        // With the mode off, the bundle stays empty and the request is a plain anchored banner;
        // position is passed through unchanged.
        if (AppPreferences.categoryCollapsBannerMode)
            extras.putString("collapsible", position)

        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    private fun getAdSize(activity: Activity): AdSize {
        val outMetrics = DisplayMetrics()
        val metrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.resources.displayMetrics
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay?.getMetrics(outMetrics)
            outMetrics
        }
        val density = metrics.density
        val adWidthPixels = metrics.widthPixels
        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392 dp
        // after truncation.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    // load collapsible banner
    fun loadBanner(act: Activity, position: String = "bottom")
    {
        // Destroys and clears any earlier AdView, so only one is ever held.
        destroyAds()
        adView.set(AdView(act))
        adView.get()?.adUnitId = adUnit
        adView.get()?.adSize = getAdSize(act)
        adView.get()?.loadAd(getAdRequest(position))
    }

    /**
     * Needs the view stored by loadBanner; with no view held it attaches nothing.
     */
    private fun registerListener(layout: CollapsibleBannerAdsBinding) {
        val view = adView.get()
        view?.onPaidEventListener = OnPaidEventListener { value ->
            AnalyticsManager.onAdPaid(
                "ca-app-pub-0000000000000000/0000000000",
                value.valueMicros,
                value.currencyCode,
                value.precisionType
            )
        }
        view?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "$TAG banner onAdClicked")
                AppOpenManager.disableAppOpenResumeOnce()
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("@@@XXX", "$TAG banner onAdFailedToLoad")
                // destroy the failed adview and remove it from the container
                destroyAds()
                // Only the ad container is emptied; nothing hides the shimmer on failure, so it
                // stays visible.
                layout.adViewContainer.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "$TAG banner onAdLoaded")
                // show the layout of ad
                layout.shimmerViewContainer.visibility = View.GONE
                layout.adViewContainer.visibility = View.VISIBLE
            }
        }
    }

    fun setup(
        adUnit: String,
        activity: Activity,
        lifeCycleOwner: LifecycleOwner,
        position: String = "bottom",
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null) {
        this.adUnit = adUnit
        // Cancels any earlier loop, so repeated setup calls never leave two renewal loops running.
        job?.cancel()
        // Runs in the owner's lifecycle scope: cancelling this job stops renewals, and so does the
        // owner's lifecycle ending.
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                // Any exception is swallowed here, including the job's cancellation; after
                // cancellation isActive is false, so the loop ends.
                try {
                    val now = System.currentTimeMillis()
                    val betweenRenewals = AppPreferences.reloadBannerInterval
                    // E.g. with an interval of 30000 ms and a renewal 12000 ms ago, this polls
                    // every 500 ms for about 18 more seconds.
                    if (now - lastRenew < betweenRenewals) {
                        delay(500)
                        continue
                    }
                    // reload the banner once the interval has passed
                    loadBanner(activity, position)

                    // show it at once, so the listener is on before the load can answer
                    showBanner(activity, container, lineBgColor)

                    // The loop then sleeps 1000 ms plus the interval, so the next pass finds the
                    // interval elapsed and renews at once, unless the interval was raised in the
                    // meantime.
                    lastRenew = System.currentTimeMillis()
                    delay(1000)

                    // wait for the next reload
                    withContext(Dispatchers.Default) {
                        delay(AppPreferences.reloadBannerInterval.toLong())
                    }
                }catch (_: Exception) { }
            }
        }
    }

    /**
     * The container keeps the last layout it was given.
     */
    fun destroy() {
        job?.cancel()
        destroyAds()
    }
    fun destroyAds() {
        // getAndSet hands the view to exactly one caller, so it is destroyed once even if a failed
        // load and a reload both reach here.
        val view = adView.getAndSet(null)
        view?.destroy()
    }
    /**
     * Only stops the loop; the current AdView stays alive and shown, and renewals restart only
     * through another setup call.
     */
    fun pause() { job?.cancel() }


    // show banner into container
    suspend fun showBanner(act: Activity, container: ViewGroup, lineBgColor: ColorDrawable? = null){
        withContext(Dispatchers.Main){
            // A new layout is inflated on every renewal, so the listener and visibility changes
            // affect this layout only.
            val layout = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
            lineBgColor?.also { layout.viewD.background = lineBgColor }
            layout.shimmerViewContainer.visibility = View.VISIBLE
            layout.adViewContainer.visibility = View.VISIBLE
            layout.adViewContainer.removeAllViews()

            // attach the adView to the layout
            adView.get()?.also { ad ->
                if (this.isActive) {
                    // A View can have only one parent, so it is detached from the previous
                    // renewal's layout first.
                    ad.parent?.also { (it as ViewGroup).removeView(ad) }
                    if (ad.parent == null)
                        layout.adViewContainer.addView(ad)
                }
            }

            // The listener is attached right after loadAd, in the same main-thread turn, so the
            // load cannot answer before it.
            registerListener(layout)
            // Replaces whatever the container held, including the previous renewal's layout.
            container.removeAllViews()
            if (this.isActive)
                container.addView(layout.root)
        }
    }
}
