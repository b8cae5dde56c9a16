package com.fenvano.ads.native_

import android.content.Context
import android.util.Log
import com.fenvano.ads.base.AdWrapper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * NativeAdWrapper class for wrapping and managing NativeAdUnit.
 *
 * @param adUnit The NativeAdUnit to wrap.
 * @param adAlias The alias for the ad, used for logging.
 */
class NativeAdWrapper(adUnit: NativeAdUnit, private var adAlias: String) :
    AdWrapper<NativeAd, NativeAdUnit>(adUnit) {

    private val logTag = "ads_NativeAd"

    /**
     * Loads the native ad after checking if it's enabled.
     *
     * @param context The context.
     * @return True if the ad loaded successfully, false otherwise.
     */
    override suspend fun loadAd(context: Context): Boolean {
        // A disabled ad reports false and never reaches the unit, so the unit's status is left as
        // it was.
        if (!adEnable.value) {
            Log.i(logTag, "loadAd: $adAlias is disabled")
            return false
        }
        return adUnit.loadAd(context)
    }
}
