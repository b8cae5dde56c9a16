/*
 * Stand-in for com.esafirm.imagepicker.helper.state.LiveDataObservableState (esafirm image
 * picker), which no registry here serves: its observer bodies, which
 * app/state/observer/LiveDataCallbackObserver.java calls; each hands the changed value to the
 * callback.
 */
package com.esafirm.imagepicker.helper.state;

import kotlin.jvm.functions.Function1;

public class LiveDataObservableState {

    public static void a(Object value, Function1 callback) {
        callback.invoke(value);
    }

    public static void b(Object value, Function1 callback) {
        callback.invoke(value);
    }
}
