package com.fenvano.monetization

import android.util.Log
import com.fenvano.ads.openapp.AppOpenManager

/**
 * Ad clicks call this, since a click takes the user out of the app and the return should not show
 * an app-open ad: it hands on to the AppOpenManager that shows the app-open ad on resume.
 */
object AppOpenResumeManager {
    fun disableAppOpenResumeOnce() {
        Log.d("AppOpenResumeManager", "disableAppOpenResumeOnce")
        // Every call reaches AppOpenManager; this object keeps no state of its own.
        AppOpenManager.disableAppOpenResumeOnce()
    }
}
