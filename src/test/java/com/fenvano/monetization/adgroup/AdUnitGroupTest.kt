/*
 * Checks defaultReload on InterstitialAdGroup. Two groups each wrap one interstitial unit, one
 * built with reload on and one with it off, and each is loaded and shown once. After both close,
 * only the reloading group is ready again, while the other stays Shown.
 */
package com.fenvano.monetization.adgroup

import android.app.Activity
import com.fenvano.ads.idleUntil
import com.fenvano.monetization.adunit.InterstitialAdUnit
import com.fenvano.monetization.adwrapper.InterstitialAdWrapper
import com.fenvano.monetization.enums.AdStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdUnitGroupTest {

    @Test
    fun aGroupShownOnceLoadsAgainAfterTheImpressionAndOneNotSetToReloadDoesNot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val groups = listOf(true, false).map { reload ->
            InterstitialAdGroup(arrayOf(InterstitialAdWrapper(InterstitialAdUnit("unit $reload", "unit"), "inters")), "inters $reload", defaultReload = reload)
        }
        groups.forEach { it.loadAds(activity) }
        assertTrue(idleUntil { groups.all { it.isAdReady } })
        val closed = mutableListOf<String>()

        // Each close callback records its group's name, so the wait below can tell when both shows
        // have ended.
        groups.forEach { group -> group.showAds(activity, { closed += group.name }, {}, {}, {}, {}, {}) }

        // Both close callbacks and the first group's readiness are awaited together, so its reload
        // has finished before the second group's status is read.
        assertTrue(idleUntil { closed.size == 2 && groups[0].isAdReady })
        assertEquals(AdStatus.Shown, groups[1].status)
    }
}
