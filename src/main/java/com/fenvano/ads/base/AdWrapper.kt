/*
 * Wraps one ad unit with an enabled flag exposed as a read-only StateFlow and with status checks
 * read from the unit's status flow. Subclasses implement suspending loading, and release passes
 * through to the unit.
 */
package com.fenvano.ads.base

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AdWrapper<O, T : AdUnit<O>>(
    val adUnit: T,
) {
    private val enableFlow = MutableStateFlow(true)
    val adEnable = enableFlow.asStateFlow()
    var adStatus: StateFlow<AdStatus> = adUnit.adStatus
    abstract suspend fun loadAd(context: Context) : Boolean?

    fun config(enable:Boolean) {
        this.enableFlow.value = enable
    }

    fun release() {
        adUnit.release()
    }

    val isAdLoading: Boolean
        get() {
           return adStatus.value == AdStatus.Loading
        }

    val isAdReady: Boolean
        get() {
           return adStatus.value == AdStatus.Ready
        }
}
