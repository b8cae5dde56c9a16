/*
 * Groups several ad units of one kind into a pool whose status is merged from all unit statuses.
 * The merged status is computed on demand by status and also kept as a StateFlow that recomputes
 * whenever any unit's status changes. Subclasses supply loading and retrieval; reloadAd calls
 * loadAds only when asked or when reloading by default, and release releases every unit.
 */
package com.fenvano.ads.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

abstract class AdPool<A, T : AdUnit<A>>(
    val adList: Array<T>,
    var enabled: Boolean,
    private var reloadByDefault: Boolean = false,
    var coroutineScope: CoroutineScope,
) {

    // Merges the statuses of all units into a single pool status; Loading or Ready ends the scan early.
    private fun combineStatuses(statuses: List<AdStatus>): AdStatus {
        // statuses[0] throws on an empty list, so adList must hold at least one unit.
        var finalStatus = statuses[0]
        for (index in statuses.indices) {
            // For example, [Failure, Shown, Ready]: the first entry pairs with itself and gives
            // Failure, then Failure with Shown gives Shown, then Shown with Ready returns Ready.
            when (finalStatus to statuses[index]) {
                AdStatus.None to AdStatus.None -> AdStatus.None
                AdStatus.None to AdStatus.Failure, AdStatus.Failure to AdStatus.Failure -> AdStatus.Failure
                AdStatus.None to AdStatus.Loading, AdStatus.Failure to AdStatus.Loading,
                AdStatus.Shown to AdStatus.Loading, AdStatus.Loading to AdStatus.Loading -> return AdStatus.Loading
                AdStatus.None to AdStatus.Ready, AdStatus.Failure to AdStatus.Ready,
                AdStatus.Shown to AdStatus.Ready, AdStatus.Ready to AdStatus.Ready -> return AdStatus.Ready
                AdStatus.None to AdStatus.Shown, AdStatus.Failure to AdStatus.Shown,
                AdStatus.Shown to AdStatus.Shown -> AdStatus.Shown
                else -> finalStatus
            }.also { finalStatus = it }
        }
        return finalStatus
    }

    val status
        get() = combineStatuses(adList.map { it.adStatus.value })
    /**
     * Built at construction using coroutineScope; collection of the unit flows stops 5 seconds
     * after the last subscriber leaves.
     */
    val statusFlow = combine(*adList.map { it.adStatus }.toTypedArray()) {
        combineStatuses(it.toList())
    }.stateIn(coroutineScope, started = SharingStarted.WhileSubscribed(5000L), initialValue = status)

    abstract fun loadAds(
        context: Context,
        timeout: Long = 30000L,
        retries: Int = 3,
        adLoadCallback: AdCallback? = null,
        )

    abstract fun getAd(context: Context, loadIfNotExist: Boolean, adLoadCallback: AdCallback? = null): T?

    open fun reloadAd(context: Context, reload: Boolean? = null) {
        // An explicit reload argument overrides reloadByDefault; loadAds then runs with its
        // default timeout and retries.
        if (reload ?: reloadByDefault) {
            loadAds(context)
        }
    }

    fun config(enable: Boolean) {
        this.enabled = enable
    }

    open fun release() {
        adList.forEach {
            it.release()
        }
    }

    val isAdLoading: Boolean
        get() {
            return status == AdStatus.Loading
        }

    val isAdReady: Boolean
        get() {
            return status == AdStatus.Ready
        }

}
