/*
 * Runs the background scenario for SplashOpenAppManager: once it reaches Showing, moving the
 * process lifecycle to CREATED must produce only a closed event. It must also return state to Init
 * so fetchAds may run again, and leave no LoadingAdsDialog showing. The process lifecycle is set
 * by hand through ProcessLifecycleOwner's registry.
 */
package com.fenvano.ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashOpenAppManagerTest {
    private val events = mutableListOf<String>()
    private val handler = object : AdHandler {
        override fun adShown() { events += "shown" }
        override fun adClose() { events += "closed" }
    }
    // The host's part: the app comes to the foreground and goes to the background.
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @After
    fun tearDown() {
        // The app is back in the foreground for the tests that follow.
        process.currentState = Lifecycle.State.RESUMED
    }

    @Test
    fun goingToTheBackgroundBeforeTheShowReleasesTheSplashAndAllowsANewFetch() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        process.currentState = Lifecycle.State.RESUMED
        // State and openAppAds are set back to their starting values, because the manager keeps
        // them between tests.
        SplashOpenAppManager.state = IntersAdsState.Init
        SplashOpenAppManager.openAppAds = null
        // init runs before enableAdsFor and fetchAds, the order the manager is set up in here.
        SplashOpenAppManager.init("open")
        SplashOpenAppManager.enableAdsFor(ComponentActivity::class.java)
        SplashOpenAppManager.fetchAds(activity) { true }
        SplashOpenAppManager.startDetectTimeout(activity, activity.lifecycle, handler) { true }
        assertTrue(idleUntil { SplashOpenAppManager.state == IntersAdsState.Showing })

        // The process goes to the background before the ad appears, so no shown event may come
        // before the close.
        process.currentState = Lifecycle.State.CREATED
        assertTrue(idleUntil(2000) { "closed" in events })
        assertEquals(listOf("closed"), events)
        assertEquals(IntersAdsState.Init, SplashOpenAppManager.state)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<LoadingAdsDialog>().none { it.isShowing })
    }
}
