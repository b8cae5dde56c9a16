/*
 * Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks), which no registry here
 * serves: a Task already completed with a result.
 */
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
