package com.fenvano.gdpr

import android.app.Activity
import com.google.android.ump.FormError
import kotlin.reflect.KClass

/**
 * Completion handler for ConsentGatheringListener's kinds other than 0: the gathering result goes
 * on to the caller's listener as received.
 */
object ConsentGatheringFallback {
    @JvmStatic
    fun handleConsentGatheringComplete(
        listener: GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener,
        manager: GoogleMobileAdsConsentManager,
        activity: Activity,
        splashScreen: KClass<*>?,
        formError: FormError?
    ) {
        // formError goes on unchanged, null included; nothing else is done with the gathering
        // result.
        listener.consentGatheringComplete(formError)
    }
}
