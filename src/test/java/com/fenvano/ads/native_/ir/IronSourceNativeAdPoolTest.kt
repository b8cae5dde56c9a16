/*
 * Checks that a failed native ad load reaches the AdCallback given to loadAds, once and with the
 * unit's id, and that the unit's status becomes Failure. Loads fail from the start through the
 * shared StandInAds flag, which the After hook resets.
 */
package com.fenvano.ads.native_.ir

import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.idleUntil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.StandInAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IronSourceNativeAdPoolTest {
    @After
    fun loadAgain() {
        StandInAds.failLoads = false
    }

    @Test
    fun theLoadCallbackHearsOfAFailedLoad() {
        StandInAds.failLoads = true
        val unit = IronSourceNativeAdUnit("native", "native")
        val failed = mutableListOf<String>()
        IronSourceNativeAdPool(arrayOf(unit), "native", enable = true)
            .loadAds(RuntimeEnvironment.getApplication(), 30000L, 0, object : AdCallback() {
                override fun adFailed(adUnitId: String, error: AdError) { failed += adUnitId }
            })

        // The status is awaited first; by then the callback list must hold exactly the one unit
        // id.
        assertTrue(idleUntil { unit.adStatus.value == AdStatus.Failure })
        assertEquals(listOf("native"), failed)
    }
}
