/*
 * Reports each native ad paid event to the unit's callback and to analytics, with the unit id, the
 * value in micros, the currency and the precision.
 */
package ads.nativead

import com.fenvano.AnalyticsManager
import com.fenvano.ads.native_.NativeAdUnit
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class NativeAdPaidListener(private val unit: NativeAdUnit) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // A null callback is skipped, and analytics below still runs.
        unit.callback?.adPaid(adValue)
        AnalyticsManager.onAdPaid(
            unit.id,
            adValue.valueMicros,
            adValue.currencyCode,
            adValue.precisionType
        )
    }
}
