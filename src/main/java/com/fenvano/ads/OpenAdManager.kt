package com.fenvano.ads

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.fenvano.data.local.AppPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date

/**
 * State is held in a single object, so every caller shares one cached ad and one loading flag.
 */
object OpenAdManager : LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    private var isLoading: Boolean = false

    private var loadTimeMillis: Long = 0
    var isShowingAd = false

    private lateinit var adUnitId: String

    private val excludedActivities = ArrayList<Class<*>>()

    var isEnabledOpenAds = true

    // A loaded ad is considered valid for four hours.
    fun isAdAvailable(): Boolean {
        // Four hours is 14,400,000 ms; an ad loaded at time T stops counting as available from T +
        // 14,400,000.
        return (appOpenAd != null
                && (Date().time - loadTimeMillis) < (4 * 3600 * 1000))
    }

    /**
     * Entries are held in a list, so adding the same class twice needs two removals to clear it.
     */
    fun disableAppResumeWithActivity(activityClass: Class<*>) {
        excludedActivities.add(activityClass)
    }

    fun enableAppResumeWithActivity(activityClass: Class<*>) {
        excludedActivities.remove(activityClass)
    }

    fun fetchAds(ctx: Context) {
        val isOpenAds = FirebaseRemoteConfig.getInstance().getBoolean("is_enable_open_ads")
        if (!isOpenAds) return

        if (AppPreferences.isPremium) return

        // Have unused ad, no need to fetch another.
        if (isLoading || isAdAvailable()) {
            return
        }

        isLoading = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            ctx,
            adUnitId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    loadTimeMillis = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                }
            })
    }

    /**
     * Show the ad if one isn't already showing.
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener? = null) {
        val isOpenAds = FirebaseRemoteConfig.getInstance().getBoolean("is_enable_open_ads")
        // adUnitId is only assigned here, so fetchAds must not run before the first call to this
        // method or the lateinit read throws.
        adUnitId = FirebaseRemoteConfig.getInstance().getString("id_open_ads")

        if (!isOpenAds) return
        if (AppPreferences.isPremium) return

        // When suppressed, the flag is reset here, so only the next show attempt is skipped.
        if (!isEnabledOpenAds) {
            enableAppResume()
            return
        }

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            onShowAdCompleteListener?.onShowAdComplete()
            fetchAds(activity)
            return
        }


        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                // Clearing the reference before fetchAds lets the fetch pass the availability
                // check and load a replacement.
                isShowingAd = false

                onShowAdCompleteListener?.onShowAdComplete()
                fetchAds(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                isShowingAd = false

                onShowAdCompleteListener?.onShowAdComplete()
                fetchAds(activity)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        }
        // Set before show so a second call arriving while the ad opens returns early.
        isShowingAd = true
        appOpenAd?.show(activity)

    }

    fun disableAppResume() {
        isEnabledOpenAds = false
    }

    fun enableAppResume() {
        isEnabledOpenAds = true
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
