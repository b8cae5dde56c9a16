/*
 * Contract for implementers to expose their current Activity, which may be null.
 */
package com.fenvano

import android.app.Activity

interface AdsApplication {
    val currentActivity: Activity?
}
