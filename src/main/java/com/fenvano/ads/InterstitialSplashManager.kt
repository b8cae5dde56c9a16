/*
 * Process-wide holder for one interstitial ad, one app-open ad and two show flags. nextScreen sets
 * both flags to true together.
 */
package com.fenvano.ads

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialSplashManager {
    var interstitialAd: InterstitialAd? = null
    var appOpenAd: AppOpenAd? = null
    var isShowInterstitial = false
    var isShowOpen = false

    fun nextScreen() {
        isShowInterstitial = true
        isShowOpen = true
    }
    fun init(adUnit: String, adOpenUnit: String) {
    }
}
