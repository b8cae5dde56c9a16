package app.ads.consent;

import android.app.Activity;

import com.fenvano.gdpr.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Listens for UMP's form dismissal and forwards it to the consent gathering listener (the
 * manager's own dismissal handling is a lambda in gatherConsent).
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    /**
     * Holds what the manager needs to continue after the form closes; the form error is forwarded
     * as received, whatever its value.
     */
    public final GoogleMobileAdsConsentManager manager;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;
    public final Activity activity;

    public ConsentFormDismissListener(Activity activity, GoogleMobileAdsConsentManager manager,
                                      GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        listener.consentGatheringComplete(formError);
    }
}
