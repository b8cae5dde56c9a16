/*
 * Keeps one refreshing adaptive banner ad on a screen. It reloads the ad on a timer and swaps a
 * freshly inflated layout into the host container each time. setup starts a coroutine on the
 * owner's lifecycle scope. Once the reload interval since lastRenew has passed, that coroutine
 * calls loadBanner to create and request a new AdView, then showBanner to inflate the layout, move
 * the AdView into it and attach listeners through registerListener. The single AdView lives in an
 * atomic reference that all these methods share; destroyAds clears and destroys it before each new
 * load and after a failed load.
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

object HomeCollapsibleBannerAds {
    internal val TAG = "HomeCollapsibleBannerAds"
    private var adUnit: String = ""


    internal val adView = AtomicReference<AdView?>()
    private var job: Job? = null


    /**
     * When the home collapsible mode preference is on, the position string (for example "bottom")
     * goes under the "collapsible" key in the AdMob adapter extras; otherwise the extras bundle is
     * sent empty.
     */
    private fun getAdRequest(position: String): AdRequest {
        val extras = Bundle()
        if (AppPreferences.homeCollapsBannerMode) {
            extras.putString("collapsible", position)
        }
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    /**
     * Converts the screen width from pixels to density-independent units for an anchored adaptive
     * size; for example, 1080 px at density 2.75 gives 392 after truncation.
     */
    private fun getAdSize(act: Activity): AdSize {
        var outMetrics = DisplayMetrics()
        // On R and newer the resources' metrics are used; on older versions the default display
        // fills the new metrics object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outMetrics = act.resources.displayMetrics
        } else {
            val display = act.windowManager.defaultDisplay
            display?.getMetrics(outMetrics)
        }
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth)
    }

    /**
     * Destroys any previous view first, so only one AdView is held at a time; the request starts
     * here, but the listener is attached afterwards by showBanner.
     */
    internal fun loadBanner(act: Activity, position: String = "bottom") {
        destroyAds()
        adView.set(AdView(act))
        adView.get()?.adUnitId = adUnit
        adView.get()?.setAdSize(getAdSize(act))
        adView.get()?.loadAd(getAdRequest(position))

    }

    /**
     * Hooks onto whichever view is current when called; if the reference is null, nothing is
     * registered.
     */
    internal fun registerListener(layout: CollapsibleBannerAdsBinding) {
        val view = adView.get()
        view?.setOnPaidEventListener {
            AnalyticsManager.onAdPaid(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                it.valueMicros,
                it.currencyCode,
                it.precisionType
            )
        }
        view?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "$TAG banner onAdClicked")
                // A click leaves the app, so the next app-open resume ad is skipped once.
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Log.e("@@@XXX", "$TAG banner onAdFailedToLoad")
                // The failed view is destroyed and its reference cleared.
                destroyAds()
                layout.adViewContainer.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "$TAG banner onAdLoaded")
                layout.shimmerViewContainer.visibility = View.GONE
                layout.adViewContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Time of the last load in epoch millis; its starting value of zero makes the first loop round
     * load at once.
     */
    internal var lastRenew = 0L

    fun destroy() {
        job?.cancel()
        destroyAds()
    }

    /**
     * Calling this again cancels the previous loop and stores the unit id that later loads use.
     */
    fun setup(
        adUnit: String,
        activity: Activity,
        lifeCycleOwner: LifecycleOwner,
        position: String = "bottom",
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null
    ) {
        this@HomeCollapsibleBannerAds.adUnit = adUnit
        job?.cancel()
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                while (isActive) {
                    try {
                        val t1 = System.currentTimeMillis()
                        // Until the interval has passed, the loop rechecks every 500 ms.
                        if (t1 - lastRenew < AppPreferences.reloadBannerInterval) {
                            delay(500)
                        } else {
                            loadBanner(activity, position)
                            // showBanner attaches the listener right after loadAd, before the load
                            // can answer; the shimmer stays visible until onAdLoaded hides it.
                            showBanner(activity, container, lineBgColor)
                            lastRenew = System.currentTimeMillis()
                            // After a load the loop waits 1 s plus the full interval; with an
                            // interval of 30000, the next load comes about 31 s later.
                            delay(1000)
                            // The interval wait runs on the Default dispatcher, and the loop then
                            // resumes on Main.
                            withContext(Dispatchers.Default) { delay(AppPreferences.reloadBannerInterval.toLong()) }
                        }
                    } catch (e: Exception) {
                        // ignore and try again on the next round
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    fun destroyAds(){
        // The reference is swapped to null before the old view is destroyed, so later reads get
        // null instead of the destroyed view.
        val ads = adView.getAndSet(null)
        ads?.destroy()
    }

    /**
     * Stops the refresh loop but keeps the current view; because lastRenew is kept, a later setup
     * call waits out the remainder of the interval before loading.
     */
    fun pause(){
        job?.cancel()
    }

    /**
     * Runs on Main because it inflates views and moves them between parents.
     */
    suspend fun showBanner(act: Activity, container: ViewGroup, lineBgColor: ColorDrawable? = null) = withContext(Dispatchers.Main) {
        val layout = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
        if (lineBgColor != null)  layout.viewD.background = lineBgColor
        layout.shimmerViewContainer.isVisible = true
        layout.adViewContainer.isVisible = true
        layout.adViewContainer.removeAllViews()
        val adView = adView.get()
        if (isActive && adView != null) {
            // A view can have only one parent, so the AdView is detached from an earlier layout
            // before it is added to the new one.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            if (adView.parent == null) {
                layout.adViewContainer.addView(adView)
            }
        }
        // This runs even when no view is held, in which case registerListener does nothing.
        registerListener(layout)
        container.removeAllViews()
        // If the coroutine was cancelled, the container is left empty.
        if (isActive) {
            container.addView(layout.root)
        }

    }
}
