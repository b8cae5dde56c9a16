/*
 * Checks that an IronSource interstitial pool asked to show with a loading dialog closes that
 * dialog when the show fails. The test loads one ad through init and prepareAds and waits for the
 * SDK to report it ready. It then starts the show and makes the SDK's next load fail. The After
 * hook clears the shared StandInAds failure flag, so later tests in the same process load
 * normally.
 */
package com.fenvano.ads.interstitial.ir

import androidx.activity.ComponentActivity
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.idleUntil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.StandInAds
import com.ironsource.mediationsdk.IronSource
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceInterstitialPoolTest {
    @After
    fun loadAgain() {
        StandInAds.failLoads = false
    }

    @Test
    fun aFailedShowDismissesTheLoadingDialog() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val pool = IronSourceInterstitialPool("inters")
        pool.init(activity, null)
        pool.prepareAds(activity)
        // The show must start from a ready ad, so the test waits for readiness before calling
        // show.
        assertTrue(idleUntil { IronSource.isInterstitialReady() })
        var failedToShow = false
        pool.show(activity, object : AdCallback() {
            override fun adFailToShow(adUnitId: String, error: AdError) { failedToShow = true }
        }, showLoading = true)
        // The dialog is captured while the show is pending, so the same instance can be checked
        // after the failure.
        val dialog = pool.loadingDialog!!
        assertTrue(dialog.isShowing)
        // The ready ad lapses before the show: the SDK's next load fails.
        StandInAds.failLoads = true
        // With the flag set, this reload fails while the show is pending; the pool must then
        // report adFailToShow and close its dialog.
        IronSource.loadInterstitial()

        assertTrue(idleUntil { failedToShow })
        assertFalse(dialog.isShowing)
    }
}
