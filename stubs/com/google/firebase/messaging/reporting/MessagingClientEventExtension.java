/*
 * Stand-in for com.google.firebase.messaging.reporting.MessagingClientEventExtension
 * (firebase-messaging), which no registry here serves: a protobuf message with no fields here, so
 * its encoding is empty.
 */
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {

    public byte[] toByteArray() {
        return new byte[0];
    }
}
