package ads.openapp

import android.content.Context
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenAdPool

/**
 * Tries units in list order and passes the same callback to each. An empty list loads nothing.
 */
suspend fun loadFirstAvailableAppOpenUnit(
    pool: AppOpenAdPool,
    context: Context,
    timeoutMills: Long,
    reloadCount: Int,
    callback: AdCallback,
) {
    // Stops at the first unit that reports a successful load
    for (unit in pool.adList) {
        // A false result moves on to the next unit.
        if (unit.loadAd(context, timeoutMills, reloadCount, callback)) {
            break
        }
    }
}
