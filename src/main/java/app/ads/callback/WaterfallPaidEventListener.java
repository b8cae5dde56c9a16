package app.ads.callback;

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
        // Kind picks which banner slot reports revenue: 0 first, 1 second, and any other value
        // goes to the third.
        switch (kind) {
            case 0:
                com.fenvano.ads.WaterfallBannerAds.onPaidEventFirst(ads, adValue);
                break;
            case 1:
                com.fenvano.ads.WaterfallBannerAds.onPaidEventSecond(ads, adValue);
                break;
            default:
                com.fenvano.ads.WaterfallBannerAds.onPaidEventThird(ads, adValue);
                break;
        }
    }
}
