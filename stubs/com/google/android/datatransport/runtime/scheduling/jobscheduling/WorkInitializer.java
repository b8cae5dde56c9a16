/*
 * Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
 * (transport-runtime), which no registry here serves: its critical section that schedules the
 * pending uploads, which the app's Java dispatcher calls. There is no backend here, so nothing is
 * scheduled.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {

    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
