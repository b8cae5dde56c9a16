/*
 * Wraps one of two CrashlyticsReportPersistence file orderings in a Comparator, chosen by kind, so
 * it can be passed to sorting APIs.
 */
package app.crash.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ReportFileComparator implements Comparator {

    public final int kind;

    public ReportFileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object t1) {
        // Kind 0 uses c and any other value uses a. Both arguments are cast to File, so non-File
        // elements throw ClassCastException.
        switch (kind) {
            case 0:
                return CrashlyticsReportPersistence.c((File) o, (File) t1);
            default:
                return CrashlyticsReportPersistence.a((File) o, (File) t1);
        }
    }
}
