package com.fenvano.ads.base

/**
 * Where a unit stands: nothing yet, loading, holding a ready ad, failed to load, or shown.
 */
enum class AdStatus { None, Loading, Ready, Failure, Shown }
