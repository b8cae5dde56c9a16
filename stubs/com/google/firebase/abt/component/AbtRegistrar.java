/*
 * Stand-in for com.google.firebase.abt.component.AbtRegistrar (firebase-abt), which no registry
 * here serves: its component factory, which the app's Java dispatcher calls.
 */
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {

    public static Object a(ComponentContainer container) {
        return new AbtComponent();
    }
}
