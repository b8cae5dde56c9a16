/*
 * Logs a native unit's load cancellation at error level under the unit's own tag, with the cause's
 * message.
 */
package ads.nativead

import android.util.Log
import com.fenvano.ads.native_.NativeAdUnit

class NativeLoadCancelLogger(private val unit: NativeAdUnit) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Log.e(unit.logTag, "loadAd: ${unit.alias} canceled: ${e?.message}")
    }
}
