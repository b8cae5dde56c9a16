/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which no
 * registry here serves. Values are read from the active ConfigContainer (empty until configs are
 * activated; there is no server here, so a fetch brings nothing new). The single-letter statics
 * are the continuation bodies that the app's Java dispatchers call.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Collections;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile ConfigContainer activeConfigs = new ConfigContainer(Collections.emptyMap());

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = activeConfigs.getConfigs().get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /** Activation: fetched configs, when there are any, become the active ones. */
    public static Object g(FirebaseRemoteConfig config, Task fetched, Task active, Task unused) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        config.activeConfigs = (ConfigContainer) fetched.getResult();
        return Tasks.forResult(true);
    }

    /** Once stored defaults are in place, the task is done with no value. */
    public static Task e(ConfigContainer stored) {
        return Tasks.forResult(null);
    }

    /** Once a fetch has answered, the task is done with no value. */
    public static Task a(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** Once a fetch with a minimum interval has answered, the task is done with no value. */
    public static Task c(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** Passes on the result of the awaited task. */
    public static Object h(Task awaited, Task done) {
        return awaited.getResult();
    }
}
