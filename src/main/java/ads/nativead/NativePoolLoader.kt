package ads.nativead

import android.content.Context
import com.fenvano.ads.native_.NativeAdPool

/**
 * Tries the pool's native units in list order until one reports a successful load.
 */
class NativePoolLoader(
    private val pool: NativeAdPool,
    private val context: Context,
    private val timeout: Long,
    private val retries: Int,
) {
    suspend fun load() {
        // Stops at the first unit that reports a successful load
        pool.adList.forEach {
            // An empty pool loads nothing and returns normally.
            if (it.loadAd(context, timeout, retries)) return
        }
    }
}
