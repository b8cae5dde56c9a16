/*
 * Stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd (IronSource /
 * LevelPlay): a native ad with plain text fields and no icon. loadAd answers later on the main
 * looper; registered in a NativeAdLayout, it reports an impression.
 */
package com.ironsource.mediationsdk.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.StandInAds;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    private static long lastObjectId;

    private final long objectId = ++lastObjectId;
    private final LevelPlayNativeAdListener listener;
    private boolean destroyed;

    private LevelPlayNativeAd(LevelPlayNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (StandInAds.failLoads) {
                listener.onAdLoadFailed(this, new IronSourceError(509, "No fill"));
            } else {
                listener.onAdLoaded(this, new AdInfo("native_ad"));
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getBody() {
        return "An ad from the IronSource stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public Image getIcon() {
        return null;
    }

    void recordImpression() {
        StandInAds.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdImpression(this, new AdInfo("native_ad"));
            }
        });
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public static class Builder {
        private LevelPlayNativeAdListener listener;

        /**
         * The placement name is dropped here, unlike the real builder, which loads for that
         * placement.
         */
        public Builder withPlacementName(String placementName) {
            return this;
        }

        public Builder withListener(LevelPlayNativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LevelPlayNativeAd build() {
            return new LevelPlayNativeAd(listener);
        }
    }
}
