/*
 * Stand-in for
 * com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
 * (transport-runtime), which no registry here serves: its hook run when an alarm's upload is done,
 * which app/init/tasks/InitRunnable.java calls. No upload runs here, so there is nothing to do.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {

    public static void a() {
    }
}
