/*
 * Callback pair for reacting when an ad is shown and when it closes.
 */
package com.fenvano.ads

interface AdHandler {
    fun adShown()
    fun adClose()
}
