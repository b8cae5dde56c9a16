/*
 * Shows an adaptive anchored banner inside a caller's container, with a shimmer placeholder until
 * the ad arrives. loadBanner creates the AdView, sizes it from the screen width in dp, inflates
 * the placeholder layout into the container, and attaches paid-event and ad listeners before
 * requesting the ad. The listeners then switch between placeholder and ad, or tear the view down
 * after a click. destroy releases whichever view is current.
 */
package com.fenvano.ads

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fenvano.AnalyticsManager
import com.fenvano.ads.openapp.AppOpenManager
import com.fenvano.baseads.databinding.WaterfallBannerAdsBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class SimpleBannerAds(
    var adUnit: String,
) {

    var adView: AdView? = null

    val logTag = "BannerAds"

    fun destroy() {
        adView?.destroy()
        // Clearing the reference after destroy lets a later loadBanner start fresh, and a second
        // destroy call does nothing.
        adView = null
    }

    fun loadBanner(act: Activity, container: ViewGroup) {
        // A new AdView is created on each call and assigned over any earlier one.
        adView = AdView(act)

        adView!!.adUnitId = adUnit

        var displayMetrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            displayMetrics = act.resources.displayMetrics
        } else {
            val display = act.windowManager.defaultDisplay
            display?.getMetrics(displayMetrics)
        }

        val density = displayMetrics.density
        val adWidthPixels = displayMetrics.widthPixels

        // Example: a widthPixels of 1080 at density 2.625 gives 411 dp, the width the adaptive
        // banner size is computed for.
        var adWidth = (adWidthPixels / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth);
        adView!!.setAdSize(adSize)

        val shimmerBinding = WaterfallBannerAdsBinding.inflate(act.layoutInflater)

        // Clearing the container first means repeated calls leave only the newest placeholder
        // layout in it.
        container.removeAllViews()
        container.addView(shimmerBinding.root)

        // show loading view
        shimmerBinding.shimmerViewContainer.isVisible = true
        shimmerBinding.adViewContainer.isVisible = false
        shimmerBinding.adViewContainer.removeAllViews()
        shimmerBinding.adViewContainer.addView(adView)


        adView!!.setOnPaidEventListener {
            AnalyticsManager.onAdPaid(adUnit, it.valueMicros, it.currencyCode, it.precisionType)
        }

        adView!!.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e(
                    "@@@XXX",
                    logTag + " banner onAdClicked"
                )
                // After a click the whole container is hidden and the view destroyed, so the
                // banner stays gone until loadBanner runs again.
                container.isVisible = false
                adView?.destroy()
                adView = null
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e(
                    "@@@XXX",
                    logTag + " banner onAdFailedToLoad"
                )
                // On failure the shimmer stays visible while the hidden ad container is emptied.
                shimmerBinding.adViewContainer.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e(
                    "@@@XXX",
                    logTag + " banner onAdLoaded"
                )
                // hide loading view
                shimmerBinding.shimmerViewContainer.isVisible = false
                // Only here does the ad container become visible; until then the shimmer
                // placeholder is what the user sees.
                shimmerBinding.adViewContainer.isVisible = true
            }
        }

        val adRequest = AdRequest.Builder().build()

        adView!!.loadAd(adRequest)
    }

}
