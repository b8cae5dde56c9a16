package garrolor.prank.funnyprank.sound

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import garrolor.prank.funnyprank.sound.data.AppPreferences
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The start command (not a test: surefire's default includes leave it out): runs the app from the
 * manifest's launcher activity, lets the main looper run with real time, follows every activity
 * the app starts by itself until none comes for start.wait ms or a system screen comes (it waits
 * for the user), writes a PNG of each screen to target/screens/ and prints the route.
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * How many milliseconds may pass without a new activity before the route counts as ended.
     * Override it with -Dstart.wait.
     */
    private val wait = System.getProperty("start.wait", "6000").toLong()

    /** A first run: Splash, then Language. */
    @Test
    fun firstRun() = start("first")

    /** A later run, the first one marked done as the language screen leaves it: Splash, then Main. */
    @Test
    fun laterRun() {
        AppPreferences.isFirstOpenApp = false
        AppPreferences.isFirstSettingLanguage = false
        start("later")
    }

    private fun start(run: String) {
        // The host's part: a connection (a port listening on this machine) and the media decoder.
        val online = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        System.setProperty("network.probe.host", online.inetAddress.hostAddress)
        System.setProperty("network.probe.port", online.localPort.toString())
        // Every media file reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        File("target/screens").mkdirs()

        val screens = mutableListOf<String>()
        val stack = mutableListOf<ActivityController<out Activity>>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            // The screen on top pauses before the next one is created, as it would on a device.
            stack.lastOrNull()?.pause()
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val next = Robolectric.buildActivity(type, intent).setup()
            // This iterates a copy because entries are removed inside the loop. Older screens that
            // are finishing, or all of them when the intent clears the task, are destroyed; the
            // others only stop.
            for (older in stack.toList()) {
                if (older.get().isFinishing || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    older.stop().destroy()
                    stack.remove(older)
                } else older.stop()
            }
            stack += next
            // The screenshot below is taken after this wait. It shows the screen as it was when
            // the next start came or when the wait ran out.
            intent = runUntilNextStart()
            val name = type.simpleName.removeSuffix("Activity")
            screens += name
            shoot(next.get(), "target/screens/$run-${screens.size}-$name.png")
            // A system screen (the permission dialog) is the user's to answer.
            if (intent != null && intent.component?.packageName != app.packageName) {
                screens += "system: " + intent.action
                intent = null
            }
        }
        println("Screens ($run run): " + screens.joinToString(" -> ") + "; PNGs in target/screens/")
        online.close()
    }

    /** Runs the main looper, its clock moving with real time, until the app starts an activity. */
    private fun runUntilNextStart(): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        // The deadline is fixed on entry, so the wait counts from this screen's start and not from
        // the last message the looper ran.
        val end = System.currentTimeMillis() + wait
        var clock = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            // This advances the looper clock by exactly the real time elapsed since the last step,
            // so delayed messages fire at their real deadlines.
            looper.idleFor(Duration.ofMillis(now - clock))
            clock = now
            // nextStartedActivity consumes the intent, so each start is seen only once.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun shoot(activity: Activity, path: String) {
        val decor = activity.window.decorView
        // The bitmap is sized from the laid-out decor view; at xhdpi (2 px per dp) a 360 dp width
        // gives 720 px. A zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
