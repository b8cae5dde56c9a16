/*
 * Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
 * (transport-runtime), which no registry here serves: only its CriticalSection, work run under
 * the guard.
 */
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }
}
