/*
 * Receives the outcome of a consent-information update for SplashActivity. On failure, the error
 * goes to the companion's error handler. On success, the companion decides whether a consent form
 * must be shown. Both callbacks hand over the stored activity.
 */
package garrolor.prank.funnyprank.sound.ui.activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
   public final SplashActivity activity;

   public ConsentInfoListener(SplashActivity activity) {
      this.activity = activity;
   }

   public final void onConsentInfoUpdateFailure(FormError error) {
      SplashActivity.Companion.handleConsentInfoUpdateError(this.activity, error);
   }

   public final void onConsentInfoUpdateSuccess() {
      SplashActivity.Companion.showConsentFormIfRequired(this.activity);
   }
}
