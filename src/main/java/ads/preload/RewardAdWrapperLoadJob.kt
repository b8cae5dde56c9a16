package ads.preload

import android.content.Context
import com.fenvano.monetization.adwrapper.RewardAdWrapper

/**
 * One wrapper's load for RewardAdGroup's SameTime loading.
 */
class RewardAdWrapperLoadJob(private val wrapper: RewardAdWrapper, private val context: Context) {
    suspend fun run() {
        // The Boolean result is dropped, so the outcome shows only in the wrapper's status.
        wrapper.loadAd(context)
    }
}
