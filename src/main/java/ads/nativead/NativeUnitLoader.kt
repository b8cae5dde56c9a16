/*
 * Holds one native unit with its timeout and retry settings and passes them to that unit's loadAd.
 */
package ads.nativead

import android.content.Context
import com.fenvano.ads.native_.NativeAdUnit

class NativeUnitLoader(
    private val unit: NativeAdUnit,
    private val context: Context,
    private val timeout: Long,
    private val retries: Int
) {
    suspend fun load() {
        unit.loadAd(context, timeout, retries)
    }
}
