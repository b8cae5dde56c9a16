/*
 * Not a class of Google Mobile Ads: the test-facing switch and the shared helpers of the ad
 * stand-ins in stubs/ (Google Mobile Ads and IronSource). Every load answers later on the main
 * looper, as the real SDKs do: loaded by default, failed while failLoads is set.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAds {
    /** Set by tests: every later ad load fails (a LoadAdError, or an IronSourceError). */
    public static volatile boolean failLoads;
    /** Set by tests: every later UMP consent-information update fails with a FormError. */
    public static volatile boolean failConsentUpdates;
    /** Set by tests: UMP consent-information updates never answer, and no consent is held. */
    public static volatile boolean unansweredConsentUpdates;

    private StandInAds() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static <T> void load(AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (failLoads) {
                callback.onAdFailedToLoad(noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** A full-screen ad's show(): shown, impression, a paid event of value 0, reward, dismissed. */
    public static void show(FullScreenContentCallback callback, OnPaidEventListener paid,
                            Runnable reward) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paid != null) {
                paid.onPaidEvent(new AdValue(0, "USD", 0));
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** The loaded banner: a plain grey box with the word "Ad". */
    public static TextView greyBox(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        return box;
    }
}
