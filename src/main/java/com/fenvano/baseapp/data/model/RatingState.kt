/*
 * Two rating states, INIT and START, each carrying a fixed integer code.
 */
package com.fenvano.baseapp.data.model

enum class RatingState(val state: Int) {
    INIT(-10), START(-1)
}
