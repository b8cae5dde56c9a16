/*
 * Logs the native ad unit's name and the cancel cause's message when its load is cancelled.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.NativeAdUnit

internal class NativeAdCancelHandler(
    private val adUnit: NativeAdUnit
) : (Throwable?) -> Unit{
    override fun invoke(e: Throwable?) {
        Log.e("NativeAdUnit", StringBuilder("loadAd: ")
            .append(adUnit.name)
            .append(" canceled: ")
            .append(e?.message)
            .toString())
    }
}
