/*
 * Stand-in for com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
 * (firebase-crashlytics), which no registry here serves: its handler that keeps the native crash
 * component once available, which the app's Java dispatcher calls.
 */
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    private volatile Object component;

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.component = provider.get();
    }
}
