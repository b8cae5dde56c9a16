/*
 * Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf), which no registry here
 * serves: the component FirebasePerfRegistrar makes; nothing calls into it.
 */
package com.google.firebase.perf;

public class FirebasePerformance {
}
