/*
 * Logs the reward ad unit's name when its load is cancelled and passes the cause so its stack
 * trace is logged too.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.RewardAdUnit

internal class RewardAdCancelHandler(
    private val adUnit: RewardAdUnit
)  : (Throwable?) -> Unit{
    override fun invoke(e: Throwable?) {
        Log.e("RewardAdUnit",
            StringBuilder("loadAds: ")
                .append(adUnit.name)
                .append(" canceled: ")
                .toString(), e)

    }
}
