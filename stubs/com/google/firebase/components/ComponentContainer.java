/*
 * Stand-in for com.google.firebase.components.ComponentContainer (firebase-components), which no
 * registry here serves: what a ComponentFactory is handed; used only as a type.
 */
package com.google.firebase.components;

public interface ComponentContainer {
}
