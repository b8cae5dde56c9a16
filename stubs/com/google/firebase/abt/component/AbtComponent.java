/*
 * Stand-in for com.google.firebase.abt.component.AbtComponent (firebase-abt), which no registry
 * here serves: the component AbtRegistrar makes; nothing calls into it.
 */
package com.google.firebase.abt.component;

public class AbtComponent {
}
