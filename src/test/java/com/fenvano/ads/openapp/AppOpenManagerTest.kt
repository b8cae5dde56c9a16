/*
 * Tests when AppOpenManager shows its ad as the app returns to the front. It does not show over a
 * screen of the class handed to setup (a plain Activity). It does not show on the return after
 * disableAppOpenResumeOnce, or after a click on an interstitial shown by the monetization
 * framework. It shows again on the return after that. Each return sends ON_START straight to the
 * manager and counts impression events logged under the FirebaseAnalytics tag, so counts add up
 * within a test.
 */
package com.fenvano.ads.openapp

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenvano.ads.idleUntil
import com.fenvano.monetization.adgroup.InterstitialAdGroup
import com.fenvano.monetization.adunit.InterstitialAdUnit
import com.fenvano.monetization.adwrapper.InterstitialAdWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    /**
     * Matches log lines that begin "event <name> "; the trailing space keeps a name from matching
     * a longer event name that starts with it.
     */
    private fun events(name: String) =
        ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("event $name ") }

    /**
     * Returns the running total, so 0 then 1 means only the second return showed an ad.
     */
    private fun appComesBack(): Int {
        AppOpenManager.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
        // A condition that never holds makes the wait run its full span, giving a shown ad time to
        // log its impression.
        idleUntil(600) { false }
        return events("app_open_manager_impression")
    }

    @Before
    fun setUp() {
        // The host registers the manager for activity callbacks; setup() only observes the process.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppOpenManager)
        AppOpenManager.setup("open", "open", true, Activity::class.java)
        AppOpenManager.loadAds(RuntimeEnvironment.getApplication())
        // Every test starts with exactly one app-open ad loaded, so each return has an ad
        // available.
        assertTrue(idleUntil { events("open_loaded") == 1 })
    }

    @Test
    fun noAppOpenAdOverADisabledScreen() {
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(0, appComesBack())
    }

    @Test
    fun disableAppOpenResumeOnceSkipsOnlyTheNextReturn() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        AppOpenManager.disableAppOpenResumeOnce()
        assertEquals(0, appComesBack())
        assertEquals(1, appComesBack())
    }

    @Test
    fun aReturnToADisabledScreenSpendsTheSkipOnce() {
        Robolectric.buildActivity(Activity::class.java).setup()
        AppOpenManager.disableAppOpenResumeOnce()
        assertEquals(0, appComesBack())
        // The pending skip was used up by the return over the plain Activity, so this return to a
        // ComponentActivity shows the ad.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertEquals(1, appComesBack())
    }

    @Test
    fun aClickOnASecondFrameworkAdSkipsTheNextReturnToo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val unit = InterstitialAdUnit("inters", "inters")
        val group = InterstitialAdGroup(arrayOf(InterstitialAdWrapper(unit, "inters")), "inters")
        group.loadAds(activity)
        assertTrue(idleUntil { group.isAdReady })
        group.showAds(activity, {}, {}, {}, {}, {}, {})
        // The SDK reports a tap on the ad while it shows.
        unit.ad!!.fullScreenContentCallback.onAdClicked()
        assertEquals(0, appComesBack())
        assertEquals(1, appComesBack())
    }
}
