/*
 * Stand-in for com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
 * (firebase-crashlytics), which no registry here serves: used only as a type.
 */
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
