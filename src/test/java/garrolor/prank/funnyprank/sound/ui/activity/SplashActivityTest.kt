/*
 * Opens SplashActivity with per-test preferences and consent behaviour, then checks which screen
 * it starts next and that it starts only one. route builds the splash, waits for the first started
 * intent and requires the splash to be finishing. On a first open, AppPreferences.stepFirst picks
 * LanguageActivity or IntroActivity; later opens go to MainActivity, or to PlayActivity when a
 * Sound extra is present. The StandInAds flags make consent updates go unanswered or fail, and
 * tearDown clears them so they do not carry into later tests.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import android.content.Intent
import android.os.Looper
import com.fenvano.ads.idleUntil
import com.google.android.gms.ads.StandInAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.Sound
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Remote Config's completion writes step_first; the tests set it afterwards.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // These flags are shared across tests, so both are reset after each one.
        StandInAds.unansweredConsentUpdates = false
        StandInAds.failConsentUpdates = false
    }

    /** Opens the splash and returns the activity it moves on to (offline here, so without an ad). */
    private fun route(intent: Intent = Intent(app, SplashActivity::class.java), ms: Long = 5000): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is captured inside the
        // condition while it is being polled.
        assertTrue(idleUntil(ms) { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        // The splash must also close itself when it moves on.
        assertTrue(splash.isFinishing)
        return next!!
    }

    @Test
    fun firstOpenGoesToLanguageOrToIntroByStepFirst() {
        // The empty value, all and language each route to LanguageActivity; only intro goes to
        // IntroActivity.
        for (step in listOf("", "all", "language")) {
            AppPreferences.stepFirst = step
            assertEquals(LanguageActivity::class.java.name, route().component!!.className)
        }
        AppPreferences.stepFirst = "intro"
        assertEquals(IntroActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun laterOpenGoesToMainAndWithASoundToPlay() {
        // A later open takes the branch that leads to MainActivity.
        AppPreferences.isFirstOpenApp = false
        assertEquals(MainActivity::class.java.name, route().component!!.className)

        val sound = Sound("Air horn", "air_horn_1", "", "1")
        val play = route(Intent(app, SplashActivity::class.java).putExtra("Sound", sound))
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        // The same Sound extra is forwarded to the player, and isSplash is set to true.
        assertEquals("air_horn_1", play.getParcelableExtra<Sound>("Sound")!!.sound)
        assertTrue(play.getBooleanExtra("isSplash", false))
    }

    @Test
    fun consentTimeOutMovesOnWhenNoConsentAnswerComes() {
        StandInAds.unansweredConsentUpdates = true
        val started = System.currentTimeMillis()
        val next = route(ms = 20000)
        // Measured from before route, so the splash waited at least 15000 ms for an answer before
        // moving on.
        assertTrue(System.currentTimeMillis() - started >= 15000)
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        // The queue is empty, so no second screen was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aConsentFormAnsweredAfterTheTimeOutOpensNoSecondScreen() {
        StandInAds.unansweredConsentUpdates = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(idleUntil(20000) { shadowOf(app).nextStartedActivity != null })
        // The user answers the form only now, without giving consent.
        SplashActivity.showConsentFormIfRequired(splash)
        // The condition never holds, which gives any late start time to appear before the check.
        idleUntil(1000) { false }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aReturningUserWhoseConsentUpdateFailsGetsOneScreen() {
        AppPreferences.isFirstOpenApp = false
        StandInAds.failConsentUpdates = true
        assertEquals(MainActivity::class.java.name, route().component!!.className)
        idleUntil(1000) { false }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
