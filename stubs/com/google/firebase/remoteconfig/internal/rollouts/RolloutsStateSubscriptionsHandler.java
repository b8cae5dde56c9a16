/*
 * Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
 * (firebase-config), which no registry here serves. Rollouts come from the server; there is none
 * here, so an activated config has no rollouts state to hand a subscriber.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public class RolloutsStateSubscriptionsHandler {

    public static void c(RolloutsStateSubscriptionsHandler handler, Task task,
                         RolloutsStateSubscriber subscriber, ConfigContainer activated) {
    }
}
