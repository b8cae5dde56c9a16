/*
 * Stand-in for com.google.android.datatransport.runtime.scheduling.DefaultScheduler
 * (transport-runtime), which no registry here serves: its critical section that stores an event
 * for sending, which the app's Java dispatcher calls. There is no backend here, so the event is
 * written to logcat and dropped.
 */
package com.google.android.datatransport.runtime.scheduling;

import android.util.Log;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {

    public static Object b(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        Log.d("DefaultScheduler", "event " + event + " for " + context + " dropped: no backend");
        return null;
    }
}
