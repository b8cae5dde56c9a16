/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks), which no
 * registry here serves: called with a Task once it has succeeded or failed.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
