@file:JvmName("IntersAdUnitKt")

package com.fenvano.ads.interstitial

/**
 * File-level tag shared by every log call in this package.
 */
internal const val logTag = "ads_IntersAdUnit"
