/*
 * Tests IntersAdPool load strategies and show rules with IntersAdUnit instances, recording
 * callback events as strings. Parallel loads every unit at once, while Alternative loads in order
 * and stops at the first ready unit. Failures retry up to a count unless the load timeout ends
 * them first, and a unit is not shown again within its interval. The pool helper fixes the name
 * and the two Boolean arguments.
 */
package com.fenvano.ads.interstitial

import android.app.Activity
import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.idleUntil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.StandInAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IntersAdPoolTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val callback = object : AdCallback() {
        override fun adFailed(adUnitId: String, error: AdError) { events += "failed $adUnitId" }
        override fun adShown(adUnitId: String) { events += "shown" }
        override fun adClosed(adUnitId: String) { events += "closed" }
    }

    private fun pool(strategy: AdLoadStrategy, vararg units: IntersAdUnit) =
        IntersAdPool(arrayOf(*units), "pool", strategy, false, true)

    @After
    fun loadAgain() {
        StandInAds.failLoads = false
    }

    @Test
    fun parallelLoadsEveryUnitWhileAlternativeStopsAtTheFirstReady() {
        val parallel = arrayOf(IntersAdUnit("p1"), IntersAdUnit("p2"))
        val alternative = arrayOf(IntersAdUnit("a1"), IntersAdUnit("a2"))
        pool(AdLoadStrategy.Parallel, *parallel).loadAds(context)
        val alternativePool = pool(AdLoadStrategy.Alternative, *alternative)
        alternativePool.loadAds(context)

        assertTrue(idleUntil { parallel.all { it.isAdReady } && alternative[0].isAdReady })
        // The extra 300 ms gives a2 time to start loading if Alternative went on, but it must stay
        // None.
        idleUntil(300) { false }
        assertEquals(AdStatus.None, alternative[1].adStatus.value)
        // getAd returns the first ready unit, a1.
        assertSame(alternative[0], alternativePool.getAd(context, false))
    }

    @Test
    fun alternativeMovesOnToTheNextUnitWhenOneFails() {
        StandInAds.failLoads = true
        val units = arrayOf(IntersAdUnit("first"), IntersAdUnit("second"))
        val failOnce = object : AdCallback() {
            override fun adFailed(adUnitId: String, error: AdError) {
                events += "failed $adUnitId"
                // Loads succeed again after the first failure, so the second unit can load.
                StandInAds.failLoads = false
            }
        }
        // With a 30000 ms timeout and 0 retries, first fails once and the pool moves on to second.
        pool(AdLoadStrategy.Alternative, *units).loadAds(context, 30000L, 0, failOnce)

        assertTrue(idleUntil { units[1].isAdReady })
        assertEquals(AdStatus.Failure, units[0].adStatus.value)
        assertEquals(listOf("failed first"), events)
    }

    @Test
    fun aFailingUnitRetriesThenFailsAndTheTimeoutCutsRetriesShort() {
        StandInAds.failLoads = true
        val retried = IntersAdUnit("retried")
        val timed = IntersAdUnit("timed")
        pool(AdLoadStrategy.Alternative, retried).loadAds(context, 30000L, 2, callback)
        pool(AdLoadStrategy.Alternative, timed).loadAds(context, 1000L, 50, callback)

        assertTrue(idleUntil { retried.adStatus.value == AdStatus.Failure })
        // Two retries after the first attempt give three failures: 1 + 2 = 3.
        assertEquals(3, events.count { it == "failed retried" })
        assertTrue(idleUntil { timed.adStatus.value == AdStatus.Failure })
        // Even with 50 retries allowed, the 1000 ms timeout ends them after between 1 and 10
        // failures.
        assertTrue(events.count { it == "failed timed" } in 1..10)
    }

    @Test
    fun anInterstitialIsNotShownAgainWithinItsInterval() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The 500 here is the interval, in ms, during which the unit is not shown again.
        val unit = IntersAdUnit("inters", "inters", 500)
        val pool = pool(AdLoadStrategy.Alternative, unit)
        pool.loadAds(context)
        assertTrue(idleUntil { unit.isAdReady })

        pool.showAds(activity, true, adShowCallback = callback)
        assertTrue(idleUntil { "closed" in events && unit.isAdReady })
        pool.showAds(activity, true, adShowCallback = callback)
        // The second show, inside the interval, reports only closed and no shown.
        assertEquals(listOf("shown", "closed", "closed"), events)

        // After the 500 ms interval, a third show displays the ad again, which brings events to
        // five.
        idleUntil(500) { false }
        pool.showAds(activity, true, adShowCallback = callback)
        assertTrue(idleUntil { events.size == 5 })
        assertEquals(listOf("shown", "closed"), events.takeLast(2))
    }
}
