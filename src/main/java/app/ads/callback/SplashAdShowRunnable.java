/*
 * Holds a Context and an integer kind so that showing a splash ad can be deferred and run later on
 * whatever executes this Runnable.
 */
package app.ads.callback;

import android.content.Context;

import com.fenvano.ads.SplashAdsManager;
import com.fenvano.ads.SplashOpenAppManager;

public final class SplashAdShowRunnable implements Runnable {

    public final int kind;
    public final Context context;

    public SplashAdShowRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches SplashAdsManager.showAdIfStarted; every other value, negative ones
        // included, goes to the shared SplashOpenAppManager instance.
        switch (kind) {
            case 0:
                SplashAdsManager.showAdIfStarted(context);
                break;
            default:
                SplashOpenAppManager.INSTANCE.showAd(context);
                break;
        }
    }
}
