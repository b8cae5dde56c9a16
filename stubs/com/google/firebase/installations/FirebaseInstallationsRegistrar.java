/*
 * Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar
 * (firebase-installations), which no registry here serves: its component factory, which the app's
 * Java dispatcher calls.
 */
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {

    public static Object a(ComponentContainer container) {
        return new FirebaseInstallations();
    }
}
