/*
 * Stand-in for com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
 * (firebase-config-interop), which no registry here serves: used only as a type.
 */
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {
}
