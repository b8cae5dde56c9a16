/*
 * Handles a successful app open ad load by logging it and resuming the suspended caller with the
 * ad and no error.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.AppOpenAdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AppOpenAdLoadedHandler(
    private val adUnit: AppOpenAdUnit,
    private val continuation: CancellableContinuation<Pair<AppOpenAd?, LoadAdError?>>
) : (AppOpenAd) -> Unit{
    override fun invoke(ad: AppOpenAd) {
        Log.i("AppOpenAdUnit", "loadAd: ${adUnit.name} onAdLoaded")
        // Resuming the same continuation a second time throws an exception.
        continuation.resume(Pair(ad, null))
    }
}
