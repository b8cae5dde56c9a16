/*
 * Reports each paid event from a waterfall banner ad to AnalyticsManager. Each event is tagged
 * with one of the three ad unit getters of the WaterfallBannerAds the listener was built with.
 */
package app.ads.callback;

import com.fenvano.AnalyticsManager;
import com.fenvano.ads.WaterfallBannerAds;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class WaterfallPaidEventListener implements OnPaidEventListener {

    public final int kind;
    public final WaterfallBannerAds ads;

    public WaterfallPaidEventListener(WaterfallBannerAds ads, int kind) {
        this.kind = kind;
        this.ads = ads;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Kind 0 uses getHAdUnit, 1 uses getMAdUnit and any other value uses getDAdUnit. The unit
        // is read from ads when the event fires, not at construction. The micros value, currency
        // code and precision type pass through from the AdValue unchanged.
        switch (kind) {
            case 0:
                AnalyticsManager.INSTANCE.onAdPaid(ads.getHAdUnit(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                break;
            case 1:
                AnalyticsManager.INSTANCE.onAdPaid(ads.getMAdUnit(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                break;
            default:
                AnalyticsManager.INSTANCE.onAdPaid(ads.getDAdUnit(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                break;
        }
    }
}
