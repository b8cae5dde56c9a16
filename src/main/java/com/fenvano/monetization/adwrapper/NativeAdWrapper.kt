/*
 * Loads native ads through NativeAdUnit only while the inherited enabled flag is true. A disabled
 * wrapper returns false without calling the unit. Here loadAd takes only a context.
 */
package com.fenvano.monetization.adwrapper

import android.content.Context
import android.util.Log
import com.fenvano.monetization.adunit.NativeAdUnit
import com.google.android.gms.ads.nativead.NativeAd

private const val TAG = "NativeAdGroup"

class NativeAdWrapper(adUnit: NativeAdUnit, name: String): AdWrapper<NativeAd, NativeAdUnit>(adUnit) {
    private val groupName: String = name

    suspend fun loadAd(context: Context): Boolean {
        if(!enabled) {
            Log.i(TAG, "loadAd: $groupName is disabled")
            return false
        }
        return adUnit.loadAd(context)
    }

    val name
        get() = groupName
}
