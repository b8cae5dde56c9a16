/*
 * Stand-in for com.ironsource.mediationsdk.IronSource (IronSource / LevelPlay), which no registry
 * here serves. Loads answer later on the main looper: ready or loaded by default, failed with an
 * IronSourceError while StandInAds.failLoads is set. Showing a ready interstitial reports opened,
 * show-succeeded and closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.google.android.gms.ads.StandInAds;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public enum AD_UNIT {
        BANNER
    }

    /** The stand-in has nothing to set up. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    /**
     * The size argument is ignored here, unlike the real SDK, which sizes the banner by it.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (banner != null) {
            banner.load();
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) {
            banner.destroy();
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        StandInAds.post(() -> {
            interstitialReady = !StandInAds.failLoads;
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener == null) {
                return;
            }
            if (interstitialReady) {
                listener.onAdReady(new AdInfo("interstitial"));
            } else {
                listener.onAdLoadFailed(new IronSourceError(509, "No fill"));
            }
        });
    }

    public static void showInterstitial(String placementName) {
        StandInAds.post(() -> {
            boolean ready = interstitialReady;
            interstitialReady = false;
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener == null) {
                return;
            }
            AdInfo adInfo = new AdInfo("interstitial");
            if (!ready) {
                listener.onAdShowFailed(new IronSourceError(509, "No ads to show"), adInfo);
                return;
            }
            // All three callbacks fire at once here, and the placement name is ignored; the real
            // SDK reports closed only when the user dismisses the ad.
            listener.onAdOpened(adInfo);
            listener.onAdShowSucceeded(adInfo);
            listener.onAdClosed(adInfo);
        });
    }
}
