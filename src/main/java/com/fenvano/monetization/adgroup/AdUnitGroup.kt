package com.fenvano.monetization.adgroup

import com.fenvano.monetization.adunit.AdUnit
import com.fenvano.monetization.adwrapper.AdWrapper
import com.fenvano.monetization.enums.AdStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the ad groups. The group status is read from its wrappers' current statuses: Ready when
 * any wrapper is Ready, else Loading, Failure or Shown in that order, else None. The groups hand
 * in their coroutineScope, which the status does not need.
 */
abstract class AdUnitGroup<A, U : AdUnit<A>, W : AdWrapper<A, U>>(
    vararg val adWrappers: W,
    @Suppress("UNUSED_PARAMETER") coroutineScope: CoroutineScope
) {
    /**
     * Priority order, not counts: wrappers at Failure, Loading and Shown give Loading, and a group
     * with no wrappers gives None.
     */
    val status: AdStatus
        get() = adWrappers.map { it.status }.let { statuses ->
            listOf(AdStatus.Ready, AdStatus.Loading, AdStatus.Failure, AdStatus.Shown)
                .firstOrNull { it in statuses } ?: AdStatus.None
        }

    /**
     * False while any wrapper is Ready, even if others are still loading.
     */
    val isAdLoading: Boolean
        get() = status == AdStatus.Loading

    val isAdReady: Boolean
        get() = status == AdStatus.Ready

    /** A group is switched off only when every wrapper in it is. */
    val enabled: Boolean
        get() = adWrappers.any { it.enabled }
}
