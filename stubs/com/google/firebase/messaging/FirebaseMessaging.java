/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), which no
 * registry here serves: the component FirebaseMessagingRegistrar makes; nothing calls into it.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
}
