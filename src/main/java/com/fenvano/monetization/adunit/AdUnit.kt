package com.fenvano.monetization.adunit

import com.fenvano.monetization.enums.AdStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Base of the monetization ad units: the loaded ad, when it was loaded and its load status.
 */
abstract class AdUnit<T>(val id: String, val name: String) {
    protected val _statusFlow = MutableStateFlow(AdStatus.None)
    val statusFlow: StateFlow<AdStatus> = _statusFlow.asStateFlow()

    val status: AdStatus
        get() = statusFlow.value

    var ad: T? = null
    var adLoadedTimestamp: Long = 0L

    /**
     * A load is needed unless one is running or a held ad is still fresh: ads expire an hour after
     * loading, so an older Ready ad is loaded again.
     */
    fun shouldLoadAd(): Boolean = when (status) {
        AdStatus.Loading -> false
        // 3_600_000 ms is 60 × 60 × 1000, one hour; a Ready unit whose ad is null also loads
        // again.
        AdStatus.Ready -> ad == null || System.currentTimeMillis() - adLoadedTimestamp > 3_600_000L
        else -> true
    }

    /**
     * Back to None, so the next shouldLoadAd is true.
     */
    fun release() {
        ad = null
        _statusFlow.value = AdStatus.None
    }
}
