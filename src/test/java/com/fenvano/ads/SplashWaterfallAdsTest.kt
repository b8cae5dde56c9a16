/*
 * Tests SplashWaterfallAds, whose setup takes two ids, with null where a kind is left out. The
 * start helper passes the controller's activity twice, along with a chosen AdLoadStrategy. The
 * cases cover moving on once without ids or after a disabled setup, skipping on the main thread
 * when loads fail, closing the loading dialog on pause, and an interstitial alone showing under
 * the default Alternative strategy.
 */
package com.fenvano.ads

import androidx.activity.ComponentActivity
import com.fenvano.ads.base.AdLoadStrategy
import com.google.android.gms.ads.StandInAds
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashWaterfallAdsTest {
    private lateinit var controller: ActivityController<ComponentActivity>
    private val callback = SplashCallback()
    private val events = callback.events
    private val onMain = callback.onMain
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * Kept so tearDown can put the probe port setting back, or 9 when there was none.
     */
    private val probePort = System.getProperty("network.probe.port")

    private fun start(strategy: AdLoadStrategy = AdLoadStrategy.Alternative) =
        SplashWaterfallAds.start(controller.get(), controller.get(), callback, strategy)

    @Before
    fun setUp() {
        // start() goes on only with a connection: its probe asks a port that listens here.
        System.setProperty("network.probe.port", probe.localPort.toString())
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // A 23000 ms skip keeps tests that do not lower it from ending by timeout.
        SplashWaterfallAds.setSkipTimeout(23000)
    }

    @After
    fun tearDown() {
        StandInAds.failLoads = false
        System.setProperty("network.probe.port", probePort ?: "9")
        probe.close()
    }

    @Test
    fun withoutAdIdsTheSplashMovesOnOnlyOnce() {
        SplashWaterfallAds.setup(null, null, "splash", true)
        SplashWaterfallAds.setSkipTimeout(300)
        start()

        idleUntil(1000) { false }
        assertEquals(listOf("next", "closed"), events)
    }

    @Test
    fun aDisabledSetupDropsThePoolsOfAnEarlierOne() {
        SplashWaterfallAds.setup("open", "inters", "splash", true)
        // The second setup, with false, must drop the pools the first one built, so start finds
        // none and only moves on.
        SplashWaterfallAds.setup("open", "inters", "splash", false)
        start()

        idleUntil(1000) { false }
        assertEquals(listOf("next", "closed"), events)
    }

    @Test
    fun theSkipCallsBackOnTheMainThread() {
        StandInAds.failLoads = true
        SplashWaterfallAds.setup("open", "inters", "splash", true)
        SplashWaterfallAds.setSkipTimeout(100)
        // With every load failing, the 100 ms skip is the only way the splash can end.
        start()

        assertTrue(idleUntil { "closed" in events })
        assertEquals(listOf("next", "closed"), events)
        assertEquals(listOf(true, true), onMain)
    }

    @Test
    fun aPauseBeforeTheInterstitialShowsLeavesNoLoadingDialogOpen() {
        SplashWaterfallAds.setup(null, "inters", "splash", true)
        // The test waits until the loading dialog shows, then pauses and resumes before the ad
        // appears.
        start(AdLoadStrategy.Parallel)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })

        controller.pause().resume()
        assertTrue(idleUntil { "closed" in events })
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun anInterstitialAloneLoadsAndShowsUnderTheDefaultStrategy() {
        SplashWaterfallAds.setup(null, "inters", "splash", true)
        SplashWaterfallAds.setSkipTimeout(5000)
        start()

        // The 5000 ms skip leaves room for the interstitial: next comes first, then shown and
        // closed from the ad.
        assertTrue(idleUntil(4000) { "closed" in events })
        assertEquals(listOf("next", "shown", "closed"), events)
    }
}
