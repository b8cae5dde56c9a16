/*
 * Drives the app's screens under Robolectric and checks where ads appear: the splash ad under its
 * loading dialog, the Record and Home banners with their reloads, placeholders and failures, an
 * interstitial between Category and Play limited by its interval, and the app-open ad on return.
 * Checks read the view tree, a screen's started-activity queue, dialogs, or events logged under
 * the FirebaseAnalytics tag. Setup lets Remote Config finish before tests set their own flags.
 * Teardown restores the probe port and the load-failure flag.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenvano.ads.idleUntil
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandInAds
import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.ads.HomeCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.Category
import java.net.InetAddress
import java.time.Duration
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsAcrossScreensTest {
    /**
     * Listens on a free loopback port so the app's network probe finds a connection; it is closed
     * in tearDown.
     */
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * The port that was set before this test, put back in tearDown, or 9 when none was set.
     */
    private val probePort = System.getProperty("network.probe.port")

    /**
     * Returns the message of each logged event with that name, in log order; callers count or
     * search them.
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics")
        .map { it.msg }.filter { it.startsWith("event $name ") }

    /**
     * Counts paid events for the all-screens interstitial unit that carry a Firebase id; the
     * Category test expects one per interstitial shown.
     */
    private fun paidShows() = events("custom_roas").count { "YOUR_INTERS_ALL_AD_UNIT_ID" in it && "fid=" in it }

    /**
     * Depth-first search for the first AdView in the container, or null when there is none.
     */
    private fun adViewIn(container: ViewGroup): AdView? {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is AdView) return child
            if (child is ViewGroup) adViewIn(child)?.let { return it }
        }
        return null
    }

    @Before
    fun setUp() {
        // The splash's ad goes on only online: its probe asks a port that listens here.
        System.setProperty("network.probe.port", probe.localPort.toString())
        // Remote Config's completion writes the ad flags; the tests set theirs after it.
        shadowOf(Looper.getMainLooper()).idle()
        // The app runs as one opened before.
        AppPreferences.isFirstOpenApp = false
    }

    @After
    fun tearDown() {
        StandInAds.failLoads = false
        System.setProperty("network.probe.port", probePort ?: "9")
        probe.close()
    }

    // Splash

    @Test
    fun theSplashGoesOnToHomeWhenItsAdFails() {
        // Every ad load fails, so the splash has no ad and must move on by itself.
        StandInAds.failLoads = true
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()

        assertTrue(idleUntil(15000) { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(events("screen_view").any { "SplashScreen1" in it })
        controller.destroy()
    }

    @Test
    fun theSplashShowsItsAdUnderTheLoadingDialogAndGoesOnWhenItCloses() {
        AppPreferences.fid = "fid-1"
        AppPreferences.fsid = 42L
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()

        // The loading dialog comes up before any next screen starts, so the ad is shown while the
        // splash is still in front. The next screen starts only after the dialog has closed.
        assertTrue(idleUntil(15000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertTrue(idleUntil(15000) { shadowOf(splash).peekNextStartedActivity() != null })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash ad's paid event, with the Firebase ids the splash collected.
        assertTrue(events("custom_roas").any { "fid=" in it && "fsid=" in it })
        controller.destroy()
    }

    // Banners

    @Test
    fun theRecordScreensBannerIsSetUpOnResumeAndDestroyedWithIt() {
        AppPreferences.recordBannerAds = true
        // A Record banner shown by an earlier test does not hold this one back.
        AppPreferences.reloadBannerInterval = 300
        val record = Robolectric.buildActivity(RecordActivity::class.java).setup()
        val container = record.get().binding.adsContainer

        // An AdView holding one child counts as the loaded banner; destroying the screen must
        // leave that AdView empty.
        assertTrue(idleUntil { adViewIn(container)?.childCount == 1 })
        val banner = adViewIn(container)!!
        assertEquals(View.VISIBLE, record.get().binding.adsGroup.visibility)
        record.pause().stop().destroy()
        assertEquals(0, banner.childCount)
    }

    @Test
    fun theHomeBannerReloadsOnItsIntervalAndStaysHiddenWhenItsFlagIsOff() {
        // A short reload interval lets a second banner replace the first within the wait.
        AppPreferences.reloadBannerInterval = 300
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(idleUntil { adViewIn(home.get().binding.adsContainer) != null })
        val first = adViewIn(home.get().binding.adsContainer)
        // A reload puts a different AdView in place; the reference check tells it from the first,
        // which must then be empty.
        assertTrue(idleUntil { adViewIn(home.get().binding.adsContainer).let { it != null && it !== first } })
        assertEquals(0, first!!.childCount)
        home.pause().stop().destroy()

        AppPreferences.homeBannerAds = false
        val hidden = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A condition that never holds lets time pass, so any banner setup would have had time to
        // run.
        idleUntil(1500) { false }
        assertEquals(View.GONE, hidden.binding.adsGroup.visibility)
        assertNull(adViewIn(hidden.binding.adsContainer))
    }

    @Test
    fun aBannerHidesItsPlaceholderOnLoadAndTakesAFailedViewAway() {
        AppPreferences.reloadBannerInterval = 300
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val container = home.get().binding.adsContainer
        // The shimmer placeholder inside the container turns GONE once the banner has loaded.
        assertTrue(idleUntil { container.findViewById<View>(R.id.shimmerViewContainer)?.visibility == View.GONE })
        home.pause().stop().destroy()

        StandInAds.failLoads = true
        val failed = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With loads failing, the container first gets its one child; after the wait, no AdView is
        // left in it.
        assertTrue(idleUntil { failed.get().binding.adsContainer.childCount == 1 })
        idleUntil(1500) { false }
        assertNull(adViewIn(failed.get().binding.adsContainer))
        failed.pause().stop().destroy()
    }

    @Test
    fun aBannerSetUpAfterItsScreenIsDestroyedLoadsNothing() {
        AppPreferences.reloadBannerInterval = 300
        // The screen posts its banner's setup 100 ms after onResume; it is gone before then.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.pause().stop().destroy()
        // Records whether an AdView appeared within 3 s. The banner object is destroyed before the
        // assertion, so that cleanup runs even when the check fails.
        val loaded = idleUntil(3000) { adViewIn(home.get().binding.adsContainer) != null }
        HomeCollapsibleBannerAds.destroy()
        assertFalse(loaded)
    }

    // Interstitials between screens

    @Test
    fun anInterstitialShowsBetweenCategoryAndPlayButNotAgainWithinItsInterval() {
        // Turns on the all-screens interstitial and sets the Firebase ids that its paid event
        // should carry.
        AppPreferences.intersAll = true
        AppPreferences.fid = "fid-1"
        AppPreferences.fsid = 42L
        // AdProvider reads the flag once per process; the test sandbox keeps one AdProvider.
        AdProvider.intersAllPool.config(true)
        val category = Category().apply { id = "1"; name = "Air Horn" }
        val screen = Robolectric.buildActivity(
            CategoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java).putExtra("Category", category)
        ).setup().get()
        // Loads the shared pool from this screen and waits for a ready ad before the first tap.
        AdProvider.intersAllPool.loadAds(screen, 25000L, 3)
        assertTrue(idleUntil { AdProvider.intersAllPool.isAdReady })
        // A tap counts only 500 ms after the last one (and after the clock's start).
        val tap = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.recycleHome.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_click).performClick()
        }

        tap()
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(PlayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Its paid event, logged by the screen with the Firebase ids.
        assertEquals(1, paidShows())
        assertTrue(events("custom_roas").any { "fid=fid-1" in it && "fsid=42" in it })
        assertTrue(events("screen_view").any { "CategoryScreen" in it })

        // The pool has an ad ready again. Within the interval, the second tap still starts the
        // next screen but adds no paid event.
        assertTrue(idleUntil { AdProvider.intersAllPool.isAdReady })
        tap()
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(1, paidShows())
    }

    // App-open

    @Test
    fun anAppOpenAdShowsOnReturningToHomeButNotOverTheSplash() {
        // Loads one app-open ad, then makes every later load fail, so any impression must come
        // from that ad.
        AppOpenManager.loadAds(RuntimeEnvironment.getApplication())
        assertTrue(idleUntil { events("app_resume_loaded").isNotEmpty() })
        StandInAds.failLoads = true

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(0, appComesBack())
        splash.destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // After the splash is destroyed and Home is up, the same kind of return shows the ad once.
        assertEquals(1, appComesBack())
    }

    /** What ProcessLifecycleOwner tells the manager when the app returns to the front. */
    private fun appComesBack(): Int {
        // Sends ON_START straight to the manager rather than moving the process lifecycle, then
        // counts every impression logged so far in the test.
        AppOpenManager.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
        idleUntil(600) { false }
        return events("app_open_manager_impression").size
    }
}
