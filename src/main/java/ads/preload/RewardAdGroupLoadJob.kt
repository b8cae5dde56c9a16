package ads.preload

import android.content.Context
import android.util.Log
import com.fenvano.monetization.adgroup.RewardAdGroup

/**
 * RewardAdGroup's Alternative loading: the wrappers are tried in array order and the first one that
 * loads ends the job.
 */
class RewardAdGroupLoadJob(private val group: RewardAdGroup, private val context: Context) {
    suspend fun run() {
        for (wrapper in group.adWrappers) {
            // A false result logs and moves on to the next wrapper; when every wrapper fails, the
            // job just ends.
            if (wrapper.loadAd(context)) return
            Log.e("RewardAdGroup", "loadAlternative: ${wrapper.adUnit.name} failed to load")
        }
    }
}
