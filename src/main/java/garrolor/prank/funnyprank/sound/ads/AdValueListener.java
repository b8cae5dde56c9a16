package garrolor.prank.funnyprank.sound.ads;

import garrolor.prank.funnyprank.sound.ui.activity.BaseActivity;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvano.ads.SplashOpenAppManager$fetchAds$1;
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
     * The only state; no target is held, so every branch works from its argument alone. A kind
     * without its own case falls to that method's default.
     */
    public final int kind;

    @Override
    public final Task then(Object obj) {
        // Kind 26 expects a ConfigContainer. Kind 27 and every other kind expect a
        // ConfigFetchHandler.FetchResponse, which the default passes to FirebaseRemoteConfig.c.
        switch (this.kind) {
            case 26:
                return FirebaseRemoteConfig.e((ConfigContainer) obj);
            case 27:
                return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override
    public final Object then(Task task) {
        // Only kind 22 has its own case. Every other kind goes to FcmBroadcastProcessor.c.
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

    @Override
    public final Object apply(Object obj) {
        // Kind 21 takes a CrashlyticsReport and kind 24 a MessagingClientEventExtension. Any other
        // kind casts obj to PerfMetric, so a mismatched kind fails at the cast.
        switch (this.kind) {
            case 21:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            case 24:
                return ((MessagingClientEventExtension) obj).toByteArray();
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    @Override
    public final String extract(Object obj) {
        // Kinds 17, 18, 19 and the default each read a different string from the same Context.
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
        // Kinds 8 through 13 map to six separate Transition curves. Any other kind gets
        // Transition.e.
        switch (this.kind) {
            case 8:
                return Transition.c(f);
            case 9:
                return Transition.d(f);
            case 10:
                return Transition.a(f);
            case 11:
                return Transition.b(f);
            case 12:
                return Transition.g(f);
            case 13:
                return Transition.h(f);
            default:
                return Transition.e(f);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Ignores kind, so every instance forwards the result the same way.
        BaseActivity.onStartActivityResult((ActivityResult) obj);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Ignores kind, so every instance applies the same inset handling.
        return com.fenvano.baseapp.utils.BaseActivity.applyTopInsetPadding(view, windowInsetsCompat);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Kinds 0 through 6 each report to a separate collapsible banner. Any other kind reports
        // through the splash open-app path.
        switch (this.kind) {
            case 0:
                CategoryCollapsibleBannerAds.reportAdValue(adValue);
                return;
            case 1:
                FavCollapsibleBannerAds.handlePaidEvent(adValue);
                return;
            case 2:
                HomeCollapsibleBannerAds.reportPaidEvent(adValue);
                return;
            case 3:
                LeaderBoardCollapsibleBannerAds.reportPaidEvent(adValue);
                return;
            case 4:
                PlayCollapsibleBannerAds.reportPaidEvent(adValue);
                return;
            case 5:
                RecordCollapsibleBannerAds.reportPaidEvent(adValue);
                return;
            case 6:
                VoiceChangeCollapsibleBannerAds.onPaidEvent(adValue);
                return;
            default:
                SplashOpenAppManager$fetchAds$1.reportAdValue(adValue);
                return;
        }
    }
}
