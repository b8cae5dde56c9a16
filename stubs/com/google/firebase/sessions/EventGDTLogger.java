/*
 * Stand-in for com.google.firebase.sessions.EventGDTLogger (firebase-sessions), which no registry
 * here serves: its transformer of a session event into the bytes to send, which the app's Java
 * dispatcher calls.
 */
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public class EventGDTLogger {

    public static Object a(EventGDTLogger logger, SessionEvent event) {
        return event.toString().getBytes(StandardCharsets.UTF_8);
    }
}
