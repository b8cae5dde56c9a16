/*
 * Handles a successful interstitial load by logging it and resuming the suspended caller with the
 * ad and a null error.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.InterstitialAdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class InterstitialAdLoadedHandler(
    private val adUnit: InterstitialAdUnit,
    private val continuation: CancellableContinuation<Pair<InterstitialAd?, LoadAdError?>>
) : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        Log.i("InterstitialAdUnit", "loadAd: ${adUnit.name} onInterstitialLoad")
        // If the continuation was already cancelled, this resume is ignored and the ad is not
        // delivered.
        continuation.resume(Pair(ad, null))
    }
}
