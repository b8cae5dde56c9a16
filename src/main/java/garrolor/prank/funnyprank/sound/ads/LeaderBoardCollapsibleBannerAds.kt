/*
 * Keeps one anchored adaptive AdMob banner in a host container and replaces it on a timer. setup
 * starts a loop on the owner's lifecycle scope. Once the reload interval has passed since
 * lastRenew, the loop creates a new AdView and starts its request, then inflates a fresh layout,
 * attaches the view and its listener, and swaps that layout into the container. The current AdView
 * lives in an AtomicReference that loading, showing, the failure callback and destroyAds all
 * share. pause stops the loop, and destroy also releases the view.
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
import androidx.core.view.isGone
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
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LeaderBoardCollapsibleBannerAds {

    private const val TAG = "LeaderBoardCollapsibleBannerAds"

    /**
     * Time of the last completed cycle, in milliseconds. It starts at 0, so the first check passes
     * at once. It is object-level, so a second setup call within the interval waits out the
     * remainder.
     */
    private var lastRenew = 0L
    /**
     * getAndSet in destroyAds hands each AdView to exactly one destroy call.
     */
    private val adView = AtomicReference<AdView?>()
    private var job: Job? = null
    /**
     * Written by setup and read by loadBanner when it builds each new AdView.
     */
    private var adUnit: String = ""

    // Reloads and shows the banner whenever the reload interval has elapsed
    fun setup(
        adUnit: String,
        activity: Activity,
        lifeCycleOwner: LifecycleOwner,
        position: String = "bottom",
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null
    ) {

        this.adUnit = adUnit
        // Cancels the loop from any earlier setup call, so it does not run alongside the new one.
        job?.cancel()
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                // A cancellation thrown by delay is swallowed by the catch below, so this check is
                // what actually ends the loop after job.cancel().
                if (!isActive) break
                try {
                    // Polls in 500 ms steps until the interval has elapsed. For example, with an
                    // interval of 30000 and a last renew 10000 ms ago, this takes about 40 polls.
                    if (System.currentTimeMillis() - lastRenew < AppPreferences.reloadBannerInterval) {
                        delay(500)
                        continue
                    }
                    // The request is only started here; showBanner attaches the listener at once,
                    // before the load can answer.
                    loadBanner(activity, position)
                    showBanner(activity, container, lineBgColor)
                    lastRenew = System.currentTimeMillis()
                    delay(1000)

                    // Each cycle waits 1 s plus the interval, so the check above passes on the
                    // next pass.
                    withContext(Dispatchers.Default) {
                        delay(AppPreferences.reloadBannerInterval.toLong())
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


    private fun getAdRequest(position: String): AdRequest {
        val builder = AdRequest.Builder()
        val extras = Bundle()
        // The collapsible extra is sent only when the mode flag is on. Its value is the position
        // string, such as "bottom".
        if (AppPreferences.leaderBoardCollapsBannerMode) {
            extras.putString("collapsible", position)
        }
        return builder
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    private fun getAdSize(activity: Activity): AdSize {
        var outMetrics = DisplayMetrics()
        // API 30 and later read the resource metrics; older versions fill outMetrics from the
        // deprecated default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outMetrics = activity.resources.displayMetrics
        } else {
            @Suppress("DEPRECATION")
            val display: Display? = activity.windowManager.defaultDisplay
            @Suppress("DEPRECATION")
            display?.getMetrics(outMetrics)
        }

        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels
        // Converts the width to dp. For example, 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun loadBanner(act: Activity, position: String = "bottom") {
        // Releases the previous view before a new one replaces it in the reference.
        destroyAds()
        adView.set(AdView(act))
        adView.get()?.adUnitId = adUnit
        adView.get()?.setAdSize(getAdSize(act))
        adView.get()?.loadAd(getAdRequest(position))
    }

    /**
     * The listener closes over this cycle's layout, so callbacks update only the views shown with
     * it. When no AdView is held, nothing is registered.
     */
    private fun registerListener(layout: CollapsibleBannerAdsBinding) {
        adView.get()?.apply {
            setOnPaidEventListener { reportPaidEvent(it) }

            adListener = object : AdListener() {
                override fun onAdClicked() {
                    Log.e("@@@XXX", "$TAG banner onAdClicked")
                    AppOpenManager.disableAppOpenResumeOnce()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.e("@@@XXX", "$TAG banner onAdFailedToLoad")
                    // The failed view is destroyed and its reference cleared; the next cycle's
                    // new AdView replaces it.
                    destroyAds()
                    layout.adViewContainer.removeAllViews()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("@@@XXX", "$TAG banner onAdLoaded")
                    // On load, the shimmer placeholder gives way to the ad container.
                    layout.shimmerViewContainer.isGone = true
                    layout.adViewContainer.isVisible = true
                }
            }
        }
    }

    /**
     * Forwards the value in micros, the currency code and the precision type to
     * AnalyticsManager.onAdPaid.
     */
    @JvmStatic fun reportPaidEvent(value: AdValue) {
        AnalyticsManager.onAdPaid(
            "ca-app-pub-0000000000000000/0000000000",
            value.valueMicros,
            value.currencyCode,
            value.precisionType
        )
    }

    fun destroyAds() {
        adView.getAndSet(null)?.destroy()
    }

    /**
     * Stops only the reload loop; the current AdView stays attached and alive.
     */
    fun pause() {
        job?.cancel()
    }

    fun destroy() {
        job?.cancel()
        destroyAds()
    }

    /**
     * Runs on the main thread because it inflates and edits views. Each call builds a new layout
     * rather than reusing the last one.
     */
    suspend fun showBanner(act: Activity, container: ViewGroup, lineBgColor: ColorDrawable? = null) {
        withContext(Dispatchers.Main) {
            val layout = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
            lineBgColor?.let { layout.viewD.background = it }
            layout.shimmerViewContainer.isVisible = true
            layout.adViewContainer.isVisible = true
            layout.adViewContainer.removeAllViews()
            val banner: AdView? = adView.get()
            if (isActive && banner != null) {
                // A view can have only one parent, so the banner is removed from the previous
                // cycle's layout before it is added here.
                if (banner.parent != null) {
                    (banner.parent as ViewGroup).removeView(banner)
                }
                if (banner.parent == null) {
                    layout.adViewContainer.addView(banner)
                }
            }

            registerListener(layout)
            container.removeAllViews()
            // If the coroutine was cancelled, the container is left empty.
            if (isActive) {
                container.addView(layout.root)
            }
        }
    }
}
