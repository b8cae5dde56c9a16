/*
 * Routes many library and platform callbacks through one class, so a single object can act as a
 * task listener, continuation, interpolator, content receiver, paid-event listener,
 * activity-result callback, critical section, deferred handler or transformer. Each instance keeps
 * an int kind and a target object, both fixed in the constructor. Most interface methods switch on
 * kind, cast target to the type that branch needs and hand it, with the callback's own argument,
 * to a static helper or to a method on the target. The caller must pair each kind with a target of
 * the matching type, since no branch checks the type first.
 */
package garrolor.prank.funnyprank.sound;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.fenvano.ads.SimpleBannerAds;
import com.fenvano.AnalyticsManager;
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.esafirm.imagepicker.features.ImagePickerFragment;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Shared callback that forwards to a handler chosen by {@code kind}, passing {@code target} along.
 */
public final class SharedCallback implements OnCompleteListener, Interpolator, InputConnectionCompat.OnCommitContentListener, OnPaidEventListener, ActivityResultCallback, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer {
    /**
     * Chooses the branch inside the methods that switch; the same number means different things in
     * different methods, and any value a method does not list falls to its default branch.
     */
    public final int kind;
    /**
     * Cast to a different type by each branch, so a mismatch with kind throws ClassCastException
     * at callback time, not at construction.
     */
    public final Object target;

    /**
     * Ignores kind: target is always treated as a fetch response and paired with the incoming
     * config container.
     */
    @Override
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * Kind 13 expects a SessionReportingCoordinator target, kind 14 a CountDownLatch, and every
     * other kind a Task, which is passed alongside the completed task.
     */
    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 13:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
            case 14:
                return Utils.c((CountDownLatch) target, task);
            default:
                return FirebaseRemoteConfig.h((Task) target, task);
        }
    }

    /**
     * Argument order is target first, kind second, the reverse of the field order.
     */
    public SharedCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Ignores kind; target must be an EventGDTLogger and the input a SessionEvent.
     */
    @Override
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    /**
     * Kinds 7 and 8 call methods directly on the target store, kind 9 passes an Uploader to a
     * static helper, and any other kind is treated as a WorkInitializer.
     */
    @Override
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 7:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 8:
                return ((EventStore) target).cleanUp();
            case 9:
                return Uploader.i((Uploader) target);
            default:
                return WorkInitializer.a((WorkInitializer) target);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Ignores kind. Target is the easing curve's name, evaluated at the progress value.
        return (float) Easing.getInterpolator((String) this.target).get(f);
    }

    /**
     * Kind 11 expects a CrashlyticsNativeComponentDeferredProxy target; any other kind expects a
     * CrashlyticsRemoteConfigListener, handed to the remote-config proxy together with the
     * provider.
     */
    @Override
    public final void handle(Provider provider) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
                return;
        }
    }

    /**
     * The result object's type depends on the branch: a List of picked images for kind 4, an
     * ActivityResult for kind 5, and a Boolean for any other kind.
     */
    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                FeedbackActivity.onImagesPicked((FeedbackActivity) target, (List) obj);
                return;
            case 5:
                ImagePickerActivity.d((ImagePickerActivity) target, (ActivityResult) obj);
                return;
            default:
                ImagePickerFragment.a((ImagePickerFragment) target, (Boolean) obj);
                return;
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // Ignores kind. Target must be a View, which receives the committed content.
        ContentInfoCompat payload = new ContentInfoCompat.Builder(new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri())), ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build();
        // performReceiveContent returns whatever part of the payload the view did not consume, so
        // this returns true only when the view took all of it.
        return ViewCompat.performReceiveContent((View) this.target, payload) == null;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 expects an GarroLorApplication target. Any other kind expects a
        // CompletableDeferred.
        switch (kind) {
            case 0:
                GarroLorApplication.onTaskCompleted((GarroLorApplication) target, task);
                return;
            default:
                // Checked before getResult, so a failed task completes the deferred with its
                // exception instead of reading a result.
                if (task.getException() != null) {
                    ((CompletableDeferred) target).completeExceptionally(task.getException());
                } else {
                    ((CompletableDeferred) target).complete(task.getResult());
                }
                return;
        }
    }

    /**
     * Both branches report the same value, currency and precision; they differ only in where the
     * ad unit id comes from.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                // Kind 2 reads the unit from a banner wrapper through getAdUnit; any other kind
                // expects a Google InterstitialAd and uses getAdUnitId.
                AnalyticsManager.INSTANCE.onAdPaid(((SimpleBannerAds) target).getAdUnit(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
            default:
                AnalyticsManager.INSTANCE.onAdPaid(((InterstitialAd) target).getAdUnitId(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
        }
    }
}
