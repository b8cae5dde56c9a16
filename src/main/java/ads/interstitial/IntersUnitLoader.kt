/*
 * Holds one interstitial unit with its load settings and passes them to that unit's loadAd.
 */
package ads.interstitial

import android.content.Context
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.interstitial.IntersAdUnit

class IntersUnitLoader(
    private val unit: IntersAdUnit,
    private val context: Context,
    private val timeout: Long,
    private val retries: Int,
    private val callback: AdCallback
) {
    /**
     * Suspends until the unit's load call returns.
     */
    suspend fun load() {
        unit.loadAd(context, timeout, retries, callback)
    }
}
