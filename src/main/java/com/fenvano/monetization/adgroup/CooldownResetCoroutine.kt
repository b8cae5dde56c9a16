package com.fenvano.monetization.adgroup

import kotlinx.coroutines.delay

/**
 * Clears the interstitial group's cooldown flag after its cooldown has elapsed.
 */
class CooldownResetCoroutine(val group : InterstitialAdGroup) {
    // Waits for the group's cooldown, then clears its cooldown flag.
    private suspend fun runTask(){
        // The flag stays true for the whole delay; cancelling the coroutine leaves it set.
        delay(group.cooldown)
        // With a cooldown of zero or less, delay returns at once and the flag clears immediately.
        group.onCooldownState.value = false
    }
    suspend fun run(){
        runTask()
    }
}
