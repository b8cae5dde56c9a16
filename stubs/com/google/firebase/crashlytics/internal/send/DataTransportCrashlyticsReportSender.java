/*
 * Stand-in for com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
 * (firebase-crashlytics), which no registry here serves: its transformer of a report into the
 * bytes to send, which the app's Java dispatcher calls.
 */
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

public class DataTransportCrashlyticsReportSender {

    public static Object a(CrashlyticsReport report) {
        // The report's toString is sent as UTF-8 here. The library encodes the report as JSON.
        return report.toString().getBytes(StandardCharsets.UTF_8);
    }
}
