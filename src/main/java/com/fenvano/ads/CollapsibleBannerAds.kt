/*
 * Keeps one collapsible adaptive banner per process and replaces it on a timer. setup stores the
 * ad unit id, then starts a coroutine tied to the owner's lifecycle. That coroutine loads, shows
 * and reloads the banner only while the owner is RESUMED. Leaving RESUMED cancels the loop, and
 * resuming starts it again with a fresh load. loadBanner reads adUnitId for each new AdView, so it
 * needs setup or a direct assignment to run first.
 */
package com.fenvano.ads

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CollapsibleBannerAds {
    var adView: AdView? = null
    var adUnitId = ""

    /**
     * Releases the current banner and drops the reference. loadBanner works whether or not this
     * ran first.
     */
    fun destroy() {
        adView?.destroy()
        adView = null
    }

    fun loadBanner(act: Activity, position: String = "bottom") {
        // Each load destroys the previous AdView before creating a new one.
        adView?.destroy()
        adView = AdView(act)
        adView!!.adUnitId = adUnitId

        // On R and above, this object is replaced by the resources' metrics. Below R, the default
        // display fills it in.
        var outMetrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outMetrics = act.resources.displayMetrics
        } else {
            val display = act.windowManager.defaultDisplay
            display?.getMetrics(outMetrics)
        }

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Converts the screen width from pixels to dp; for example, 1080 px at density 2.625 gives
        // 411 dp, which sizes the adaptive banner.
        val adWidth = (widthPixels / density).toInt()

        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth)
        adView!!.setAdSize(adSize)

        val extras = Bundle()
        // The position value is sent to the AdMob adapter as the collapsible network extra on
        // every request.
        extras.putString("collapsible", position)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        adView!!.loadAd(adRequest)
    }

    fun showBanner(act: Activity, container: ViewGroup, lineBgColor: ColorDrawable? = null) {
    }

    fun setup(
        adUnit: String,
        activity: Activity,
        lifeCycleOwner: LifecycleOwner,
        position: String = "bottom",
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null
    ) {
        adUnitId = adUnit
        // Reload the banner every 30 seconds while the owner is resumed
        lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadBanner(activity, position)
                // Gives the first load a second before showBanner runs. Each later cycle waits 30
                // s, reloads and waits 1 s more, so one cycle takes about 31 s.
                delay(1000)
                while (true) {
                    showBanner(activity, container, lineBgColor)
                    delay(30000)
                    loadBanner(activity, position)
                    delay(1000)
                }
            }
        }
    }
}
