package com.fenvano.monetization.adgroup

import com.fenvano.monetization.adunit.AdUnit
import com.fenvano.monetization.adwrapper.AdWrapper
import com.fenvano.monetization.enums.AdStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Base of the ad groups. The group status follows its wrappers' statuses in coroutineScope, so it
 * can lag behind them: Ready when any wrapper is Ready, else Loading, Failure or Shown in that
 * order, else None.
 */
abstract class AdUnitGroup<A, U : AdUnit<A>, W : AdWrapper<A, U>>(
    vararg val adWrappers: W,
    coroutineScope: CoroutineScope
) {
    val statusFlow: StateFlow<AdStatus> = combine(adWrappers.map { it.statusFlow }) { statuses ->
        listOf(AdStatus.Ready, AdStatus.Loading, AdStatus.Failure, AdStatus.Shown)
            .firstOrNull { it in statuses } ?: AdStatus.None
    }.stateIn(coroutineScope, SharingStarted.Eagerly, AdStatus.None)

    val status: AdStatus
        get() = statusFlow.value

    val isAdLoading: Boolean
        get() = status == AdStatus.Loading

    val isAdReady: Boolean
        get() = status == AdStatus.Ready

    /** A group is switched off only when every wrapper in it is. */
    val enabled: Boolean
        get() = adWrappers.any { it.enabled }
}
