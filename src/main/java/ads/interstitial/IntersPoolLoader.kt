package ads.interstitial

import android.content.Context
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.interstitial.IntersAdPool

/**
 * Tries the pool's units in list order; a unit is skipped only when an earlier one failed to load.
 */
class IntersPoolLoader(
    private val pool: IntersAdPool,
    private val context: Context,
    private val timeout: Long,
    private val retries: Int,
    private val callback: AdCallback
) {
    suspend fun load() {
        // Stops at the first unit that reports a successful load
        pool.adList.forEach {
            // Returning from load ends the loop, so later units are never asked once one succeeds.
            if (it.loadAd(context, timeout, retries, callback)) return
        }
    }
}
