/*
 * Logs the app open ad unit's name and the cancel cause's message, which prints as null when no
 * cause is given.
 */
package peldero

import android.util.Log
import com.fenvano.monetization.adunit.AppOpenAdUnit

internal class AppOpenAdCancelHandler(
    private val adUnit: AppOpenAdUnit
) : (Throwable?) -> Unit{
    override fun invoke(e: Throwable?) {
        Log.e("AppOpenAdUnit", "loadAd: ${adUnit.name} cancelled: ${e?.message}")
    }
}
