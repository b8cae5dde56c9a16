package com.fenvano.monetization.adunit

import android.content.Context
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.fenvano.baseads.R
import com.fenvano.monetization.AppOpenResumeManager
import com.fenvano.monetization.enums.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "NativeAdUnit"

class NativeAdUnit(
    id: String,
    name: String,
    val onImpression: (String) -> Unit,
    val onClick: (String) -> Unit,
) :
    AdUnit<NativeAd>(id, name) {

    private suspend fun internalLoadAd(context: Context): Pair<NativeAd?, AdError?> =
        suspendCancellableCoroutine { cont ->
            val adRequest: AdRequest = AdRequest.Builder().build()
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            val adLoader: AdLoader = AdLoader.Builder(
                context, id
            )
                .forNativeAd { nativeAd ->
                    Log.i(TAG, "loadAd: $name onNativeAdLoaded")
                    // Resumes the suspended load with the ad; the listener's failure callback
                    // resumes it with the error instead, and only one of the two is expected per
                    // request.
                    cont.resume(Pair(nativeAd, null))
                }
                .withAdListener(object : AdListener() {
                    override fun onAdImpression() {
                        // Code to be executed when an impression is recorded
                        // for an ad.
                        Log.i(TAG, "$name onAdImpression")
                        onImpression(id)
                        // Impressions arrive long after loading, through the listener attached to
                        // this request, so status moves to Shown only once the ad is on screen.
                        _statusFlow.value = AdStatus.Shown
                    }

                    override fun onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.i(TAG, "$name onAdClicked")

                        // A click takes the user out of the app; this stops the app-open ad from
                        // showing when the user comes back.
                        AppOpenResumeManager.disableAppOpenResumeOnce()
                        onClick(id)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.e(TAG, "loadAd: $name onAdFailedToLoad: ${error.message}")
                        cont.resume(Pair(null, error))
                    }
                })
                .withNativeAdOptions(adOptions)
                .build()
            adLoader.loadAd(adRequest)

            // Cancellation, including the outer timeout, only logs; the loader is not stopped, so
            // a late result has no waiting coroutine to reach.
            cont.invokeOnCancellation {
                Log.i(TAG, "loadAd: $name cancelled")
            }
        }

    /**
     * Loads a native ad.
     *
     * This suspending function attempts to load an AdMOB Native ad, retrying on failure until
     * the retries are used up or the timeout expires.
     *
     * @param context The context used to build the ad loader.
     * @param timeout The timeout value for ad loading, in milliseconds.
     * @param retries The number of times to try again to load the ad
     * @return true if the ad is loaded or doesn't need to be loaded, false otherwise.
     */
    suspend fun loadAd(context: Context, timeout: Long = 30000, retries: Int = 0): Boolean {
        Log.i(TAG, "loadAd: $name")
        // An ad that needs no load counts as success, so callers treat true as "usable", not
        // "freshly fetched".
        if (!shouldLoadAd()) {
            Log.i(TAG, "loadAd: $name doesn't need to be loaded")
            return true
        }
        Log.i(TAG, "loadAd: $name loading")
        _statusFlow.value = AdStatus.Loading

        // The timeout covers every attempt together, not each one: with timeout 30000 and retries
        // 2, all three loads must finish within 30 seconds, and expiry drops whatever attempt is
        // in flight.
        val adResult = withTimeoutOrNull(timeout) {
            var retriesLeft = retries
            var loadResult = internalLoadAd(context)
            // Retries stop at the first non-null ad; the error half of the pair is never read
            // here, so every failure is treated alike.
            while (loadResult.first == null && retriesLeft > 0) {
                loadResult = internalLoadAd(context)
                retriesLeft--
            }
            loadResult.first
        }

        adResult?.let {
            ad = it
            // Records when the ad arrived, kept beside the ad so the base class can judge it
            // later.
            adLoadedTimestamp = System.currentTimeMillis()
            _statusFlow.value = AdStatus.Ready
            return true
        }

        // Reached on timeout and on failure after all retries alike, so callers cannot tell the
        // two apart.
        _statusFlow.value = AdStatus.Failure
        return false
    }

    /**
     * Displays a native ad.
     *
     * This function checks if an AdMOB Native ad instance is available. If it is, the ad
     * is bound to the given [adView].
     *
     * @param adView The native ad view whose child views display the ad assets.
     */
    fun showNativeAd(
        adView: NativeAdView
    ) {
        // Without a loaded ad the view is left untouched, keeping any earlier bindings.
        val ad = ad ?: return

        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        adView.callToActionView =
            adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.priceView = adView.findViewById<View>(R.id.ad_price)
        adView.starRatingView = adView.findViewById<View>(R.id.ad_stars)
        adView.advertiserView =
            adView.findViewById<View>(R.id.ad_advertiser)

        // Each asset is bound in its own try block so a missing or mistyped view skips that asset
        // alone and the rest still bind.
        try {
            (adView.headlineView as TextView).text = ad.headline
        } catch (_: Exception) {

        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        try {
            if (ad.body == null) {
                // Missing text assets become INVISIBLE, keeping their space so the layout does not
                // shift; only the icon uses GONE.
                adView.bodyView?.visibility = INVISIBLE
            } else {
                adView.bodyView?.visibility = VISIBLE
                (adView.bodyView as TextView).text = ad.body
            }
        } catch (_: Exception) {

        }
        try {

            if (ad.callToAction == null) {
                // The non-null assertion throws when the layout has no such view, and the
                // surrounding catch then skips this asset.
                adView.callToActionView!!.visibility = INVISIBLE
            } else {
                adView.callToActionView!!.visibility = VISIBLE
                (adView.callToActionView as TextView).text = ad.callToAction
            }
        } catch (_: Exception) {

        }
        try {

            if (ad.icon == null) {
                adView.iconView!!.visibility = GONE
            } else {
                (adView.iconView as ImageView)
                    .setImageDrawable(ad.icon?.drawable)
                adView.iconView?.visibility = VISIBLE

            }
        } catch (_: Exception) {

        }
        try {

            if (ad.price == null) {
                adView.priceView!!.visibility = INVISIBLE
            } else {
                adView.priceView!!.visibility = VISIBLE
                (adView.priceView as TextView).text = ad.price
            }
        } catch (_: Exception) {

        }
        try {
            if (ad.starRating == null) {
                adView.starRatingView!!.visibility = INVISIBLE
            } else {
                (adView.starRatingView!! as RatingBar).rating = ad.starRating!!.toFloat()
                adView.starRatingView?.visibility = VISIBLE
            }
        } catch (_: Exception) {

        }
        try {
            if (ad.advertiser == null) {
                adView.advertiserView?.visibility = INVISIBLE
            } else {
                (adView.advertiserView as TextView)
                    .text = ad.advertiser
                adView.advertiserView?.visibility = VISIBLE
            }
        } catch (_: Exception) {

        }
        try {
            // With no media content the media view is hidden and only its scale type is set.
            if (ad.mediaContent == null) {
                adView.mediaView?.visibility = INVISIBLE
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            } else {
                adView.mediaView?.setMediaContent(ad.mediaContent)
                adView.mediaView?.visibility = VISIBLE
            }
        } catch (_: Exception) {

        }
        // Called last so the native ad is registered with the asset views already assigned above.
        adView.setNativeAd(ad)
    }
}
