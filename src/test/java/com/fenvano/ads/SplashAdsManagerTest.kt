/*
 * Checks that SplashAdsManager gives up a splash ad already in the Showing state when the process
 * lifecycle drops to CREATED before the ad appears. The handler must hear only closed, state must
 * return to Init so prepareAds can run again, and no LoadingAdsDialog may stay showing. The
 * process lifecycle is driven by hand through ProcessLifecycleOwner's registry, and a loopback
 * ServerSocket answers the network probe.
 */
package com.fenvano.ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashAdsManagerTest {
    private val events = mutableListOf<String>()
    private val handler = object : AdHandler {
        override fun adShown() { events += "shown" }
        override fun adClose() { events += "closed" }
    }
    /**
     * Port 0 picks any free port, and the socket only has to accept connections on the loopback
     * address.
     */
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * The earlier value is kept so tearDown can restore it, falling back to 9 when none was set.
     */
    private val probePort = System.getProperty("network.probe.port")
    // The host's part: the app comes to the foreground and goes to the background.
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @After
    fun tearDown() {
        // The app is back in the foreground for the tests that follow.
        process.currentState = Lifecycle.State.RESUMED
        System.setProperty("network.probe.port", probePort ?: "9")
        probe.close()
    }

    @Test
    fun goingToTheBackgroundBeforeTheShowReleasesTheSplashAndAllowsANewPrepare() {
        // startDetectTimeout goes on only with a connection: its probe asks a port that listens here.
        System.setProperty("network.probe.port", probe.localPort.toString())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        process.currentState = Lifecycle.State.RESUMED
        // The manager keeps state and intersAds between tests, so both are reset first; otherwise
        // an earlier test's state would carry over.
        SplashAdsManager.state = IntersAdsState.Init
        SplashAdsManager.intersAds = null
        SplashAdsManager.enableAdsFor(ComponentActivity::class.java)
        SplashAdsManager.prepareAds("splash", activity, { true })
        SplashAdsManager.startDetectTimeout(activity, activity.lifecycle, handler) { true }
        assertTrue(idleUntil { SplashAdsManager.state == IntersAdsState.Showing })

        // CREATED puts the process in the background while the ad has not yet been shown, so no
        // shown event is expected.
        process.currentState = Lifecycle.State.CREATED
        assertTrue(idleUntil(2000) { "closed" in events })
        assertEquals(listOf("closed"), events)
        assertEquals(IntersAdsState.Init, SplashAdsManager.state)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<LoadingAdsDialog>().none { it.isShowing })
    }
}
