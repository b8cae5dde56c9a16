/*
 * Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform): it
 * answers that no consent is required and ads may be requested; an update succeeds later on the
 * main looper (or fails while the test-facing StandInAds.failConsentUpdates is set; while
 * StandInAds.unansweredConsentUpdates is set no answer comes and ads may not be requested).
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.StandInAds;

public final class ConsentInformation {
    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        if (StandInAds.unansweredConsentUpdates) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.failConsentUpdates) {
                onFailure.onConsentInfoUpdateFailure(new FormError(2, "Consent information update failed."));
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return !StandInAds.unansweredConsentUpdates;
    }

    /**
     * This is always false here, and privacy options are never required. The library answers both
     * from the last consent update.
     */
    public boolean isConsentFormAvailable() {
        return false;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** Nothing is stored, so there is nothing to clear. */
    public void reset() {
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
