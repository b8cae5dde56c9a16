package com.fenvano.ads.utils

/**
 * 86,400,000 fits in Int; the product is computed as Int and then widened to Long.
 */
val dayInMillis: Long
    get() = 24 * 60 * 60 * 1000 // milliseconds in a day
