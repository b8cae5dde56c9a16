/*
 * Stand-in for com.google.android.gms.tasks.OnSuccessListener (play-services-tasks), which no
 * registry here serves: called with a Task's result when it succeeds.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
