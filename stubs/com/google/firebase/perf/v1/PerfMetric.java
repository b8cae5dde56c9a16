/*
 * Stand-in for com.google.firebase.perf.v1.PerfMetric (firebase-perf), which no registry here
 * serves: a protobuf message with no fields here, so its encoding is empty.
 */
package com.google.firebase.perf.v1;

public class PerfMetric {

    public byte[] toByteArray() {
        return new byte[0];
    }
}
