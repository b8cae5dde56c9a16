/*
 * Logs at error level, under the unit's log tag, that loading the given app-open unit was
 * canceled, with the cause's message or null.
 */
package ads.openapp

import android.util.Log
import com.fenvano.ads.openapp.AppOpenAdUnit
import platform.text.LogMessageBuilder

class AppOpenCancelLogger(
    val unit: AppOpenAdUnit,
) : (Throwable?) -> Unit {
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
