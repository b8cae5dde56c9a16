/*
 * One object can serve as any of three callback shapes: a transport SynchronizationGuard critical
 * section, a Task Continuation or a Task OnSuccessListener. The target and two extra objects are
 * stored untyped, and each method casts them to what its delegate expects. The caller must
 * therefore match the constructor arguments to the interface the instance will be used through.
 * Only then reads kind; execute and onSuccess ignore it.
 */
package app.remoteconfig.tasks;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class TaskChainCallback implements
        SynchronizationGuard.CriticalSection, Continuation, OnSuccessListener {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Target comes before kind here, unlike the field order. Nothing is checked, so a mismatched
     * type surfaces as ClassCastException only when a callback runs.
     */
    public TaskChainCallback(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * DefaultScheduler
     */
    @Override
    public final Object execute() {
        // Needs target to be a DefaultScheduler, first a TransportContext and second an
        // EventInternal.
        return DefaultScheduler.b((DefaultScheduler) target, (TransportContext) first, (EventInternal) second);
    }

    @Override
    public final void onSuccess(Object o) {
        // Here first must be a Task and second a RolloutsStateSubscriber, and the success result
        // is cast to ConfigContainer.
        RolloutsStateSubscriptionsHandler.c((RolloutsStateSubscriptionsHandler) target,
                (Task) first, (RolloutsStateSubscriber) second, (ConfigContainer) o);
    }

    @Override
    public final Object then(Task task) {
        // Kind 1 routes to FirebaseRemoteConfig.g; any other value, 0 included, routes to
        // ConfigRealtimeHttpClient.b. Both receive the target, the two stored Tasks and the
        // completed task.
        switch (kind) {
            case 1:
                // FirebaseRemoteConfig
                return FirebaseRemoteConfig.g((FirebaseRemoteConfig) target,
                        (Task) first, (Task) second, task);
            default:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) target,
                        (Task) first, (Task) second, task);
        }
    }
}
