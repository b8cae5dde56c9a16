package app.ads.consent;

import android.app.Activity;

import com.fenvano.gdpr.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Forwards the result of UMP's consent information request to GoogleMobileAdsConsentManager.
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final Activity activity;
    public final GoogleMobileAdsConsentManager manager;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    /**
     * Two constructors with swapped parameter order build the same object; the order of the first
     * two arguments at a call site picks which one is used, not the behaviour.
     */
    public ConsentInfoUpdateListener(Activity activity, GoogleMobileAdsConsentManager manager,
                                     GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.activity = activity;
        this.manager = manager;
        this.listener = listener;
    }

    public ConsentInfoUpdateListener(GoogleMobileAdsConsentManager manager, Activity activity,
                                     GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Failure and success share the captured state, but each handler takes its arguments in a
     * different order, so keep the order matching each signature.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        GoogleMobileAdsConsentManager.handleConsentInfoUpdateFailure(manager, activity, listener, formError);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        GoogleMobileAdsConsentManager.handleConsentInfoUpdateSuccess(activity, manager, listener);
    }
}
