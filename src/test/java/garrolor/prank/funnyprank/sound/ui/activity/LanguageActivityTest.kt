package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvano.ads.idleUntil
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the screens as the app does: each started intent is built into its activity. */
fun <A : Activity> next(type: Class<A>): A {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    assertTrue(idleUntil(20000) { app.peekNextStartedActivity() != null })
    val intent: Intent = app.nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The native ad's view in a screen's container once the ad is shown in it. */
fun adShownIn(container: View) = container.findViewById<View>(R.id.native_ad_view).visibility == View.VISIBLE

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    // The splash goes on to the first-run screens with a connection: its probe asks a port here.
    private val probe = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    @Before
    fun setUp() {
        System.setProperty("network.probe.port", probe.localPort.toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        StandInAds.failLoads = false
        AdProvider.nativeLanguageAdPool.release()
        AdProvider.nativeOBAdPool.release()
        probe.close()
    }

    private fun pick(activity: LanguageActivity, name: String) {
        val list = activity.binding.recycleView
        idleUntil { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == name }
        row.performClick()
    }

    @Test
    fun aFirstRunPicksALanguageAndTheIntroSpeaksIt() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val language = next(LanguageActivity::class.java)
        assertEquals(View.INVISIBLE, language.binding.btnBack.visibility)
        assertTrue(idleUntil { adShownIn(language.binding.containerAdsNative) })

        pick(language, "Spanish")
        language.binding.btnApply.performClick()

        assertEquals("es", AppPreferences.lang)
        val intro = next(IntroActivity::class.java)
        assertEquals("Empezar", intro.binding.btnStartLeft.text)
    }
}
