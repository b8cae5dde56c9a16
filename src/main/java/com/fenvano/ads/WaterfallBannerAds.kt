/*
 * Shows an anchored adaptive banner in a caller-supplied container, trying three ad units in a
 * fixed order: loadBanner uses hAdUnit, its load failure calls loadBannerM with mAdUnit, and that
 * failure calls loadBannerD with dAdUnit. Each step inflates a fresh shimmer-plus-ad layout into
 * the container, replacing its children, and stores a new AdView in the single adView field that
 * destroy and the click handlers act on. The shimmer stays visible until onAdLoaded swaps it for
 * the ad. A failure at the last unit hides both, leaving the container visible but showing
 * nothing.
 */
package com.fenvano.ads

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import com.fenvano.AnalyticsManager
import com.fenvano.ads.openapp.AppOpenManager
import com.fenvano.baseads.databinding.WaterfallBannerAdsBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The three unit ids are mutable and are read only when a load method builds its AdView, so
 * changing one affects later loads, not a request in flight.
 */
class WaterfallBannerAds(
    var hAdUnit: String,
    var mAdUnit: String,
    var dAdUnit: String,
) {
    /**
     * Shared by all three load methods and their listeners; each load method overwrites it without
     * destroying the AdView it held before.
     */
    private var adView: AdView? = null

    /**
     * After the first call the field is null, so further calls do nothing.
     */
    fun destroy() {
        adView?.destroy()
        adView = null
    }

    /**
     * Inflates views and adds them to the hierarchy, so it must run on the main thread.
     */
    fun loadBanner(act: Activity, container: ViewGroup) {
        adView = AdView(act).apply {
            adUnitId = hAdUnit
            setAdSize(getAdSize(act))
        }

        val binding = WaterfallBannerAdsBinding.inflate(act.layoutInflater)
        // Clearing first drops whatever an earlier load placed here, including a previous level's
        // layout and AdView.
        container.removeAllViews()
        container.addView(binding.root)
        container.visibility = View.VISIBLE

        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.adViewContainer.visibility = View.GONE
        binding.adViewContainer.removeAllViews()
        // The AdView is attached while its wrapper is GONE, so it can load behind the shimmer
        // without showing a blank slot.
        binding.adViewContainer.addView(adView)

        // Revenue is reported against hAdUnit; valueMicros counts millionths of the currency, so
        // 2500 means 0.0025 units.
        adView?.setOnPaidEventListener { adValue ->
            AnalyticsManager.onAdPaid(
                hAdUnit,
                adValue.valueMicros,
                adValue.currencyCode,
                adValue.precisionType,
            )
        }

        // The listener captures this call's binding, act and container, so its callbacks change
        // the layout inflated here.
        adView?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "waterfall h onAdClicked")
                // A click hides the whole container and frees the AdView, so the slot stays empty
                // until a load method is called again, which shows the container again.
                container.visibility = View.GONE
                adView?.destroy()
                adView = null
                // A click on any unit suppresses the next app-open resume.
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // On failure the h AdView is destroyed before loadBannerM replaces adView and
                // rebuilds the container.
                super.onAdFailedToLoad(adError)
                adView?.destroy()
                // fall back to the next ad unit in the waterfall
                loadBannerM(act, container)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "waterfall onAdLoaded")
                binding.shimmerViewContainer.visibility = View.GONE
                binding.adViewContainer.visibility = View.VISIBLE
            }
        }
        // Loading is asynchronous; the outcome arrives later through the listener set above.
        adView?.loadAd(buildAdRequest())
    }

    /**
     * Second level of the waterfall, reached from loadBanner's failure callback, and built the
     * same way with mAdUnit.
     */
    fun loadBannerM(activity: Activity, container: ViewGroup) {
        adView = AdView(activity).apply {
            adUnitId = mAdUnit
            setAdSize(getAdSize(activity))
        }

        val binding = WaterfallBannerAdsBinding.inflate(activity.layoutInflater)
        container.removeAllViews()
        container.addView(binding.root)
        container.visibility = View.VISIBLE

        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.adViewContainer.visibility = View.GONE
        binding.adViewContainer.removeAllViews()
        binding.adViewContainer.addView(adView)

        adView?.setOnPaidEventListener { adValue ->
            AnalyticsManager.onAdPaid(
                mAdUnit,
                adValue.valueMicros,
                adValue.currencyCode,
                adValue.precisionType,
            )
        }

        adView?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "waterfall m onAdClicked")
                container.visibility = View.GONE
                adView?.destroy()
                adView = null
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // adView now holds the m view, which is released before loadBannerD replaces the
                // field.
                adView?.destroy()
                // fall back to the last ad unit in the waterfall
                loadBannerD(activity, container)
            }

            override fun onAdLoaded() {
                Log.e("@@@XXX", "waterfall m onAdLoaded")
                binding.shimmerViewContainer.visibility = View.GONE
                binding.adViewContainer.visibility = View.VISIBLE
            }
        }
        adView?.loadAd(buildAdRequest())
    }

    /**
     * Last level: its failure starts no further load.
     */
    fun loadBannerD(activity: Activity, container: ViewGroup) {
        adView = AdView(activity).apply {
            adUnitId = dAdUnit
            setAdSize(getAdSize(activity))
        }

        val binding = WaterfallBannerAdsBinding.inflate(activity.layoutInflater)
        container.removeAllViews()
        container.addView(binding.root)
        container.visibility = View.VISIBLE

        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.adViewContainer.visibility = View.GONE
        binding.adViewContainer.removeAllViews()
        binding.adViewContainer.addView(adView)

        adView?.setOnPaidEventListener { adValue ->
            AnalyticsManager.onAdPaid(
                dAdUnit,
                adValue.valueMicros,
                adValue.currencyCode,
                adValue.precisionType,
            )
        }

        adView?.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "waterfall d onAdClicked")
                container.visibility = View.GONE
                adView?.destroy()
                adView = null
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Only the inner views are hidden, so the container stays VISIBLE and keeps
                // whatever space its layout gives an empty child.
                binding.shimmerViewContainer.visibility = View.GONE
                binding.adViewContainer.visibility = View.GONE
            }

            override fun onAdLoaded() {
                Log.e("@@@XXX", "waterfall d onAdLoaded")
                binding.shimmerViewContainer.visibility = View.GONE
                binding.adViewContainer.visibility = View.VISIBLE
            }
        }
        adView?.loadAd(buildAdRequest())
    }

    /**
     * Computes the banner width in dp from the full screen width, letting the SDK choose the
     * matching height.
     */
    private fun getAdSize(activity: Activity): AdSize {
        val display: Display?
        val outMetrics: DisplayMetrics = run {
            val displayMetrics = DisplayMetrics()
            // From API 30 the activity's resource metrics supply width and density, so no Display
            // is fetched and display stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display = null
                activity.resources.displayMetrics
            } else {
                @Suppress("DEPRECATION")
                display = activity.windowManager.defaultDisplay
                // Older APIs fill the fresh DisplayMetrics from the default display.
                display?.getMetrics(displayMetrics)
                displayMetrics
            }
        }

        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels
        // Pixels divided by density gives dp, truncated: 1080 px at density 2.75 is 392.7, so 392.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * A fresh request with no extras is built for every load, including each fallback.
     */
    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

}
