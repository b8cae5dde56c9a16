/*
 * Holds one banner ad unit id with an on/off switch kept in a state flow, and fills a given
 * container with an adaptive anchored banner as wide as the activity's window. loadBanner first
 * checks the switch, then shows a shimmer placeholder sized to the banner's height and builds and
 * loads an AdView. The AdView's listener swaps the placeholder for the banner on success, or hides
 * both views on failure. The switch is read only when loadBanner starts, so config affects the
 * next load, not one already in progress.
 */
package com.fenvano.monetization.adunit

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.fenvano.monetization.AppOpenResumeManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.flow.MutableStateFlow

private const val TAG = "BannerAdUnit"

class BannerAdUnit(
    private val id: String,
    private val name: String = ""
) {

    /**
     * Starts enabled.
     */
    private val enabledState = MutableStateFlow(true)

    fun config(enable: Boolean) {
        enabledState.value = enable
    }

    fun getId() = id

    fun getName() = name

    fun getEnabled() = enabledState.value

    /**
     * Returns the mutable flow itself, so collectors see each change and any holder can also write
     * to it, just as config does.
     */
    fun getEnabledFlow(): MutableStateFlow<Boolean> = enabledState

    /**
     * Width in dp is the window width in pixels divided by density, truncated. For example, 1080
     * px at density 2.75 gives 392.7, so 392 is passed to the adaptive size lookup.
     */
    fun computeAdSize(activity: Activity): AdSize {

        val adWidth =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val windowMetrics =
                    activity.windowManager.currentWindowMetrics

                (windowMetrics.bounds.width() / windowMetrics.density)
            } else {
                @Suppress("DEPRECATION")
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()

                @Suppress("DEPRECATION")
                display.getMetrics(outMetrics)

                (outMetrics.widthPixels / outMetrics.density)
            }.toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun loadBanner(
        activity: Activity,
        adContainer: FrameLayout,
        containerShimmer: ShimmerFrameLayout,
        onAdLoaded: () -> Unit,
        onAdFailedToLoad: () -> Unit,
        onAdImpression: () -> Unit,
        onAdClicked: () -> Unit,
    ) {
        // When disabled, both views are hidden, no AdView is created and none of the callbacks
        // run.
        if (!getEnabled()) {
            adContainer.visibility = View.GONE
            containerShimmer.visibility = View.GONE
            return
        }
        containerShimmer.visibility = View.VISIBLE
        containerShimmer.startShimmer()

        val adView: AdView

        try {
            adView = AdView(activity)
            adView.adUnitId = id
            // The container's visibility is not changed here; it becomes visible only in
            // onAdLoaded.
            adContainer.addView(adView)
            // For example, a 50 dp banner at system density 3.0 gives 150.5, truncated to 150 px
            // for the shimmer's height.
            val adSize = computeAdSize(activity)
            // Shimmer placeholder takes the banner's height, converted from dp to px
            containerShimmer.layoutParams.height =
                (adSize.height *
                        Resources.getSystem().displayMetrics.density + 0.5f
                        ).toInt()
            adView.setAdSize(adSize)
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    Log.d(TAG, "onAdClicked")
                    onAdClicked()
                    // After a click, the next app-open resume ad is skipped once.
                    AppOpenResumeManager.disableAppOpenResumeOnce()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad: ${adError.message}")
                    onAdFailedToLoad()

                    // On failure the shimmer stops and both views are hidden, leaving no empty
                    // space.
                    containerShimmer.stopShimmer()
                    adContainer.visibility = View.GONE
                    containerShimmer.visibility = View.GONE
                }

                override fun onAdImpression() {
                    Log.d(TAG, "onAdImpression")
                    onAdImpression()
                }

                override fun onAdLoaded() {
                    Log.d(TAG, "onAdLoaded")
                    onAdLoaded()

                    // On success the placeholder is stopped and hidden and the banner container is
                    // shown in its place.
                    containerShimmer.stopShimmer()


                    containerShimmer.visibility = View.GONE
                    adContainer.visibility = View.VISIBLE
                }
            }
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            onAdFailedToLoad()
            containerShimmer.stopShimmer()
            adContainer.visibility = View.GONE
            containerShimmer.visibility = View.GONE
        }
    }

}
