/*
 * Stages an interstitial ad moves through: initial, loading, loaded and on screen.
 */
package com.fenvano.ads

enum class IntersAdsState {
    Init,
    Fetching,
    Ready,
    Showing
}
