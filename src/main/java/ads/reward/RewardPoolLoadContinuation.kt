package ads.reward

import com.fenvano.ads.reward.RewardAdPool

/**
 * Tries units in list order and passes one shared callback; an empty list loads nothing.
 */
suspend fun loadFirstAvailableRewardUnit(
    pool: RewardAdPool,
    context: android.content.Context,
    timeoutMills: Long,
    reloadCount: Int,
    callback: com.fenvano.ads.base.AdCallback,
) {
    // Stops at the first unit that reports a successful load
    for (unit in pool.adList) {
        // A false result falls through to the next unit.
        if (unit.loadAd(context, timeoutMills, reloadCount, callback)) {
            break
        }
    }
}
