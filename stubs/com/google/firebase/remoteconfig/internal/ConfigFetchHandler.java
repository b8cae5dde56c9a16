/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (firebase-config),
 * which no registry here serves. There is no server here: a fetch answers with a response that
 * brings no new configs. The single-letter statics are the continuation bodies that the app's Java
 * dispatchers call.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;

public class ConfigFetchHandler {

    /** What a fetch answered; here never any new configs. */
    public static class FetchResponse {
    }

    /** Once the fetched configs are stored, passes the response on. */
    public static Task b(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }

    /** Fetch at the given time. */
    public static Object d(ConfigFetchHandler handler, Date time, Task task) {
        return Tasks.forResult(new FetchResponse());
    }

    /** Fetch with the given custom headers. */
    public static Object e(ConfigFetchHandler handler, Map headers, Task task) {
        return Tasks.forResult(new FetchResponse());
    }
}
