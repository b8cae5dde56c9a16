package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.LanguageItem
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.idleUntil
import com.google.android.gms.ads.StandInAds
import java.net.InetAddress
import java.time.Duration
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opens the screens as the app does: the next screen started (not a system request such as the
 * permission one) is built into its activity.
 */
fun <A : Activity> next(type: Class<A>): A = opened(type).get()

fun <A : Activity> opened(type: Class<A>): ActivityController<A> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    // Started intents are taken one at a time; those with no component, such as a permission
    // request, are dropped until a screen of this app appears or 20000 ms pass.
    assertTrue(idleUntil(20000) { intent = app.nextStartedActivity?.takeIf { it.component != null }; intent != null })
    // Fails if another screen was started first, rather than building the wrong activity.
    assertEquals(type.name, intent!!.component!!.className)
    return launch(type, intent)
}

/**
 * Top-level, so it outlives a single test; closeScreens empties it after each one.
 */
private val screens = mutableListOf<ActivityController<*>>()

/** Starts a screen; closeScreens() ends it, so no screen of one test listens in the next. */
fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): ActivityController<A> =
    Robolectric.buildActivity(type, intent).setup().also { screens += it }

fun closeScreens() {
    // A screen that already finished itself may reject these lifecycle calls; runCatching keeps
    // one failure from leaving the others open.
    screens.forEach { runCatching { it.pause().stop().destroy() } }
    screens.clear()
}

/** The native ad's view in a screen's container once the ad is shown in it. */
fun adShownIn(container: View) = container.findViewById<View>(R.id.native_ad_view).visibility == View.VISIBLE

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    // The splash goes on to the first-run screens with a connection: its probe asks a port here.
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    @Before
    fun setUp() {
        // Set before any splash starts, so its probe finds this test's own socket listening.
        System.setProperty("network.probe.port", probe.localPort.toString())
        shadowOf(Looper.getMainLooper()).idle()
        // The splash ad's safe window ends at once, not in a later test class.
        AppPreferences.safeForOtherIntersTimeout = 0
    }

    @After
    fun tearDown() {
        closeScreens()
        // A load still running (the next start's) ends here, not in the next test.
        idleUntil { !AdProvider.nativeLanguageAdPool.isAdLoading && !AdProvider.nativeOBAdPool.isAdLoading }
        StandInAds.failLoads = false
        // Emptied, so the next test's screens load their own ads.
        AdProvider.nativeLanguageAdPool.release()
        AdProvider.nativeOBAdPool.release()
        // Closed last, after the loads that may still probe the network have ended.
        probe.close()
    }

    private fun pick(activity: LanguageActivity, name: String) {
        val list = activity.binding.recycleView
        val position = LanguageItem.getListLanguage().indexOfFirst { activity.getString(it.languageResource) == name }
        list.scrollToPosition(position)
        // A row scrolled to has no view holder until the list lays it out.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Confirms the row at that position shows the name, so the list's order matches
        // getListLanguage's.
        assertEquals(name, row.findViewById<TextView>(R.id.tv_name).text)
        row.performClick()
    }

    @Test
    fun aFirstRunPicksALanguageAndTheIntroSpeaksIt() {
        launch(SplashActivity::class.java)
        val language = next(LanguageActivity::class.java)
        // INVISIBLE, not GONE: on a first run the back button keeps its space but cannot be used.
        assertEquals(View.INVISIBLE, language.binding.btnBack.visibility)
        assertTrue(idleUntil { adShownIn(language.binding.containerAdsNative) })

        pick(language, "Spanish")
        language.binding.btnApply.performClick()

        assertEquals("es", AppPreferences.lang)
        val intro = next(IntroActivity::class.java)
        // The intro's start button in Spanish shows the chosen locale was applied, not just saved.
        assertEquals("Empezar", intro.binding.btnStartLeft.text)
    }

    @Test
    fun settingsLanguageRestartsIntoMainInTheNewLanguage() {
        AppPreferences.isFirstSettingLanguage = false
        val main = launch(MainActivity::class.java).get()
        main.binding.navigation.selectedItemId = R.id.navigation_setting
        // A second on: the button takes no taps within 500 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.btn_language).performClick()
        val language = next(LanguageActivity::class.java)
        assertEquals(View.VISIBLE, language.binding.btnBack.visibility)

        pick(language, "German")
        language.binding.btnApply.performClick()

        assertEquals("de", AppPreferences.lang)
        val restarted = next(MainActivity::class.java)
        // Exactly these flags: the restart clears the old task instead of stacking a second Main.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restarted.intent.flags)
        assertEquals("Startseite", restarted.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun withStepFirstLanguageApplyGoesToMainAndTheNextStartSkipsTheFirstRun() {
        AppPreferences.stepFirst = "language"
        launch(SplashActivity::class.java)
        val language = next(LanguageActivity::class.java)
        assertTrue(idleUntil { adShownIn(language.binding.containerAdsNative) })
        language.binding.btnApply.performClick()
        next(MainActivity::class.java)
        // What the splash reads to send the next start straight to Main.
        assertFalse(AppPreferences.isFirstOpenApp)
    }

    @Test
    fun whenTheNativeAdsFailTheFirstRunStillGoesOn() {
        StandInAds.failLoads = true
        launch(SplashActivity::class.java)
        val language = next(LanguageActivity::class.java)
        language.binding.btnApply.performClick()
        val intro = next(IntroActivity::class.java)
        // Waits for the failure, so the tap below does not race a load that is still running.
        assertTrue(idleUntil { AdProvider.nativeOBAdPool.status == AdStatus.Failure })
        intro.binding.btnStartLeft.performClick()
        next(MainActivity::class.java)

        assertFalse(adShownIn(language.binding.containerAdsNative))
        assertFalse(adShownIn(intro.binding.containerAdsNative))
    }
}
