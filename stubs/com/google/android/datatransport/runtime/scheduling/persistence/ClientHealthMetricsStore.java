/*
 * Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
 * (transport-runtime), which no registry here serves: the store of the client's health counters.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
