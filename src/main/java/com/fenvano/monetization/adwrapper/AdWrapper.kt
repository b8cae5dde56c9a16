/*
 * Pairs an ad unit with an on/off switch that callers set through config, and exposes the unit's
 * own status flow beside it. The enabled and status getters read the current flow values, and the
 * wrappers in this package check enabled before loading or showing.
 */
package com.fenvano.monetization.adwrapper

import com.fenvano.monetization.adunit.AdUnit
import com.fenvano.monetization.enums.AdStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AdWrapper<O,T: AdUnit<O>>(val adUnit: T) {
    /**
     * Starts as true, so a new wrapper is enabled until config(false) is called.
     */
    private val mutableEnabledFlow = MutableStateFlow(true)
    val enabledFlow: StateFlow<Boolean> = mutableEnabledFlow.asStateFlow()
    val statusFlow = adUnit.statusFlow

    fun config(enabled: Boolean) {
        mutableEnabledFlow.value = enabled
    }

    val enabled: Boolean
        get() = enabledFlow.value

    val status: AdStatus
        get() = statusFlow.value

    fun isAdLoading(): Boolean {
        return status == AdStatus.Loading
    }

    fun isAdReady(): Boolean {
        return status == AdStatus.Ready
    }

    fun release() {
        adUnit.release()
    }
}
