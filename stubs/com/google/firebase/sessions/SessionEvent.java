/*
 * Stand-in for com.google.firebase.sessions.SessionEvent (firebase-sessions), which no registry
 * here serves: used only as a type.
 */
package com.google.firebase.sessions;

public class SessionEvent {
}
