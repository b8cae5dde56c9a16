/*
 * Exposes one of two CrashlyticsReportPersistence filename tests as a FilenameFilter, picked by
 * kind, for directory listings such as File.listFiles.
 */
package app.crash.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String s) {
        // Kind 0 delegates to b and any other value to d; each receives the directory and the
        // entry name unchanged.
        switch (kind) {
            case 0:
                return CrashlyticsReportPersistence.b(file, s);
            default:
                return CrashlyticsReportPersistence.d(file, s);
        }
    }
}
