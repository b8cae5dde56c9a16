/*
 * Logs at error level, under the reward unit's log tag, that its load was canceled, with the
 * cause's message or null.
 */
package ads.reward

import android.util.Log
import com.fenvano.ads.reward.RewardAdUnit
import platform.text.LogMessageBuilder

class RewardCancelLogger(val unit: RewardAdUnit) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Log.e(
            unit.logTag,
            LogMessageBuilder.begin("loadAd: ")
                .append(unit.alias)
                .append(" canceled: ")
                .append(cause?.message)
                .toString()
        )
    }
}
