/*
 * Stand-in for com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
 * (firebase-crashlytics), which no registry here serves: its comparators and filters of report
 * files, which the app's Java dispatchers call.
 */
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class CrashlyticsReportPersistence {

    /** Orders report files by name. */
    public static int a(File first, File second) {
        return first.getName().compareTo(second.getName());
    }

    /** Orders report files newest first. */
    public static int c(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }

    /** Accepts files. */
    public static boolean b(File dir, String name) {
        return new File(dir, name).isFile();
    }

    /** Accepts folders. */
    public static boolean d(File dir, String name) {
        return new File(dir, name).isDirectory();
    }
}
