/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which no
 * registry here serves. Values are read from the active ConfigContainer (empty until configs are
 * activated; there is no server here, so a fetch brings nothing new), then from the defaults set
 * with setDefaultsAsync (a defaults XML resource of FirebaseApp's context). The single-letter statics
 * are the continuation bodies that the app's Java dispatchers call.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile ConfigContainer activeConfigs = new ConfigContainer(Collections.emptyMap());

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    /** Reads a {@code <defaultsMap><entry><key/><value/></entry>...} XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    // Defaults from earlier calls are kept here and overwritten only key by key.
                    // The library replaces the whole set of defaults.
                    defaults.put(key, parser.getText().trim());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
            failed.setException(e);
            return failed.getTask();
        }
        return Tasks.forResult(null);
    }

    /** There is no server here: the fetch completes successfully and activates nothing new. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = activeConfigs.getConfigs().get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here. The library also accepts 1, t, yes, y and on,
        // and falls back to the defaults on other values.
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
