/*
 * Handles a failed interstitial load by logging the error message and resuming the suspended
 * caller with no ad and the error.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.InterstitialAdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class InterstitialAdFailedHandler(
    private val adUnit: InterstitialAdUnit,
    private val continuation: CancellableContinuation<Pair<InterstitialAd?, LoadAdError?>>
) : (LoadAdError) -> Unit {
    override fun invoke(e: LoadAdError) {
        Log.e("InterstitialAdUnit", "loadAd: ${adUnit.name} onAdFailedToLoad: ${e.message}")
        // The null ad paired with the error marks failure in the same result type that success
        // uses.
        continuation.resume(Pair(null, e))

    }
}
