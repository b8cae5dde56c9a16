/*
 * Stand-in for com.google.android.gms.tasks.SuccessContinuation (play-services-tasks), which no
 * registry here serves: work run on a Task's successful result, giving the next Task.
 */
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
