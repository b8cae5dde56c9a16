/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient (firebase-config),
 * which no registry here serves: the real-time update stream from the server. There is no server
 * here, so each step is done at once with nothing.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigRealtimeHttpClient {

    public static Object a(ConfigRealtimeHttpClient client, Task first, Task done) {
        return Tasks.forResult(null);
    }

    public static Object b(ConfigRealtimeHttpClient client, Task first, Task second, Task done) {
        return Tasks.forResult(null);
    }
}
