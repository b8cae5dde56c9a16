/*
 * Links the native ad loader callback to a suspended coroutine: a loaded ad gets a paid-event
 * listener and an analytics event, and is then handed to the waiting caller.
 */
package ads.nativead

import android.util.Log
import com.fenvano.AnalyticsManager
import com.fenvano.ads.native_.NativeAdUnit
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NativeAdLoadListener(
    private val unit: NativeAdUnit,
    private val continuation: CancellableContinuation<NativeAd?>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Log.i(unit.logTag, unit.alias + " onNativeAdLoaded")
        nativeAd.setOnPaidEventListener(NativeAdPaidListener(unit))
        AnalyticsManager.logEvent(unit.alias + "_loaded")
        // This runs last, so the caller receives an ad that is already fully wired.
        continuation.resume(nativeAd)
    }
}
