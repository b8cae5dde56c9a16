/*
 * Function object that logs an interstitial unit's load cancellation at error level, printing null
 * when no cause or message is given.
 */
package ads.interstitial

import android.util.Log
import com.fenvano.ads.interstitial.IntersAdUnit
import com.fenvano.ads.interstitial.logTag

class IntersLoadCancelLogger(private val unit: IntersAdUnit) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Log.e(logTag, "loadAd: ${unit.alias} canceled: ${e?.message}")
    }
}
