/*
 * Generic callback whose handlers for readiness, failure, show, click, impression, paid value and
 * next action default to no-ops, so subclasses override only the events they need.
 */
package com.fenvano.ads.base

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue

abstract class AdsCallback<T> {
    open fun adReady(value: T?) {}
    open fun adFailed(adUnitId: String, error: AdError) {}
    open fun adClosed(adUnitId: String) {}
    open fun adShown(adUnitId: String) {}
    open fun adClicked(adUnitId: String) {}
    open fun adImpression(adUnitId: String) {}
    open fun adPaid(value: AdValue) {}
    open fun adFailToShow(adUnitId: String, error: AdError) {}
    open fun nextAction() {}
}
