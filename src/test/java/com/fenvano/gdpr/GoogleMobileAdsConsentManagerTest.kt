/*
 * Tests what GoogleMobileAdsConsentManager reports to its callback and what it stores in
 * AppPreferences. Each test collects the FormError values the callback receives; a null entry
 * means gathering finished without an error. StandInAds.failConsentUpdates makes the consent
 * information update fail and is reset after each test. AppPreferences is initialised first, since
 * the assertions read retriedConsent and lastDeniedConsent.
 */
package com.fenvano.gdpr

import android.os.Looper
import androidx.activity.ComponentActivity
import com.fenvano.data.local.AppPreferences
import com.google.android.gms.ads.StandInAds
import com.google.android.ump.FormError
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleMobileAdsConsentManagerTest {

    private val results = mutableListOf<FormError?>()

    @Before
    fun setUp() {
        AppPreferences.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        StandInAds.failConsentUpdates = false
    }

    /** Gathers consent with no TCF consent stored, so personalized ads stay refused. */
    private fun gather() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        GoogleMobileAdsConsentManager.getInstance(activity).gatherConsent(activity, { results += it })
        // Runs the queued main-thread work, so the callback has fired before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun failedUpdateReportsItsErrorOnceAndRecordsTheDenial() {
        StandInAds.failConsentUpdates = true
        gather()

        assertEquals(listOf("Consent information update failed."), results.map { it?.message })
        // A failed update leaves the try count at 0 but still records a denial time above zero.
        assertEquals(0, AppPreferences.retriedConsent)
        assertTrue(AppPreferences.lastDeniedConsent > 0)
    }

    @Test
    fun successfulUpdateCountsTheTryAndReportsTheClosedFormOnce() {
        gather()

        assertEquals(listOf<FormError?>(null), results)
        // A successful update counts one try, and with no consent stored the denial is recorded as
        // well.
        assertEquals(1, AppPreferences.retriedConsent)
        assertTrue(AppPreferences.lastDeniedConsent > 0)
    }

    @Test
    fun retryForAUserOutsideTheGdprRegionReportsOnceAndGathersNothingAgain() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val manager = GoogleMobileAdsConsentManager.getInstance(activity)
        AppPreferences.lastDeniedConsent = -1
        AppPreferences.retriedConsent = 0

        manager.tryGatherConsentAgain(activity, { results += it })
        // Moves the main looper's clock 60 s ahead, so delayed work would have run. The single
        // null result and the unchanged count of 0 show that nothing was gathered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))

        assertEquals(listOf<FormError?>(null), results)
        assertEquals(0, AppPreferences.retriedConsent)
    }
}
