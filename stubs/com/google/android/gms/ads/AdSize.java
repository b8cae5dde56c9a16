/*
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads): a banner size in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width with the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The real SDK works out this height for the device instead of fixing it.
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}
