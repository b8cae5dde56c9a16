package com.fenvano.ads.native_

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.base.AdUnit
import com.fenvano.ads.openapp.AppOpenManager
import com.fenvano.baseads.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * NativeAdUnit class for loading and managing native advertisements.
 *
 * @param id The ad unit ID for this native ad.
 * @param alias An optional alias for the ad unit, used for logging.
 * @param callback Optional callback to receive ad events.
 */
class NativeAdUnit(
    val id: String,
    val alias: String? = null,
    val callback: AdCallback? = null
) : AdUnit<NativeAd>(id) {
    val logTag = "ads_NativeAdUnit"

    /**
     * Fetches a native ad.
     *
     * @param context The context.
     * @return The fetched NativeAd or null if the ad failed to load.
     */
    private suspend fun fetchAd(context: Context): NativeAd? = suspendCancellableCoroutine { continuation ->
        Log.i(logTag, "fetchAd $alias")

        val adRequest = AdRequest.Builder().build()

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        val adLoader = AdLoader.Builder(context, id)
            .forNativeAd { nativeAd ->
                continuation.resume(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.i(logTag, "$alias onAdFailedToLoad")
                    // Fires once per failed attempt, so retries in loadAd can report several
                    // failures for a single load.
                    callback?.adFailed(id, error)
                    continuation.resume(null)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.i(logTag, "$alias onAdClicked")
                    // Skips the next app-open resume so that coming back from the ad's click
                    // destination does not show an app-open ad.
                    AppOpenManager.disableAppOpenResumeOnce()
                    callback?.adClicked(id)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.i(logTag, "$alias onAdClosed")
                    callback?.adClosed(id)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.i(logTag, "$alias onAdImpression")
                    callback?.adImpression(id)
                    // The impression, not the load, moves the status to Shown.
                    _adStatus.value = AdStatus.Shown
                }
            })
            .withNativeAdOptions(adOptions)
            .build()

        adLoader.loadAd(adRequest)

        // Cancellation, such as the loadAd timeout, only logs here; the loader request is not
        // stopped.
        continuation.invokeOnCancellation {
            Log.i(logTag, "fetchAd $alias cancelled")
        }
    }


    /**
     * Loads the native ad with a timeout.
     *
     * @param context The context.
     * @param timeoutMillis The timeout in milliseconds.
     * @param maxRetries The maximum number of retry attempts.
     * @param adLoadCallback Not used by this unit.
     * @return True if the ad loaded successfully or didn't need to be loaded, false otherwise.
     */
    override suspend fun loadAd(
        context: Context,
        timeoutMillis: Long,
        maxRetries: Int,
        adLoadCallback: AdCallback?
    ): Boolean {
        // An ad that does not need loading counts as success, so callers can call this repeatedly.
        if (!shouldLoadAd()) {
            Log.i(logTag, "loadAd: $alias doesn't need to be loaded")
            return true
        }

        _adStatus.value = AdStatus.Loading

        // The timeout covers every attempt and every retry delay together; on expiry the result is
        // null and the status becomes Failure.
        val result: NativeAd? = withTimeoutOrNull(timeoutMillis) {
            // Up to 1 + maxRetries fetches in total; with maxRetries = 0 only the first fetch
            // runs.
            var remaining = maxRetries
            var ad = fetchAd(context)

            // Retry with a growing delay after each further attempt
            while (ad == null && remaining > 0) {
                ad = fetchAd(context)
                remaining--
                if (ad == null) withContext(Dispatchers.Default) {
                    // Grows by 100 ms per failed retry: with maxRetries = 3 the waits are 100,
                    // 200 and 300 ms.
                    delay(100L * (maxRetries - remaining))
                }
            }
            return@withTimeoutOrNull ad
        }

        result?.let {
            adInstance = result
            // Records when the ad was stored, which the base unit can compare against later.
            adLoadedTimestamp = System.currentTimeMillis()
            _adStatus.value = AdStatus.Ready
            return true
        }
        _adStatus.value = AdStatus.Failure
        return false
    }

    /**
     * Displays the native ad in the given container.
     *
     * @param container The container to display the ad in.
     */
    fun showAd(container: View) {
        // Returns without changes if the container has no NativeAdView or no ad is loaded, leaving
        // any placeholder as it was.
        val adView = container.findViewById<NativeAdView?>(R.id.native_ad_view) ?: return
        val ad = adInstance ?: return

        Log.i(logTag, "ads_showAd $alias")

        container.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
            View.GONE
        adView.visibility = View.VISIBLE

        // Asset views are registered before setNativeAd so the SDK knows which views belong to the
        // ad.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.priceView = adView.findViewById<View>(R.id.ad_price)
        adView.starRatingView = adView.findViewById<View>(R.id.ad_stars)
        adView.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)

        // Set the headline
        try {
            (adView.headlineView as TextView).text = ad.headline
        } catch (e: Exception) {
        }

        // Check if there's body text and set it, or hide the view if there isn't
        try {
            if (ad.body == null) {
                // Body and call-to-action use INVISIBLE to keep their space; icon, price, rating
                // and advertiser use GONE to collapse.
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.body
            }
        } catch (e: Exception) {
        }

        // Check if there's call-to-action text and set it, or hide the view if there isn't
        try {
            if (ad.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = ad.callToAction
            }
        } catch (e: Exception) {
        }

        // Check if there's an icon and set it, or hide the view if there isn't
        try {
            if (ad.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        // Check if there's price and set it, or hide the view if there isn't
        try {
            if (ad.price == null) {
                adView.priceView!!.visibility = View.GONE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = ad.price
            }
        } catch (e: Exception) {
        }

        // Check if there's star rating and set it, or hide the view if there isn't
        try {
            if (ad.starRating == null) {
                adView.starRatingView!!.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar).rating = ad.starRating?.toFloat()!!
                adView.starRatingView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        // Check if there's advertiser and set it, or hide the view if there isn't
        try {
            if (ad.advertiser == null) {
                adView.advertiserView?.visibility = View.GONE
            } else {
                (adView.advertiserView as TextView).text = ad.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }

        // Check if there's a mediaContent and set it, or hide the view if there isn't
        try {
            if (ad.mediaContent == null) {
                adView.mediaView?.visibility = View.INVISIBLE
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            } else {
                adView.mediaView?.setMediaContent(ad.mediaContent)
                adView.mediaView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
        // Called after every asset view is bound and filled.
        adView.setNativeAd(ad)

        // Runs after setNativeAd; price, rating and advertiser are left non-clickable.
        adView.priceView?.isClickable = false
        adView.starRatingView?.isClickable = false
        adView.advertiserView?.isClickable = false
    }

}
