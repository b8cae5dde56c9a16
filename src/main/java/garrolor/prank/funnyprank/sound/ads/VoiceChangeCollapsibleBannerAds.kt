/*
 * Keeps one shared AdMob banner that a coroutine loop reloads on a timer and places into a
 * caller's container. setup stores the ad unit and starts the loop in a lifecycle scope. Each pass
 * calls loadBanner, which destroys the previous AdView, builds a new one sized to the screen width
 * and starts its load. It then calls showBanner, which inflates a fresh layout, moves the AdView
 * into it and registers listeners that swap the shimmer for the ad or tear it down on failure. The
 * AdView, lastRenew and adUnit are object-wide state shared across setup calls; pause and destroy
 * cancel the loop.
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
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenvano.ads.openapp.AppOpenManager
import com.fenvano.baseads.databinding.CollapsibleBannerAdsBinding
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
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

object VoiceChangeCollapsibleBannerAds {

    internal val TAG = "VoiceChangeCollapsibleBannerAds"

    /**
     * Held atomically so destroyAds can take and clear the view in one step; getAndSet(null) means
     * a view is destroyed at most once even if the failure listener and a reload both call
     * destroyAds.
     */
    internal val adView = AtomicReference<AdView?>(null)
    /**
     * Wall-clock millis of the last reload, kept across setup calls, so a new setup within the
     * interval waits instead of reloading. It starts at 0, so the first pass always loads.
     */
    internal var lastRenew: Long = 0

    private var job: Job? = null
    /**
     * Empty until setup assigns it, so loadBanner must only run after setup.
     */
    private var adUnit: String = ""

    private fun getAdSize(activity: Activity): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val outMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = activity.resources.displayMetrics
            outMetrics.widthPixels = display.widthPixels
            outMetrics.heightPixels = display.heightPixels
            outMetrics.density = display.density
        } else {
            val display = activity.windowManager.defaultDisplay
            display?.getMetrics(outMetrics)
        }

        val density = outMetrics.density

        // Adaptive banners take width in dp: for example 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        var adWidth = (outMetrics.widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun getAdRequest(position: String): AdRequest {
        return AdRequest.Builder()
            .addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply {
                    // The collapsible extra is added only when the preference is on; otherwise an
                    // empty bundle is sent.
                    if (AppPreferences.voiceChangeCollapsBannerMode) {
                        putString("collapsible", position)
                    }
                }
            )
            .build()
    }

    internal fun loadBanner(act: Activity, position: String = "bottom") {
        // Destroying first keeps at most one AdView alive. loadAd is asynchronous, so its result
        // reaches the listener that showBanner registers right after.
        destroyAds()
        this.adView.set(AdView(act))
        adView.get()?.adUnitId = adUnit
        adView.get()?.adSize = getAdSize(act)
        adView.get()?.loadAd(getAdRequest(position))
    }

    internal fun registerListener(layout: CollapsibleBannerAdsBinding) {
        // Listeners bind to whichever view is current; if it is null, nothing is registered.
        val view = adView.get()
        view?.onPaidEventListener = OnPaidEventListener {
            onPaidEvent(it)
        }

        view?.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("@@@XXX", "$TAG banner onAdFailedToLoad " + adError.message)
                // A failed load destroys the view and clears the shared reference, so a later
                // showBanner attaches nothing.
                destroyAds()
                layout.adViewContainer.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "$TAG banner onAdLoaded")
                layout.shimmerViewContainer.isVisible = false
                layout.adViewContainer.isVisible = true
            }

            override fun onAdClicked() {
                Log.e("@@@XXX", "$TAG banner onAdClicked")
                AppOpenManager.disableAppOpenResumeOnce()
            }
        }
    }

    @JvmStatic fun onPaidEvent(value: AdValue) {
        AnalyticsManager.onAdPaid("ca-app-pub-0000000000000000/0000000000", value.valueMicros, value.currencyCode, value.precisionType)
    }

    fun destroy() {
        job?.cancel()
        destroyAds()
    }

    fun setup(adUnit: String, activity: Activity, lifeCycleOwner: LifecycleOwner, position: String = "bottom", container: ViewGroup, lineBgColor: ColorDrawable? = null) {
        this@VoiceChangeCollapsibleBannerAds.adUnit = adUnit
        job?.cancel()
        // The loop is a child of the lifecycle scope, so lifecycle teardown stops it, as do destroy
        // and pause.
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                try {
                    // Interval is compared in milliseconds: with 30000 and the last reload 10 s
                    // ago, the loop polls every 500 ms until 30 s have passed.
                    if (System.currentTimeMillis() - lastRenew < AppPreferences.reloadBannerInterval) {
                        delay(500)
                        continue
                    }
                    loadBanner(activity, position)
                    // showBanner attaches the AdView and its listener before loadAd can answer,
                    // whether or not it has loaded yet.
                    showBanner(activity, container, lineBgColor)
                    lastRenew = System.currentTimeMillis()
                    // After a reload the loop sleeps 1 s plus the interval, so the next pass finds
                    // the guard already met; with 30000 a new banner loads about every 31 s.
                    delay(1000)
                    withContext(Dispatchers.Default) {
                        delay(AppPreferences.reloadBannerInterval.toLong())
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    fun destroyAds() {
        adView.getAndSet(null)?.destroy()
    }

    fun pause() {
        // The view is kept; only a new setup call starts another loop.
        job?.cancel()
    }

    suspend fun showBanner(act: Activity, container: ViewGroup, lineBgColor: ColorDrawable?) {
        withContext(Dispatchers.Main) {
            // A new binding is inflated on every pass, so listeners from earlier passes point at
            // layouts that are no longer attached.
            val layoutBanner = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
            if (lineBgColor != null) layoutBanner.viewD.background = lineBgColor
            layoutBanner.shimmerViewContainer.isVisible = true
            layoutBanner.adViewContainer.isVisible = true
            layoutBanner.adViewContainer.removeAllViews()
            val view = this@VoiceChangeCollapsibleBannerAds.adView.get()
            // If the view is null, for example after a failed load destroyed it, the container
            // still receives a layout showing only the shimmer.
            if (isActive && view != null) {
                // A view can have only one parent, so it is taken from the previous pass's layout
                // before being added here.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                // Attach the banner only once it is detached
                if (view.parent == null) {
                    layoutBanner.adViewContainer.addView(view)
                }
            }
            registerListener(layoutBanner)
            // Clearing the container first leaves exactly one banner layout shown after each pass.
            container.removeAllViews()
            if (isActive) {
                container.addView(layoutBanner.root)
            }
        }
    }

}
