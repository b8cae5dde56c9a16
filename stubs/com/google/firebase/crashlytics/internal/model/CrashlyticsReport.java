/*
 * Stand-in for com.google.firebase.crashlytics.internal.model.CrashlyticsReport
 * (firebase-crashlytics), which no registry here serves: used only as a type.
 */
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
