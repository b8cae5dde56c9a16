/*
 * An ad event callback whose methods all do nothing by default, so subclasses override only the
 * events they need; every event except adPaid and nextAction is given the ad unit id.
 */
package com.fenvano.ads.base

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue

abstract class AdCallback {
    open fun adShown(adUnitId: String) {

    }
    open fun adClosed(adUnitId: String) {

    }
    open fun adClicked(adUnitId: String) {
    }

    open fun adFailToShow(adUnitId: String, error: AdError) {
    }

    open fun adImpression(adUnitId: String) {
    }

    open fun adFailed(adUnitId: String, error: AdError) {
    }

    open fun adPaid(value: AdValue) {
    }

    open fun nextAction() {

    }
}
