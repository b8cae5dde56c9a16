/*
 * Checks the outcome of RecordActivity's RECORD_AUDIO request. setUp clicks record, which must
 * raise the activity's requestingPermission flag, and answer records the user's choice with the
 * system, delivers it through onRequestPermissionsResult and requires the flag to be cleared. A
 * grant must start recording with Re-record shown and no permission dialog. A refusal must show
 * the dialog tagged DiscardVoiceDialog and keep Re-record hidden.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import garrolor.prank.funnyprank.sound.R
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** BaseActivity's permission result, through RecordActivity's request for RECORD_AUDIO. */
@RunWith(RobolectricTestRunner::class)
class RecordPermissionTest {
    private lateinit var controller: ActivityController<RecordActivity>
    private lateinit var activity: RecordActivity

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(RecordActivity::class.java).setup()
        activity = controller.get()
        // Gets past the click guard so the record click below reaches the permission request.
        idle()
        activity.binding.btnRecord.performClick()
        // Asserted here so that both tests start from a pending request.
        assertTrue(activity.requestingPermission)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /** The user's answer: the system records it, then the activity gets the result. */
    private fun answer(granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The system's permission state is set to match the answer before the callback reads it.
        if (granted) app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        else app.denyPermissions(Manifest.permission.RECORD_AUDIO)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
        // The flag must be cleared whichever way the user answers.
        assertFalse(activity.requestingPermission)
    }

    @Test
    fun grantedPermissionStartsTheRecording() {
        answer(granted = true)
        assertEquals(activity.getString(R.string.recording), activity.binding.tvStatus.text.toString())
        assertEquals(View.VISIBLE, activity.binding.btnReRecord.visibility)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DiscardVoiceDialog"))
    }

    @Test
    fun refusedPermissionShowsThePermissionDialogInstead() {
        answer(granted = false)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DiscardVoiceDialog"))
        assertEquals(View.GONE, activity.binding.btnReRecord.visibility)
    }
}
