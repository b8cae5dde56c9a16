package com.fenvano.ads.base

import android.content.Context
import android.util.Log
import com.fenvano.ads.utils.dayInMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One ad unit id with the ad it holds. A unit loads again unless a load is running or its ready
 * ad was loaded less than a day ago.
 */
abstract class AdUnit<A>(private val unitId: String) {
    protected val _adStatus = MutableStateFlow(AdStatus.None)
    val adStatus: StateFlow<AdStatus> = _adStatus.asStateFlow()
    var adInstance: A? = null
    var adLoadedTimestamp = 0L

    val isAdReady: Boolean
        get() = adStatus.value == AdStatus.Ready

    fun shouldLoadAd(): Boolean = when (adStatus.value) {
        AdStatus.Loading -> false
        // A Ready unit loads again once dayInMillis has passed since adLoadedTimestamp; a
        // timestamp left at 0 makes any Ready ad stale.
        AdStatus.Ready -> System.currentTimeMillis() - adLoadedTimestamp >= dayInMillis
        else -> true
    }

    fun cancelFetch() {
        Log.i("ads_AdUnit", "fetch $unitId cancelled")
    }

    /**
     * Afterwards shouldLoadAd is true, since None falls to the else branch.
     */
    fun release() {
        adInstance = null
        _adStatus.value = AdStatus.None
    }

    abstract suspend fun loadAd(
        context: Context,
        timeout: Long = 30000L,
        retries: Int = 3,
        adLoadCallback: AdCallback? = null,
    ): Boolean
}
