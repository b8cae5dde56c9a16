/*
 * Stand-in for com.google.firebase.crashlytics.internal.common.Utils (firebase-crashlytics), which
 * no registry here serves: its continuation that releases a waiting latch once a task is done,
 * which the app's Java dispatcher calls.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public class Utils {

    public static Object c(CountDownLatch latch, Task done) {
        latch.countDown();
        return null;
    }
}
