/*
 * Loads one reward unit with the given timeout and reload count, ignoring the success result.
 */
package ads.reward

import com.fenvano.ads.reward.RewardAdUnit

suspend fun loadRewardUnit(
    unit: RewardAdUnit,
    context: android.content.Context,
    timeoutMills: Long,
    reloadCount: Int,
    callback: com.fenvano.ads.base.AdCallback,
) {
    unit.loadAd(context, timeoutMills, reloadCount, callback)
}
