/*
 * Checks the notification path end to end with Robolectric. With POST_NOTIFICATIONS granted,
 * MainActivity starts NotifyService. That service posts a notification whose air-horn button opens
 * SplashActivity, and the splash then opens PlayActivity carrying the "air_horn_1" sound. When the
 * permission is refused, MainActivity starts no service. Each step feeds the next: the intent the
 * app recorded is taken from the shadow and run by hand to drive the following component.
 */
package garrolor.prank.funnyprank.sound.ui.noti

import com.fenvano.ads.idleUntil
import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.ui.activity.MainActivity
import garrolor.prank.funnyprank.sound.ui.activity.PlayActivity
import garrolor.prank.funnyprank.sound.ui.activity.SplashActivity
import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun grantedMainPostsTheNotificationWhoseAirHornPlaysTheFirstAirHornSound() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Taking the next started service also removes it from the shadow's queue, so this intent
        // is then used to build the service by hand.
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(NotifyService::class.java.name, serviceIntent.component!!.className)
        Robolectric.buildService(NotifyService::class.java, serviceIntent).create()

        val manager = app.getSystemService(NotificationManager::class.java)
        // Looks up the notification by the id the service posts it under; a missing post fails on
        // the channel read below.
        val notification = shadowOf(manager).getNotification(1555)
        assertEquals("notify", notification.channelId)
        assertEquals("notify", manager.getNotificationChannel("notify").id)

        // Inflating the RemoteViews into a real view tree gives a button that can be clicked. The
        // click sends the button's pending intent, which then appears as the next started
        // activity.
        val views = notification.contentView.apply(app, FrameLayout(app))
        views.findViewById<View>(R.id.btn_air).performClick()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)

        // Set before the splash is set up, so it reads this value as it starts.
        AppPreferences.isFirstOpenApp = false
        Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        // The splash moves on only after a delay, so this waits, up to the 10000 limit, for it to
        // start an activity, and fails if it never does.
        assertTrue(idleUntil(10000) { shadowOf(app).peekNextStartedActivity() != null })
        val play = shadowOf(app).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        assertEquals("air_horn_1", play.getParcelableExtra<Sound>("Sound")!!.sound)
    }

    @Test
    fun refusedPermissionLeavesTheServiceUnstarted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Passes -1, which is PackageManager.PERMISSION_DENIED, as the user's answer to the exact
        // request the activity made.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertNull(shadowOf(app).nextStartedService)
    }
}
