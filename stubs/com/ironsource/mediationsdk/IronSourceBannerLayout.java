/*
 * Stand-in for com.ironsource.mediationsdk.IronSourceBannerLayout (IronSource / LevelPlay): a
 * banner whose load answers later on the main looper; once loaded it shows a plain grey box with
 * the word "Ad".
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandInAds;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private LevelPlayBannerListener listener;
    private boolean destroyed;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    void load() {
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            if (StandInAds.failLoads) {
                if (listener != null) {
                    listener.onAdLoadFailed(new IronSourceError(509, "No fill"));
                }
                return;
            }
            removeAllViews();
            addView(StandInAds.greyBox(getContext()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Clicks are never reported here, unlike the real banner, which calls onAdClicked when
            // the ad is tapped.
            if (listener != null) {
                listener.onAdLoaded(new AdInfo("banner"));
            }
        });
    }

    void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
