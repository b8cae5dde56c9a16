/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingRegistrar (firebase-messaging), which
 * no registry here serves: its component factory, which the app's Java dispatcher calls.
 */
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {

    public static Object a(ComponentContainer container) {
        return new FirebaseMessaging();
    }
}
