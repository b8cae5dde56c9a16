/*
 * Acts as both the success and the failure callback of a UMP consent information update, so one
 * instance carries the activity, manager and completion listener into the next step. On success it
 * chains into the form step and builds a ConsentFormDismissListener from the same three values.
 * That way, on the success path the completion listener hears the outcome from form dismissal; on
 * the failure path it is told at once.
 */
package app.ads.consent;

import android.app.Activity;

import com.fenvano.gdpr.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Continues after UMP's consent information request: success loads and shows the form if required,
 * failure goes to the listener (the manager's own handlers are lambdas in gatherConsent).
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final Activity activity;
    public final GoogleMobileAdsConsentManager manager;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    /**
     * Both constructors take the same three values in different parameter orders and fill the same
     * fields, so they build identical instances.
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

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // No form is loaded on this path, so the listener receives the update error itself.
        listener.consentGatheringComplete(formError);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // UMP needs the Activity to show the form over it. The dismiss listener is also given the
        // manager, but its callback uses only the listener.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(activity, manager, listener));
    }
}
