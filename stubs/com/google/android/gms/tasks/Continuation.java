/*
 * Stand-in for com.google.android.gms.tasks.Continuation (play-services-tasks), which no registry
 * here serves: work run when a Task completes, its result becoming the next Task's result.
 */
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
