/*
 * Loads an anchored adaptive banner into a container and reloads it on a timer tied to a
 * lifecycle. `setup` stores the ad unit and starts a loop on the owner's lifecycle scope. On each
 * pass, once `reloadBannerInterval` has passed since `lastRenew`, `loadBanner` replaces the shared
 * AdView and starts a request. `showBanner` then inflates a new layout, puts the view in it,
 * attaches the listener and swaps the layout into the container. `pause` and `destroy` both cancel
 * the loop, but only `destroy` also releases the AdView.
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
import android.view.Display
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
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//Banner collapsible
object RecordCollapsibleBannerAds {
    private const val TAG = "RecordCollapsibleBannerAds"
    /**
     * Holds the single current banner; getAndSet in destroyAds hands the old view to exactly one
     * caller to destroy.
     */
    private val adView = AtomicReference<AdView>()
    private var adUnit = ""
    /**
     * Start time in ms of the loop's last load; it starts at zero, so the first pass loads at
     * once, and pause does not reset it.
     */
    private var lastRenew = 0L
    private var job: Job? = null

    private fun getAdRequest(position: String): AdRequest {
        val extras = Bundle()
        // With the mode off the extras bundle stays empty, so the request carries no collapsible
        // position.
        if (AppPreferences.recordCollapsBannerMode) {
            extras.putString("collapsible", position)
        }
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    private fun getAdSize(activity: Activity): AdSize {
        var outMetrics = DisplayMetrics()
        // On older APIs outMetrics keeps its default values if there is no default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outMetrics = activity.resources.displayMetrics
        } else {
            @Suppress("DEPRECATION")
            val display: Display? = activity.windowManager.defaultDisplay
            @Suppress("DEPRECATION")
            display?.getMetrics(outMetrics)
        }
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Width in dp, for example 1080 px at density 2.75 gives 392.
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun loadBanner(act: Activity, position: String = "bottom") {
        // Destroying first keeps at most one AdView alive; the new view starts loading before
        // showBanner attaches it to any layout.
        destroyAds()
        adView.set(AdView(act))
        adView.get()?.adUnitId = adUnit
        adView.get()?.setAdSize(getAdSize(act))
        adView.get()?.loadAd(getAdRequest(position))
    }

    private fun registerListener(layout: CollapsibleBannerAdsBinding) {
        val view = adView.get()
        view?.setOnPaidEventListener { value ->
            AnalyticsManager.onAdPaid("ca-app-pub-0000000000000000/0000000000", value.valueMicros, value.currencyCode, value.precisionType)
        }
        view?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "$TAG banner onAdClicked")
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Log.e("@@@XXX", "$TAG banner onAdFailedToLoad ${error.message}")
                // Destroys the failed view and empties the container, so the shimmer placeholder
                // remains until the next reload.
                destroyAds()
                layout.adViewContainer.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "$TAG banner onAdLoaded")
                // Only a successful load hides the shimmer; showBanner shows both shimmer and ad
                // container.
                layout.shimmerViewContainer.isVisible = false
                layout.adViewContainer.isVisible = true
            }
        }
    }

    fun destroy() {
        // The loop is cancelled first so it cannot create a new view after destroyAds runs.
        job?.cancel()
        destroyAds()
    }

    /**
     * Each call cancels any earlier loop and restarts with the new unit, activity and container.
     */
    fun setup(adUnit: String, activity: Activity, lifeCycleOwner: LifecycleOwner, position: String="bottom", container: ViewGroup, lineBgColor: ColorDrawable? = null) {
        this.adUnit = adUnit
        job?.cancel()
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                try {
                    // With a 30000 ms interval and lastRenew 10 s ago, delayTime is 10000, so the
                    // loop polls every 500 ms for about 20 s more.
                    val delayTime = System.currentTimeMillis() - lastRenew
                    if (delayTime < AppPreferences.reloadBannerInterval) {
                        delay(500)
                        continue
                    }
                    RecordCollapsibleBannerAds.loadBanner(activity, position)
                    // The new ad view is placed in the layout, and its listener attached, before
                    // the load can answer; showBanner does not wait for onAdLoaded.
                    RecordCollapsibleBannerAds.showBanner(activity, container, lineBgColor)
                    lastRenew = System.currentTimeMillis()
                    // After a load the loop waits 1 s plus a full interval, so the next pass finds
                    // delayTime above the interval and reloads at once.
                    delay(1000)
                    withContext(Dispatchers.Default) {
                        delay(AppPreferences.reloadBannerInterval.toLong())
                    }
                } catch (e: Exception) {
                    // Ignored; the loop ends once the scope is no longer active
                }
            }
        }
    }

    fun destroyAds() {
        val ad = adView.getAndSet(null)
        ad?.apply {
            destroy()
        }
    }

    /**
     * Only stops the reload loop; the current AdView stays in its layout and is neither paused nor
     * destroyed.
     */
    fun pause() {
        job?.cancel()
    }

    suspend fun showBanner(act: Activity, container: ViewGroup, lineBgColor: ColorDrawable? = null) = withContext(Dispatchers.Main) {
        // Each call inflates a fresh binding, and the listener registered below refers to this
        // one.
        val layout = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
        if (lineBgColor != null) {
            layout.viewD.background = lineBgColor
        }
        layout.shimmerViewContainer.isVisible = true
        layout.adViewContainer.isVisible = true
        layout.adViewContainer.removeAllViews()

        adView.get()?.also { adsView ->
            if (isActive) {
                // Detach the ad view from any previous parent before adding it here
                if (adsView.parent != null) (adsView.parent as ViewGroup).removeView(adsView)
                if (adsView.parent == null) {
                    layout.adViewContainer.addView(adsView)
                }
            }
        }
        registerListener(layout)
        // The container is cleared even when the scope is no longer active, leaving it empty in
        // that case.
        container.removeAllViews()
        if (isActive) container.addView(layout.root)
    }
}
