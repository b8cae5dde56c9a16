/*
 * Stand-in for com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
 * (firebase-crashlytics), which no registry here serves: its handler run once remote config is
 * available, which the app's Java dispatcher calls. It would subscribe the listener to rollouts,
 * which come from the server; there is none here, so there is nothing to subscribe to.
 */
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class RemoteConfigDeferredProxy {

    public static void a(CrashlyticsRemoteConfigListener listener, Provider provider) {
    }
}
