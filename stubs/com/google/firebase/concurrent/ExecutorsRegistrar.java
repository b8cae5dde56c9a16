/*
 * Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (firebase-common), which no
 * registry here serves: its factories of Firebase's four executors (background, lightweight,
 * blocking, main thread), which the app's Java dispatcher calls.
 */
package com.google.firebase.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.components.ComponentContainer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorsRegistrar {

    public static Object h(ComponentContainer container) {
        return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    public static Object a(ComponentContainer container) {
        return Executors.newSingleThreadExecutor();
    }

    public static Object f(ComponentContainer container) {
        return Executors.newCachedThreadPool();
    }

    public static Object e(ComponentContainer container) {
        Handler main = new Handler(Looper.getMainLooper());
        return (Executor) main::post;
    }
}
