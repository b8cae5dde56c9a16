/*
 * Stand-in for com.google.firebase.perf.FirebasePerfRegistrar (firebase-perf), which no registry
 * here serves: its component factory, which the app's Java dispatcher calls.
 */
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {

    public static Object a(ComponentContainer container) {
        return new FirebasePerformance();
    }
}
