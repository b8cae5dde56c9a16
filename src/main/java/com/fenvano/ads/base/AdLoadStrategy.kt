package com.fenvano.ads.base

/**
 * How a pool loads its units: all at once, or one after another until one is ready.
 */
enum class AdLoadStrategy { Parallel, Alternative }
