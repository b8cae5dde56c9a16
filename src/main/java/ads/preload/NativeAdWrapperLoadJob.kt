package ads.preload

import android.content.Context
import com.fenvano.monetization.adwrapper.NativeAdWrapper

/**
 * One wrapper's load for NativeAdGroup's SameTime loading.
 */
class NativeAdWrapperLoadJob(private val wrapper: NativeAdWrapper, private val context: Context) {
    suspend fun run() {
        // The Boolean result is dropped, so the outcome shows only in the wrapper's status.
        wrapper.loadAd(context)
    }
}
