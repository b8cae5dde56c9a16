/*
 * Stand-in for com.google.firebase.messaging.FcmBroadcastProcessor (firebase-messaging), which no
 * registry here serves: its continuation bodies, which the app's Java dispatcher calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {

    /** Passes on the finished task's result. */
    public static Object c(Task task) {
        return task.getResult();
    }

    /** Tells whether the finished task succeeded. */
    public static Object d(Task task) {
        return task.isSuccessful();
    }
}
