/*
 * Keeps one IronSource banner in a singleton: init starts the SDK for banner ads, and
 * createAndLoadBanner tears down any earlier banner, creates a new one, attaches a listener and
 * starts loading it for a placement. The banner is held only through a weak reference, so the
 * layout this returns must be kept by the caller, for example in a view, or it may be collected.
 * isLoaded records that a load was requested, not that one succeeded.
 */
package com.fenvano.ads.banner

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

object IronSourceBannerAds {
    fun init(activity: Activity, appKey: String) {
        IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER);
    }

    /**
     * Placement names passed as the placement argument of createAndLoadBanner.
     */
    val HOME = "Home_Screen"
    val LANGUAGE = "Language_Screen"
    var bannerAds: WeakReference<IronSourceBannerLayout>? = null
    var isLoaded = AtomicBoolean(false);
    fun createAndLoadBanner(
        activity: Activity, placement: String,
        size: ISBannerSize,
        onAdLoaded: (() -> Unit)? = null
    ): IronSourceBannerLayout? {
        // A banner from an earlier call is destroyed first, so only one banner is tracked at a
        // time.
        if (isLoaded.get()) {
            destroy()
            isLoaded.set(false)
        }
        val ad = IronSource.createBanner(activity, size)
        if (ad != null) {
            ad.setLevelPlayBannerListener(object : LevelPlayBannerListener {
                override fun onAdLoaded(adInfo: AdInfo) {
                    Log.e("@@@PPP", "Home Banner loaded")
                    // Only a successful load reaches the caller; failures, clicks and screen
                    // events are ignored.
                    onAdLoaded?.invoke()
                }

                override fun onAdLoadFailed(error: IronSourceError) {
                }

                override fun onAdClicked(adInfo: AdInfo) {
                }

                override fun onAdScreenPresented(adInfo: AdInfo) {
                }

                override fun onAdScreenDismissed(adInfo: AdInfo) {
                }

                override fun onAdLeftApplication(adInfo: AdInfo) {
                }

            })
            bannerAds = WeakReference(ad)
        }
        // Loads and returns through the weak reference, so both see null once the layout is
        // collected.
        IronSource.loadBanner(bannerAds?.get(), placement)
        isLoaded.set(true)
        return bannerAds?.get()
    }

    fun destroy() {
        // Any exception from destroyBanner is swallowed.
        try {
            IronSource.destroyBanner(bannerAds?.get())
            // Stores an empty reference rather than null, so later get() calls return null.
            bannerAds = WeakReference(null)
        } catch (ignored: Exception) {
        }
    }
}
