package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.fenvano.ads.idleUntil
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    /**
     * Kept open for the test so the splash's connection probe finds a listener.
     */
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    @Before
    fun setUp() {
        System.setProperty("network.probe.port", probe.localPort.toString())
        // The Remote Config completion runs here first, so it cannot overwrite the settings below.
        shadowOf(Looper.getMainLooper()).idle()
        // The splash ad's safe window ends at once, not in a later test class.
        AppPreferences.safeForOtherIntersTimeout = 0
        // The first run goes from the splash straight to the onboarding.
        AppPreferences.stepFirst = "intro"
    }

    @After
    fun tearDown() {
        closeScreens()
        // A load still running (the next start's) ends here, not in the next test.
        idleUntil { !AdProvider.nativeLanguageAdPool.isAdLoading && !AdProvider.nativeOBAdPool.isAdLoading }
        // These pools are shared across tests; releasing them makes the next test load its own
        // ads.
        AdProvider.nativeLanguageAdPool.release()
        AdProvider.nativeOBAdPool.release()
        probe.close()
    }

    private fun intro(): ActivityController<IntroActivity> {
        launch(SplashActivity::class.java)
        return opened(IntroActivity::class.java).also {
            // This returns only once the native ad is shown in the onboarding's container.
            assertTrue(idleUntil { adShownIn(it.get().binding.containerAdsNative) })
        }
    }

    @Test
    fun startReachesMainAndTheNextStartSkipsTheOnboarding() {
        val intro = intro().get()
        // The pages show the onboarding pictures and turn by themselves.
        val pager = intro.binding.viewPager.getChildAt(0) as ViewPager
        val page = pager.currentItem
        assertTrue((0 until pager.childCount).all { (pager.getChildAt(it) as ImageView).drawable != null })
        // The pager turns by itself, so this waits for the next page without a swipe.
        assertTrue(idleUntil { pager.currentItem == page + 1 })
        assertFalse(intro.binding.btnStart.isShown)

        intro.binding.btnStartLeft.performClick()
        next(MainActivity::class.java)
        assertFalse(AppPreferences.isFirstOpenApp)

        // With isFirstOpenApp now false, this start skips the onboarding.
        launch(SplashActivity::class.java)
        next(MainActivity::class.java)
    }

    @Test
    fun afterAClickOnItsAdTheGuideLeadsToMain() {
        val controller = intro()
        val intro = controller.get()
        intro.binding.containerAdsNative.findViewById<View>(R.id.ad_call_to_action).performClick()
        // The ad opens outside the app; back in the onboarding the guide shows once.
        controller.pause().resume()
        assertTrue(intro.binding.viewGuide.isShown)

        intro.binding.viewGuide.performClick()
        next(MainActivity::class.java)
        assertFalse(AppPreferences.isFirstOpenApp)
    }
}
