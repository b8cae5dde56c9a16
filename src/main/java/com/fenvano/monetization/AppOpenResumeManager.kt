package com.fenvano.monetization

import android.util.Log

/**
 * Holds the "skip the next app-open ad on resume" flag that ad clicks raise, since a click takes
 * the user out of the app and the return should not show an app-open ad.
 */
object AppOpenResumeManager {
    var resumeDisabledOnce: Boolean = false
        private set

    fun disableAppOpenResumeOnce() {
        Log.d("AppOpenResumeManager", "disableAppOpenResumeOnce")
        resumeDisabledOnce = true
    }
}
