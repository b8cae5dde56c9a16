/*
 * Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
 * (transport-runtime), which no registry here serves: its critical sections around an upload,
 * which the app's Java dispatchers call. There is no backend here: nothing is uploaded, so there
 * is nothing to record.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Map;

public class Uploader {

    public static Object c(Uploader uploader, Map counts) {
        return null;
    }

    public static Object g(Uploader uploader, Iterable events) {
        return null;
    }

    public static Object i(Uploader uploader) {
        return null;
    }
}
