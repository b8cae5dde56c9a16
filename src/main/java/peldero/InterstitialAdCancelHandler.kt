/*
 * Logs the interstitial ad unit's name and the cancel cause's message when its load is cancelled.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.InterstitialAdUnit

internal class InterstitialAdCancelHandler(
    private val adUnit: InterstitialAdUnit
) : (Throwable?) -> Unit{
    override fun invoke(e: Throwable?) {
        // append(null) writes the text null when there is no cause.
        Log.e("InterstitialAdUnit", StringBuilder("loadAd: ")
            .append(adUnit.name)
            .append(" cancelled: ")
            .append(e?.message)
            .toString())
    }
}
