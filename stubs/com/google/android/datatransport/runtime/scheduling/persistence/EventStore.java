/*
 * Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStore
 * (transport-runtime), which no registry here serves: the store of events waiting to be sent.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    /** Drops stale events and tells how many went. */
    int cleanUp();
}
