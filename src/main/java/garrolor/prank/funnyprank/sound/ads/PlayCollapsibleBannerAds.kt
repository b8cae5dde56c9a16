/*
 * Keeps one adaptive AdMob banner in a caller's container and replaces it on a timer. setup stores
 * the unit id and starts a loop on the owner's lifecycle scope. On each pass, loadBanner creates a
 * new AdView in the shared atomic reference and starts loading it. showBanner then inflates a
 * fresh binding, moves that view into it and attaches listeners. After that the loop waits one
 * second plus the configured interval. pause and destroy stop the loop, and only destroy also
 * releases the current view.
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

object PlayCollapsibleBannerAds {
    internal val TAG = "PlayCollapsibleBannerAds"
    /**
     * Holds the single current banner; destroyAds uses getAndSet, so a view leaves this reference
     * before it is destroyed and is destroyed at most once.
     */
    internal val adView = AtomicReference<AdView?>(null)
    /**
     * Written only by setup; loadBanner reads it, so calling loadBanner before setup requests with
     * the empty default.
     */
    private var adUnit: String = ""
    private var job: Job? = null
    private fun getAdRequest(position: String): AdRequest {
        val extras = Bundle()
        // Without this preference the bundle stays empty and the request is for an ordinary,
        // non-collapsible banner.
        if (AppPreferences.playingCollapsBannerMode)
            extras.putString("collapsible", position)
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    private fun getAdSize(activity: Activity): AdSize {
        val display: Display?
        var outMetrics = DisplayMetrics()
        // From R upward the metrics come from the resources; older versions fill outMetrics from
        // the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outMetrics = activity.resources.displayMetrics
        } else {
            @Suppress("DEPRECATION")
            display = activity.windowManager.defaultDisplay
            display?.getMetrics(outMetrics)
        }

        val density = outMetrics.density
        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        val width = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width)
    }


    /**
     * Wires whichever view is in the reference at call time; if it is null, no listener is set and
     * the shimmer is never hidden.
     */
    internal fun registerListener(layout: CollapsibleBannerAdsBinding) {
        val ad = adView.get()
        ad?.setOnPaidEventListener { adValue: AdValue ->
            AnalyticsManager.onAdPaid(
                "ca-app-pub-0000000000000000/0000000000",
                adValue.valueMicros,
                adValue.currencyCode,
                adValue.precisionType
            )
        }
        ad?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "$TAG banner onAdClicked")
                // A click suppresses the next app-open ad on resume once, since the user leaves
                // and returns through the ad.
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Log.e("@@@XXX", "$TAG banner onAdFailedToLoad")
                // On failure the failed view is destroyed and its reference cleared, and the
                // empty container is left for the next cycle to refill.
                destroyAds()
                layout.apply {
                    adViewContainer.removeAllViews()
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "$TAG banner onAdLoaded")
                layout.apply {
                    shimmerViewContainer.visibility = View.GONE
                    adViewContainer.visibility = View.VISIBLE
                }
            }
        }

    }


    fun destroy() {
        job?.cancel()
        destroyAds()
    }

    fun loadBanner(
        act: Activity,
        position: String = "bottom"
    ) {
        // The previous view is destroyed before a new one is made, so only one banner exists at a
        // time.
        destroyAds()

        adView.set(AdView(act))
        adView.get()?.adUnitId = adUnit
        adView.get()?.adSize = getAdSize(act)
        adView.get()?.loadAd(getAdRequest(position))
    }


    fun setup(
        adUnit: String,
        activity: Activity,
        lifeCycleOwner: LifecycleOwner,
        position: String = "bottom",
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null
    ) {
        this.adUnit = adUnit
        // Cancelling any earlier loop keeps a single reload loop even when setup is called again.
        job?.cancel()
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                try {
                    loadBanner(activity, position)
                    // The view and its listener are attached before the load can answer; the ad
                    // may still be loading, which is why the shimmer stays visible until
                    // onAdLoaded.
                    showBanner(activity, container, lineBgColor)
                    delay(1_000)
                    withContext(Dispatchers.Default) {
                        // The interval is read on every pass, so a changed preference applies from
                        // the next cycle; delay counts it in milliseconds.
                        delay(AppPreferences.reloadBannerInPlayInterval.toLong())
                    }
                } catch (_: Exception) {
                    // keep reloading while the scope is active
                }
            }
        }

    }


    fun destroyAds() {
        adView.getAndSet(null)?.destroy()
    }

    fun pause() {
        // Only the loop stops; the current view stays in the reference and in the container.
        job?.cancel()
    }

    suspend fun showBanner(
        act: Activity,
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null
    ) {
        return withContext(Dispatchers.Main) {
            // Each cycle builds a new binding, and the container's content is replaced by it
            // below.
            val bannerView = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
            // change different line color
            lineBgColor?.let {
                bannerView.viewD.background = it
            }
            bannerView.apply {
                shimmerViewContainer.visibility = View.VISIBLE
                adViewContainer.visibility = View.VISIBLE
                adViewContainer.removeAllViews()

            }

            val ad = adView.get()
            if (isActive && ad != null) {
                // The view may still sit in the previous cycle's binding, and a view can have only
                // one parent.
                if (ad.parent != null) {
                    (ad.parent as ViewGroup).removeView(ad)
                }
                if (ad.parent == null) {
                    bannerView.adViewContainer
                        .addView(ad)
                }
            }
            // Runs even when no view was added, binding the listener to this cycle's shimmer and
            // container.
            registerListener(bannerView)
            container.removeAllViews()
            // If the job was cancelled meanwhile, the container is left empty instead of showing
            // the new binding.
            if (isActive)
                container
                    .addView(bannerView.root)
        }

    }

}
