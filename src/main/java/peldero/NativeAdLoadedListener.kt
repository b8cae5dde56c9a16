/*
 * Receives a loaded native ad from the ads SDK, logs the load, and resumes the suspended caller
 * with the ad and a null error.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.NativeAdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NativeAdLoadedListener (
    private val adUnit: NativeAdUnit,
    private val continuation: CancellableContinuation<Pair<NativeAd?, AdError?>>
) : NativeAd.OnNativeAdLoadedListener{
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Log.i("NativeAdUnit", "loadAd: ${adUnit.name} onNativeAdLoaded")
        // A second callback on this listener would resume twice and throw.
        continuation.resume(Pair(nativeAd, null))

    }
}
