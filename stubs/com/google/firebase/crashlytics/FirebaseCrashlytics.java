/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics), which
 * no registry here serves: log lines and recorded exceptions are written to logcat.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    public FirebaseCrashlytics() {
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * The exception only reaches logcat here. The library stores it for a later report upload.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }
}
