/*
 * Tests SplashIntersAds through the events that SplashCallback records. The cases are: skipping
 * after skipTimeout when no ad loads, the window after a splash ad closes during which another
 * pool must not show, moving on once without a pool, main-thread callbacks, and closing the
 * loading dialog when the activity pauses. setUp configures the shared object afresh before each
 * test, and a loopback socket lets its network probe succeed.
 */
package com.fenvano.ads

import androidx.activity.ComponentActivity
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.interstitial.IntersAdPool
import com.fenvano.ads.interstitial.IntersAdUnit
import com.google.android.gms.ads.StandInAds
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashIntersAdsTest {
    private lateinit var activity: ComponentActivity
    private val callback = SplashCallback()
    private val events = callback.events
    private val onMain = callback.onMain
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    @Before
    fun setUp() {
        // start() goes on only with a connection: its probe asks a port that listens here.
        System.setProperty("network.probe.port", probe.localPort.toString())
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Passing false in this argument is the case that withoutAPoolTheSplashMovesOnOnlyOnce
        // covers.
        SplashIntersAds.setup("splash", "splash", true, ComponentActivity::class.java)
        // At 23000 ms, no test ends by timeout unless it lowers this value.
        SplashIntersAds.skipTimeout = 23000
        SplashIntersAds.safeForOtherInters = true
        // Other tests' ads close with the flag back at once, not in a later test.
        SplashIntersAds.safeForOtherIntersTimeout = 0
    }

    @After
    fun loadAgain() {
        StandInAds.failLoads = false
        probe.close()
    }

    @Test
    fun theSplashIsSkippedOnceTheSkipTimeoutPassesWithoutAnAd() {
        StandInAds.failLoads = true
        SplashIntersAds.skipTimeout = 400
        val started = System.currentTimeMillis()
        SplashIntersAds.start(activity, activity, callback)

        assertTrue(idleUntil { "closed" in events })
        // The skip must not come early: at least 400 ms pass between start and the closed event.
        assertTrue(System.currentTimeMillis() - started >= 400)
        assertEquals(listOf("next", "closed"), events)
    }

    @Test
    fun otherInterstitialsWaitTheSafeWindowAfterTheSplashAdCloses() {
        SplashIntersAds.safeForOtherIntersTimeout = 600
        val unit = IntersAdUnit("other")
        val other = IntersAdPool(arrayOf(unit), "other", AdLoadStrategy.Alternative, enable = true)
        other.loadAds(activity)
        SplashIntersAds.start(activity, activity, callback)

        assertTrue(idleUntil { "closed" in events && unit.isAdReady })
        // Right after the splash ad closes, the flag is false, so this showAds only reports closed
        // and next and shows nothing.
        assertFalse(SplashIntersAds.safeForOtherInters)
        other.showAds(activity, false, adShowCallback = callback)
        assertEquals(listOf("shown", "closed", "next", "closed"), events.takeLast(4))

        // Once the 600 ms window has passed, the flag is true again and the same pool shows, which
        // brings a second shown.
        assertTrue(idleUntil { SplashIntersAds.safeForOtherInters })
        other.showAds(activity, false, adShowCallback = callback)
        assertTrue(idleUntil { events.last() == "closed" && events.count { it == "shown" } == 2 })
    }

    @Test
    fun withoutAPoolTheSplashMovesOnOnlyOnce() {
        SplashIntersAds.setup("splash", "splash", false, ComponentActivity::class.java)
        SplashIntersAds.skipTimeout = 300
        SplashIntersAds.start(activity, activity, callback)

        // Idles the full second with no stop condition, so any extra next or closed arriving after
        // skipTimeout would appear in events.
        idleUntil(1000) { false }
        assertEquals(listOf("next", "closed"), events)
        assertTrue(SplashIntersAds.safeForOtherInters)
    }

    @Test
    fun theSkipCallsBackOnTheMainThreadAndLetsOtherInterstitialsShowAgain() {
        StandInAds.failLoads = true
        SplashIntersAds.skipTimeout = 400
        SplashIntersAds.start(activity, activity, callback)

        assertTrue(idleUntil { "closed" in events })
        // One entry each for next and closed, both recorded on the main looper.
        assertEquals(listOf(true, true), onMain)
        assertTrue(SplashIntersAds.safeForOtherInters)
    }

    @Test
    fun aPauseBeforeTheAdShowsLeavesNoLoadingDialogOpen() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        SplashIntersAds.start(controller.get(), controller.get(), callback)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })

        controller.pause().resume()
        assertTrue(idleUntil { "closed" in events })
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
