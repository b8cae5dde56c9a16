/*
 * Handles a failed app open ad load by logging the error and resuming the suspended caller with a
 * null ad and the error.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.AppOpenAdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AppOpenAdFailedHandler(
    private val adUnit: AppOpenAdUnit,
    private val continuation: CancellableContinuation<Pair<AppOpenAd?, LoadAdError?>>
) : (LoadAdError) -> Unit{
    override fun invoke(e: LoadAdError) {
        Log.e("AppOpenAdUnit", "loadAd: ${adUnit.name} onAdFailedToLoad: ${e.message}")
        // The null ad paired with the error marks failure in the same result type that success
        // uses.
        continuation.resume(Pair(null, e))
    }
}
