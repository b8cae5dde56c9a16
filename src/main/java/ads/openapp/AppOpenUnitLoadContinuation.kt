/*
 * Loads a single app-open unit with the given timeout and reload count, ignoring whether the load
 * succeeded.
 */
package ads.openapp

import android.content.Context
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenAdUnit

suspend fun loadAppOpenUnit(
    unit: AppOpenAdUnit,
    context: Context,
    timeoutMills: Long,
    reloadCount: Int,
    callback: AdCallback,
) {
    unit.loadAd(context, timeoutMills, reloadCount, callback)
}
