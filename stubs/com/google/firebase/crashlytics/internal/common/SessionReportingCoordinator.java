/*
 * Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
 * (firebase-crashlytics), which no registry here serves: its continuation after a report is sent,
 * which the app's Java dispatcher calls; it tells whether the sending succeeded.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {

    public static Object a(SessionReportingCoordinator coordinator, Task sent) {
        return sent.isSuccessful();
    }
}
