package com.fenvano.monetization.enums

/**
 * Load state of a monetization ad unit: None before the first load, Shown once the ad made an
 * impression.
 */
enum class AdStatus {
    /**
     * A Shown unit counts as needing a new load, like None and Failure.
     */
    None, Loading, Ready, Failure, Shown
}
