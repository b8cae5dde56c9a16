/*
 * Builds the app's ad units and the pools that serve them: a native unit for the language screen,
 * a native onboarding unit and an interstitial unit. Both native units get a callback that logs
 * load failures, calls AppOpenManager.disableAppOpenResumeOnce on click, and forwards paid-event
 * values to AnalyticsManager. Each pool wraps one unit with the Alternative load strategy and an
 * AppPreferences value, all read once when AdProvider is first accessed.
 */
package garrolor.prank.funnyprank.sound.ads

import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager

import android.util.Log

import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.interstitial.IntersAdPool
import com.fenvano.ads.interstitial.IntersAdUnit
import com.fenvano.ads.native_.NativeAdPool
import com.fenvano.ads.native_.NativeAdUnit
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue

object AdProvider {
    private fun createNativeLanguage(adUnit: String, alias: String) = NativeAdUnit(adUnit, alias, object : AdCallback() {
        override fun adFailed(adUnitId: String, error: AdError) {
            // Both native callbacks log under the same tag, so the alias is what tells the two
            // units apart.
            Log.e("@@@XXX", String.format("alias: %s ,domain: %s, code: %d, message: %s", alias, error.domain, error.code, error.message))
        }

        override fun adClicked(adUnitId: String) {
            AppOpenManager.disableAppOpenResumeOnce()
        }


        override fun adPaid(value: AdValue) {
            super.adPaid(value)
            // adPaid gets no unit id, so each factory passes its own fixed id string.
            AnalyticsManager.onAdPaid("YOUR_NATIVE_LANGUAGE_AD_UNIT_ID", value.valueMicros ,value.currencyCode ,value.precisionType)
        }

    })

    // Units are created before the pools that hold them.
    private val nativeOBAdUnit = createNativeOB("YOUR_NATIVE_OB_AD_UNIT_ID","native_ob")
    private val intersAllAdUnit = createInters("YOUR_INTERS_ALL_AD_UNIT_ID","inters_all")
    private val nativeLanguageAdUnit = createNativeLanguage("YOUR_NATIVE_LANGUAGE_AD_UNIT_ID","native_language")
    private fun createNativeOB(adUnit: String, alias: String) = NativeAdUnit(adUnit, alias, object : AdCallback() {
        override fun adFailed(adUnitId: String, error: AdError) {
            Log.e("@@@XXX", String.format("alias: %s ,domain: %s, code: %d, message: %s", alias, error.domain, error.code, error.message))
        }

        override fun adClicked(adUnitId: String) {
            AppOpenManager.disableAppOpenResumeOnce()
            // Only the onboarding unit sets this flag on click; the language unit's click handler
            // leaves it untouched.
            AppPreferences.alreadyClickOBAds = true
        }

        override fun adPaid(value: AdValue) {
            super.adPaid(value)
            AnalyticsManager.onAdPaid("YOUR_NATIVE_OB_AD_UNIT_ID", value.valueMicros ,value.currencyCode ,value.precisionType)
        }

    })

    /**
     * The interval is read once, when this object initializes, so later preference changes do not
     * reach this unit.
     */
    private fun createInters(adUnit: String, alias: String) = IntersAdUnit(adUnit, alias, AppPreferences.intersInterval )

    val nativeLanguageAdPool = NativeAdPool(arrayOf(nativeLanguageAdUnit), "native_language_pool", AdLoadStrategy.Alternative, AppPreferences.nativeLanguageAds,false)

    val nativeOBAdPool = NativeAdPool(arrayOf(nativeOBAdUnit), "native_ob_pool", AdLoadStrategy.Alternative, AppPreferences.nativeOBAds,false)

    //InterstitialAds
    val intersAllPool = IntersAdPool(arrayOf(intersAllAdUnit), "inters_all_pool", AdLoadStrategy.Alternative, false, AppPreferences.intersAll)

}
