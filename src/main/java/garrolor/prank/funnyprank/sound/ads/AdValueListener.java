/*
 * Forwards library and platform callbacks to fixed handlers chosen only by an int kind, with no
 * target object, so each handler works from the callback's own arguments. One instance can serve
 * as a paid-event listener, activity-result callback, interpolator, window-insets listener,
 * version extractor, transformer or continuation. Each method switches on kind and sends any value
 * it does not list to its default branch. Paid events are reported to analytics with a fixed ad
 * unit string, delegated to a banner class, or tagged with the splash open-app manager's current
 * unit id.
 */
package garrolor.prank.funnyprank.sound.ads;

import garrolor.prank.funnyprank.sound.utils.AnalyticsManager;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvano.ads.SplashOpenAppManager;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Shared stateless callback that forwards to a handler chosen by {@code kind}.
 */
public final class AdValueListener implements OnPaidEventListener, ActivityResultCallback, Interpolator, OnApplyWindowInsetsListener, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, SuccessContinuation {
    /**
     * Set once by the constructor and the only state; each method reads its own range of values,
     * and anything outside that range takes the method's default branch.
     */
    public final int kind;

    /**
     * Kind 26 expects a ConfigContainer; kinds 27 and every other value expect a FetchResponse and
     * differ only in the static helper called.
     */
    @Override
    public final Task then(Object obj) {
        switch (this.kind) {
            case 26:
                return FirebaseRemoteConfig.e((ConfigContainer) obj);
            case 27:
                return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    /**
     * Kind 22 uses one helper and any other kind the other; both receive the completed task
     * unchanged.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 22:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    public AdValueListener(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 21 passes a CrashlyticsReport to the sender's helper; kinds 24 and default serialize
     * the message or metric to bytes with toByteArray.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 21:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            case 24:
                return ((MessagingClientEventExtension) obj).toByteArray();
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    /**
     * Each kind selects one of four static helpers, all of which read from the Context passed in;
     * any kind other than 17, 18 or 19 uses the fourth.
     */
    @Override
    public final String extract(Object obj) {
        switch (this.kind) {
            case 17:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 18:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 19:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Kinds 8 through 13 map to six separate Easing curves, in Transition's order. Any other kind
        // gets the bounce spline.
        switch (this.kind) {
            case 8:
                return (float) Easing.getInterpolator("standard").get(f);
            case 9:
                return (float) Easing.getInterpolator("accelerate").get(f);
            case 10:
                return (float) Easing.getInterpolator("decelerate").get(f);
            case 11:
                return (float) Easing.getInterpolator("linear").get(f);
            case 12:
                return (float) Easing.getInterpolator("anticipate").get(f);
            case 13:
                return (float) Easing.getInterpolator("overshoot").get(f);
            default:
                return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(f);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Ignores kind; BaseActivity's start-for-result handler does nothing with the result.
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Replaces all padding, setting left, right and bottom to zero and the top to the
        // system-bar top inset, so a 24-pixel status bar gives padding (0, 24, 0, 0).
        view.setPadding(0, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
        // Returning CONSUMED stops the insets from being passed on to the view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Kinds 0 to 2, 4 and 5 report revenue under a literal unit string, kinds 3 and 6 hand the
     * value to a banner class, and any other kind reports under the splash open-app manager's unit
     * id.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 0:
                AnalyticsManager.INSTANCE.onAdPaid("ca-app-pub-0000000000000000/0000000000", adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
            case 1:
                AnalyticsManager.INSTANCE.onAdPaid("ca-app-pub-0000000000000000/0000000000", adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
            case 2:
                AnalyticsManager.INSTANCE.onAdPaid("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
            case 3:
                // Delegates the whole AdValue instead of unpacking it here.
                LeaderBoardCollapsibleBannerAds.reportPaidEvent(adValue);
                return;
            case 4:
                AnalyticsManager.INSTANCE.onAdPaid("ca-app-pub-0000000000000000/0000000000", adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
            case 5:
                AnalyticsManager.INSTANCE.onAdPaid("ca-app-pub-0000000000000000/0000000000", adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
            case 6:
                VoiceChangeCollapsibleBannerAds.onPaidEvent(adValue);
                return;
            default:
                // Uses the library's own AnalyticsManager, not the app's utils one used by the
                // other reporting branches, and reads the unit id at event time.
                com.fenvano.AnalyticsManager.INSTANCE.onAdPaid(SplashOpenAppManager.INSTANCE.getAdUnitId(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType());
                return;
        }
    }
}
