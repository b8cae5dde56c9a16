/*
 * Loads one IronSource native ad for a placement and binds it into a NativeAdLayout. fetchAd turns
 * the listener-based LevelPlayNativeAd load into a suspending call that yields the ad or null.
 * loadAd repeats that call under one overall timeout and records the result in the AdUnit base
 * state: adInstance, load time and status. showAd later reads adInstance to fill the layout's
 * views. The listener also reports impressions and clicks to adCallback and moves the status to
 * Shown or None, so status changes keep arriving after loading has ended.
 */
package com.fenvano.ads.native_.ir

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.base.AdUnit
import com.fenvano.ads.base.AdsCallback
import com.fenvano.baseads.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.ironsource.mediationsdk.ads.nativead.LevelPlayMediaView
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.ads.nativead.NativeAdLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class IronSourceNativeAdUnit(
    val id: String,
    val alias: String? = null,
    val adCallback:
    AdsCallback<LevelPlayNativeAd>? = null
) :
    AdUnit<LevelPlayNativeAd>(id) {
    private val logTag = "ads_IR_NativeAdUnit"
    /**
     * Holds the objectId of the last ad whose views showAd bound, so calling showAd again with the
     * same ad skips rebinding.
     */
    private var lastObjectId = ""

    /**
     * Each call builds and loads a fresh LevelPlayNativeAd. The coroutine resumes with that ad
     * from onAdLoaded, or with null from onAdLoadFailed after the failure has been sent to both
     * callbacks.
     */
    private suspend fun fetchAd(context: Context, adLoadCallback: AdCallback?): LevelPlayNativeAd? {

        return suspendCancellableCoroutine { continuation ->
            Log.i(logTag, "fetchAd $alias")
            val nativeAd: LevelPlayNativeAd = LevelPlayNativeAd.Builder()
                .withPlacementName(id)
                .withListener(object : LevelPlayNativeAdListener {
                    override fun onAdLoaded(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {
                        adCallback?.adReady(nativeAd)
                        Log.i("@@@XXX", "$logTag Loaded")
                        continuation.resume(nativeAd)
                    }

                    override fun onAdLoadFailed(
                        nativeAd: LevelPlayNativeAd?,
                        ironSourceError: IronSourceError?
                    ) {
                        val error = AdError(
                            ironSourceError?.errorCode ?: -1,
                            ironSourceError?.errorMessage ?: "", ""
                        )
                        adCallback?.adFailed(id, error)
                        adLoadCallback?.adFailed(id, error)
                        continuation.resume(null)

                    }

                    override fun onAdImpression(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {
                        adCallback?.adImpression(id)
                        _adStatus.value = AdStatus.Shown
                        Log.i("@@@XXX", "$logTag impression")
                    }

                    // A click is reported, then whatever ad the unit currently holds in adInstance
                    // is destroyed and the status goes back to None.
                    override fun onAdClicked(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {
                        adCallback?.adClicked(id)
                        adInstance?.destroyAd()
                        _adStatus.value = AdStatus.None
                        Log.i("@@@XXX", "$logTag adClicked")
                    }
                })
                .build()
            nativeAd.loadAd()
            // The cancellation handler is registered after the load has started; it runs when the
            // withTimeoutOrNull in loadAd expires while this fetch is still waiting.
            continuation.invokeOnCancellation {
                cancelFetch()
            }
        }
    }

    override suspend fun loadAd(
        context: Context,
        timeout: Long,
        retries: Int,
        adLoadCallback: AdCallback?
    ): Boolean {

        // When shouldLoadAd reports nothing to do, the call counts as a success and leaves the
        // status unchanged.
        if (shouldLoadAd().not()) {
            Log.i(logTag, "loadAd: $alias doesn't need to be loaded")
            return true
        }
        _adStatus.value = AdStatus.Loading


        // The timeout bounds all attempts and delays together, not each attempt on its own; if it
        // expires, withTimeoutOrNull yields null and the unit ends in Failure. Every failed
        // attempt calls adFailed on both callbacks, so with retries = 3 and no fill they can
        // receive up to four failures.
        val result = withTimeoutOrNull(timeout) {
            // Retry with a growing delay until an ad arrives or the retries run out
            var retriesLeft = retries
            var fetched = fetchAd(context, adLoadCallback)
            // One first attempt plus up to retries more. The delay grows linearly after each
            // failed retry: with retries = 3 the waits are 100, 200 and 300 ms.
            while (fetched == null && retriesLeft > 0) {
                fetched = fetchAd(context, adLoadCallback)
                retriesLeft--
                Log.i("ads_", "Retried = $retriesLeft")
                if (fetched == null) withContext(Dispatchers.Default) {
                    delay((retries - retriesLeft) * 100L)
                }
            }
            fetched
        }
        // The ad and its load time are stored before the status turns Ready, so code reacting to
        // Ready already finds adInstance set.
        if (result != null) {
            adInstance = result
            adLoadedTimestamp = System.currentTimeMillis()
            _adStatus.value = AdStatus.Ready
            return true
        }
        _adStatus.value = AdStatus.Failure
        return false
    }


    fun showAd(container: View) {
        // showAd does nothing when the container lacks the native ad layout or no ad has been
        // loaded.
        val nativeAdLayout = container.findViewById<NativeAdLayout>(R.id.native_ad_view) ?: return

        val adInstance = adInstance ?: return
        Log.i(logTag, "ads_showAd $alias")


        // The shimmer placeholder is hidden and the real layout shown on every call, even when
        // this ad is already bound.
        container.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        nativeAdLayout.visibility = View.VISIBLE


        Log.e("@@@XXX", "oldObj = $lastObjectId, nativeAd.getObjectId() = ${adInstance.objectId}")
        // Views are filled and registered only for an ad not bound before, compared by objectId.
        if (lastObjectId != adInstance.objectId.toString()) {
            lastObjectId = adInstance.objectId.toString()

            val adMedia = nativeAdLayout.findViewById<LevelPlayMediaView>(R.id.ad_media)
            val adHeadline = nativeAdLayout.findViewById<TextView>(R.id.ad_headline)
            val adBody = nativeAdLayout.findViewById<TextView>(R.id.ad_body)
            val adCallToAction = nativeAdLayout.findViewById<View>(R.id.ad_call_to_action)
            val adAppIcon = nativeAdLayout.findViewById<ImageView>(R.id.ad_app_icon)
            val adAdvertiser = nativeAdLayout.findViewById<TextView>(R.id.ad_advertiser)

            // Each field sits in its own try block, so a missing view or a failed assignment skips
            // only that field and the rest are still bound.
            try {
                adHeadline.text = adInstance.title
                nativeAdLayout.titleView = adHeadline
            } catch (e: Exception) {
            }
            try {
                // A missing body leaves its view INVISIBLE, so it keeps its space, whereas a
                // missing icon or advertiser below is set to GONE.
                if (adInstance.body == null) {
                    adBody.visibility = View.INVISIBLE
                } else {
                    adBody.visibility = View.VISIBLE
                    adBody.text = adInstance.body
                }
                nativeAdLayout.bodyView = adBody
            } catch (e: Exception) {
            }

            try {
                // The call-to-action view is registered only when the ad has one. The cast
                // requires an AppCompatButton, and any other view type ends in the catch.
                if (adInstance.callToAction == null) {
                    adCallToAction.visibility = View.INVISIBLE
                } else {
                    adCallToAction.visibility = View.VISIBLE
                    (adCallToAction as AppCompatButton).text = adInstance.callToAction
                    nativeAdLayout.callToActionView = adCallToAction
                }
            } catch (e: Exception) {
            }

            try {
                if (adInstance.icon == null) {
                    adAppIcon.visibility = View.GONE
                } else {
                    adAppIcon.setImageDrawable(adInstance.icon?.drawable)
                    adAppIcon.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }

            try {
                if (adInstance.advertiser == null) {
                    adAdvertiser.visibility = View.GONE
                } else {
                    adAdvertiser.text = adInstance.advertiser
                    adAdvertiser.visibility = View.VISIBLE
                }
            } catch (e: Exception) {

            }

            nativeAdLayout.mediaView = adMedia

            // Registration comes after every view, including the media view, has been assigned to
            // the layout.
            nativeAdLayout.registerNativeAdViews(adInstance)

            adBody?.setClickable(false)

            adAdvertiser?.setClickable(false)
        }
    }
}
