/*
 * Adapts a consent-gathering completion callback into one of two routes, chosen by type. One route
 * forwards straight to a wrapped listener; the other hands the error, the manager, the activity
 * and the KClass to ConsentGatheringFallback. All five constructor arguments are stored, but the
 * forwarding route reads only the listener.
 */
package app.ads.consent;

import android.app.Activity;

import com.fenvano.gdpr.ConsentGatheringFallback;
import com.fenvano.gdpr.GoogleMobileAdsConsentManager;
import com.google.android.ump.FormError;

import kotlin.reflect.KClass;

public final class ConsentGatheringListener implements GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {

    public final int type;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;
    public final GoogleMobileAdsConsentManager manager;
    public final Activity activity;
    /**
     * Read only by the fallback route; it is ignored when type is 0.
     */
    public final KClass kClass;

    public ConsentGatheringListener(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, GoogleMobileAdsConsentManager manager,
                                    Activity activity, KClass kClass, int type) {
        this.type = type;
        this.listener = listener;
        this.manager = manager;
        this.activity = activity;
        this.kClass = kClass;
    }

    @Override
    public final void consentGatheringComplete(FormError formError) {
        // Type 0 hands the result straight to the listener (the manager's own completion handler is
        // a lambda in tryGatherConsentAgain); any other value goes to the fallback handler.
        switch (type) {
            case 0:
                listener.consentGatheringComplete(formError);
                break;
            default:
                // Whatever FormError arrives, null included, is passed on unchanged together with
                // the stored listener, so the fallback decides when that listener is finally told.
                ConsentGatheringFallback.handleConsentGatheringComplete(listener, manager, activity, kClass, formError);
                break;
        }
    }
}
