/*
 * Three factories, each returning an anonymous subclass of a Mobile Ads callback whose overrides
 * call the matching lambda with the SDK's argument unchanged. The objects hold no state of their
 * own, so callers such as RewardAdUnit.showAd supply all behaviour as lambdas.
 */
package com.fenvano.monetization.callback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// Mobile Ads callback objects built from the units' lambdas.

fun appOpenLoadCallback(
    onAdLoaded: (AppOpenAd) -> Unit,
    onAdFailedToLoad: (LoadAdError) -> Unit
): AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) = onAdLoaded.invoke(ad)
    override fun onAdFailedToLoad(error: LoadAdError) = onAdFailedToLoad.invoke(error)
}

fun interstitialAdLoadCallback(
    onAdLoaded: (InterstitialAd) -> Unit,
    onAdFailedToLoad: (LoadAdError) -> Unit
): InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) = onAdLoaded.invoke(ad)
    override fun onAdFailedToLoad(error: LoadAdError) = onAdFailedToLoad.invoke(error)
}

/**
 * Each of the five full-screen events needs a lambda, as none has a default; RewardAdUnit passes
 * its own onAdClosed here as the dismiss handler.
 */
fun fullscreenContentCallback(
    onAdClicked: () -> Unit,
    onAdDismissedFullScreenContent: () -> Unit,
    onAdFailedToShowFullScreenContent: (AdError) -> Unit,
    onAdImpression: () -> Unit,
    onAdShowedFullScreenContent: () -> Unit,
): FullScreenContentCallback = object : FullScreenContentCallback() {
    override fun onAdClicked() = onAdClicked.invoke()
    override fun onAdDismissedFullScreenContent() = onAdDismissedFullScreenContent.invoke()
    // The AdError reaches the lambda as the SDK gave it, and this signature makes it non-null.
    override fun onAdFailedToShowFullScreenContent(error: AdError) = onAdFailedToShowFullScreenContent.invoke(error)
    override fun onAdImpression() = onAdImpression.invoke()
    override fun onAdShowedFullScreenContent() = onAdShowedFullScreenContent.invoke()
}
