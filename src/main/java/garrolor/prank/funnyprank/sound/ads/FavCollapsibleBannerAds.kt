/*
 * Keeps one shared AdMob banner, reloads it on a timer and places it into a container the caller
 * supplies. setup stores the ad unit and starts a loop on the lifecycle scope. Each round,
 * loadBanner swaps in a new AdView, and showBanner inflates a fresh binding, moves that view into
 * it and calls registerListener. The AdView reference, ad unit, job and lastRenew are shared by
 * every call, so setup must run before loadBanner to set adUnit. pause and destroy both stop the
 * loop, but only destroy releases the view.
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

object FavCollapsibleBannerAds {
    val TAG = "FavCollapsibleBannerAds"
    /**
     * getAndSet(null) in destroyAds empties this reference, so a second call finds null and
     * destroys nothing twice.
     */
    val adView = AtomicReference<AdView?>()
    private var job: Job? = null
    private var adUnit: String = ""
    /**
     * Starts at 0, so the first check always passes. It lives in the object, so a new setup inside
     * the interval polls instead of reloading at once.
     */
    var lastRenew = 0L
    private fun getAdRequest(position: String): AdRequest {
        val extras = Bundle()
        // The collapsible extra is added only when the preference is on; otherwise the bundle
        // stays empty and the banner is a standard one.
        if (AppPreferences.favCollapsBannerMode) {
            extras.putString("collapsible", position)
        }
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    private fun getAdSize(activity: Activity): AdSize {
        var outMetrics = DisplayMetrics()
        // API 30 and up read the metrics from resources. Older versions read the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outMetrics = activity.resources.displayMetrics
        } else {
            @Suppress("DEPRECATION") val display: Display? =
                activity.windowManager.defaultDisplay
            if (display != null) {
                @Suppress("DEPRECATION") display.getMetrics(outMetrics)
            }
        }

        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        // Pixels become dp: 1080 px at density 2.75 gives 392 dp, the width passed to the anchored
        // adaptive size.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun registerListener(
        layout: CollapsibleBannerAdsBinding,
    ) {


        // This local shadows the field. If no view is held, no listeners are set.
        val adView: AdView? = adView.get()
        adView?.setOnPaidEventListener { adValue: AdValue ->
            AnalyticsManager.onAdPaid(
                "ca-app-pub-0000000000000000/0000000000",
                adValue.valueMicros,
                adValue.currencyCode,
                adValue.precisionType
            )
        }
        adView?.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                Log.e("@@@XXX", "$TAG banner onAdClicked")
                AppOpenManager.disableAppOpenResumeOnce()
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                Log.e("@@@XXX", "$TAG banner onAdFailedToLoad")
                // Destroys the failed view and clears the shared reference, so showBanner adds no
                // view for this round.
                destroyAds()
                // layout is the binding from the round that failed, so only its empty holder is
                // cleared. The shimmer is left visible.
                layout.adViewContainer.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("@@@XXX", "$TAG banner onAdLoaded")
                // Swaps the shimmer placeholder for the loaded banner.
                layout.shimmerViewContainer.visibility = View.GONE
                layout.adViewContainer.visibility = View.VISIBLE
            }
        })
    }

    fun destroy() {
        job?.cancel()
        destroyAds()
    }

    fun loadBanner(
        act: Activity,
        position: String = "bottom"
    ) {
        // Destroys the old view first, so the reference never leaves an earlier AdView
        // undestroyed.
        destroyAds()
        this@FavCollapsibleBannerAds.adView.set(AdView(act))
        val adView = this@FavCollapsibleBannerAds.adView.get() ?: return
        // This is the unit from the last setup call, or an empty string if setup never ran.
        adView.adUnitId = adUnit
        adView.setAdSize(getAdSize(act))
        adView.loadAd(getAdRequest(position))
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
        job?.cancel()
        // Reloads and shows the banner each time the reload interval has passed
        job = lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The catch also traps the CancellationException thrown by delay. The loop still ends,
            // because isActive is false after cancel.
            while (isActive) {
                try {

                    // Example: with a 60000 ms interval and a reload 10 s ago, the else branch
                    // polls every 500 ms until 60 s have passed.
                    if (System.currentTimeMillis() - lastRenew >= AppPreferences.reloadBannerInterval) {
                        loadBanner(activity, position)
                        // The view and its listener are attached before the load can answer;
                        // showBanner shows the shimmer until onAdLoaded hides it, so a slow load
                        // still shows a placeholder.
                        showBanner(activity, container, lineBgColor)
                        lastRenew = System.currentTimeMillis()
                        // Waiting 1 s plus the full interval means the next check finds the time
                        // elapsed, unless lastRenew was set from outside.
                        delay(1000L)
                        withContext(Dispatchers.Default) {
                            delay(AppPreferences.reloadBannerInterval.toLong())
                        }
                    } else {
                        delay(500L)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    fun destroyAds() {
        adView.getAndSet(null)?.destroy()


    }

    fun pause() {
        // Only stops the loop and leaves the view in place. setup must run again to resume
        // reloads.
        job?.cancel()

    }

    suspend fun showBanner(
        act: Activity,
        container: ViewGroup,
        lineBgColor: ColorDrawable? = null
    ) {
        withContext(Dispatchers.Main) {
            // A new binding is inflated each round and replaces the container's previous contents.
            val binding = CollapsibleBannerAdsBinding.inflate(act.layoutInflater)
            lineBgColor?.let { binding.viewD.background = it }
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.adViewContainer.visibility = View.VISIBLE
            binding.adViewContainer.removeAllViews()
            adView.get()?.let {
                // Skips attaching if the calling coroutine was cancelled.
                if (isActive) {
                    // The view may still sit in the previous round's holder. addView throws for a
                    // view that already has a parent, so it is detached first.
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    if (it.parent == null) {
                        binding.adViewContainer.addView(it)
                    }
                }

            }
            // Listeners go on whatever view the reference holds now, which is the one just added.
            registerListener(binding)
            // The container is cleared even when the new root is then not added.
            container.removeAllViews()
            if (isActive) {
                container.addView(binding.root)
            }

        }
    }
}
