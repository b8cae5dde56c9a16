/*
 * Drives RecordActivity under Robolectric through its record, pause, resume, re-record, permission
 * and Next paths, checking the status text, the duration label, button visibility and the
 * MediaRecorder shadow's state. The activity's private recorder field is read by reflection, so a
 * null there means no recorder is held. The Mic shadow is switched on per test with @Config and
 * makes start or stop throw through two shared companion flags, which tearDown resets. Duration
 * moves either with time on the main looper or through tick. Next hands off to
 * ChangeVoiceActivity, whose result comes back through answerFromChangeVoice; the take it reads is
 * written by supplyTake.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.VoiceChange
import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenvano.ads.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<RecordActivity>
    private lateinit var activity: RecordActivity

    @Before
    fun setUp() {
        AppPreferences.init(app)
        // setup() runs create, start and resume in one go, so the activity is already on screen
        // when each test begins.
        controller = Robolectric.buildActivity(RecordActivity::class.java).setup()
        activity = controller.get()
        // Gets past the one-second click guard so the first click in a test is not swallowed.
        idle()
    }

    @After
    fun tearDown() {
        // These companion flags belong to the class, not to one test, so they are cleared before
        // the next test builds a recorder.
        Mic.busy = false
        Mic.noAudioYet = false
        // Some tests destroy the controller themselves, and a destroyed activity cannot be paused
        // again.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * The device's microphone: start fails while another app holds it (busy); stop throws as the
     * platform's does on a recorder that never started, or while no audio has come (noAudioYet).
     */
    @Implements(MediaRecorder::class)
    class Mic : ShadowMediaRecorder() {
        companion object {
            var busy = false
            var noAudioYet = false
            /**
             * Holds every thread that called getMaxAmplitude. Reads may come from any thread, so
             * each access synchronizes on the set itself.
             */
            val readers = mutableSetOf<Thread>()
        }

        @Implementation
        override fun start() {
            if (busy) throw RuntimeException("start failed.")
            super.start()
        }

        @Implementation
        override fun stop() {
            // This check runs before the noAudioYet check, so stopping a recorder that never
            // started throws IllegalStateException even when noAudioYet is set.
            if (state != ShadowMediaRecorder.STATE_RECORDING) throw IllegalStateException()
            if (noAudioYet) throw RuntimeException("stop failed.")
            super.stop()
        }

        @Implementation
        protected fun getMaxAmplitude(): Int {
            // Records the calling thread before answering. The constant 1000 gives the waveform a
            // non-zero level.
            synchronized(readers) { readers += Thread.currentThread() }
            return 1000
        }
    }

    // Also moves the clock past the record and next buttons' one-second click guard.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /**
     * Reads the activity's private recorder field by reflection and returns null while no recorder
     * is held.
     */
    private fun recorder(): MediaRecorder? = ReflectionHelpers.getField(activity, "recorder")

    /**
     * Fails with a NullPointerException when no recorder is held, so call it only while a take
     * exists.
     */
    private fun recorderState() = shadowOf(recorder()!!).state

    private fun status() = activity.binding.tvStatus.text.toString()

    private fun string(id: Int) = activity.getString(id)

    /** The permission request answered as the user does, through the activity's result path. */
    private fun answerPermission(grant: Boolean) {
        // The most recent requestPermissions call the shadow saw; it must ask for RECORD_AUDIO
        // alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The permission is granted before the callback runs, so the activity's own permission
        // check agrees with the result it receives.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Robolectric shows no system dialog, so the answer is delivered by calling the activity's
        // callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    /** One tick of the recording's duration timer, as its Timer thread runs it. */
    private fun tick() = activity.DurationUpdateTask().run()

    /** The microphone's part: Robolectric's MediaRecorder writes no file, so the take is a 2 s PCM WAV. */
    private fun supplyTake() {
        // Two seconds × 44100 samples per second × 2 bytes per 16-bit mono sample = 176400 data
        // bytes.
        val bytes = 2 * 44100 * 2
        // A 44-byte header followed by the data. RIFF fields are little-endian, and allocate
        // leaves the samples at zero, which is silence.
        val wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8: 36 + 176400 = 176436. The fmt chunk is 16
        // bytes: PCM format 1, 1 channel, 44100 Hz, a byte rate of 88200, a block align of 2 and
        // 16 bits per sample.
        wav.put("RIFF".toByteArray()).putInt(36 + bytes).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(44100).putInt(44100 * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(bytes)
        // This is the same path the recorder is given as its output path, which the first test
        // asserts.
        File(app.cacheDir, "temp_record.wav").writeBytes(wav.array())
        // Every media player data source now reports 2000 ms, matching the two seconds of data.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    /** Opens the voice changer Next launched, lets [act] answer there, and hands its result back. */
    private fun answerFromChangeVoice(act: (ChangeVoiceActivity) -> Unit) {
        // nextStartedActivityForResult removes the entry it returns, so each hand-off can be read
        // only once.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChangeVoiceActivity::class.java.name, started.intent.component!!.className)
        // Built from the intent RecordActivity started, so the voice changer sees the extras it
        // was given.
        val voice = Robolectric.buildActivity(ChangeVoiceActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        act(voice.get())
        val done = voice.get()
        // Waits up to 10 s for the voice changer to finish, because its answer may finish the
        // screen only after queued work runs.
        assertTrue(idleUntil(10000) { done.isFinishing })
        // Passes the voice changer's result code and data into RecordActivity, matched to the
        // request by the started intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        voice.pause().stop().destroy()
    }

    @Test
    fun grantedRecordingPausesResumesAndGoesOnToTheVoiceChanger() {
        activity.binding.btnRecord.performClick()
        // Without the permission, the first click only asks for it; no recorder exists yet.
        assertNull(recorder())
        answerPermission(grant = true)

        assertEquals(string(R.string.recording), status())
        assertEquals(View.VISIBLE, activity.binding.audioRecord.visibility)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderState())
        assertEquals(File(app.cacheDir, "temp_record.wav").path, shadowOf(recorder()!!).outputPath)
        // The recording's own timer counts whole seconds on the screen.
        assertTrue(idleUntil(5000) { activity.binding.tvTime.text == "00:02/00:30" })

        // A second click during recording pauses the take.
        activity.binding.btnRecord.performClick()
        assertEquals(string(R.string.pause), status())
        // A tick while paused leaves the label at 00:02.
        tick()
        assertEquals("00:02/00:30", activity.binding.tvTime.text.toString())
        // Gets past the click guard again before the resume click.
        idle()
        activity.binding.btnRecord.performClick()
        assertEquals(string(R.string.recording), status())

        // The shadow recorder never writes its output path, so the take file and the player
        // duration are put in place before Next.
        supplyTake()
        val take = recorder()
        activity.binding.btnNext.performClick()
        // Next stops and releases the take and resets the label and status before it hands off.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(take!!).state)
        assertEquals("00:00/00:30", activity.binding.tvTime.text.toString())
        assertEquals(string(R.string.record_here), status())

        // Re-record there: a new take starts here at once, with its waveform and Next.
        answerFromChangeVoice { it.binding.btnReRecord.performClick() }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderState())
        assertEquals(string(R.string.recording), status())
        assertEquals(View.VISIBLE, activity.binding.audioRecord.visibility)
        assertEquals(View.VISIBLE, activity.binding.btnNext.visibility)

        // Saving there closes this screen; the saved voice is listed.
        repeat(2) { tick() }
        // Moves past the click guard so the Next click counts.
        idle()
        activity.binding.btnNext.performClick()
        answerFromChangeVoice { voice ->
            voice.binding.btnSave.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            (voice.supportFragmentManager.findFragmentByTag("RenameDialog") as DialogFragment)
                .requireDialog().findViewById<View>(R.id.btn_save).performClick()
        }
        assertTrue(activity.isFinishing)
        // The first voice saved into an empty list is named Voice 1.wav.
        assertEquals("Voice 1.wav", VoiceChange.getVoiceChange().single().name)
    }

    @Test
    fun refusedPermissionOffersToAskAgainThenTheSettingsPage() {
        activity.binding.btnRecord.performClick()
        answerPermission(grant = false)
        // A refusal leaves no recorder and returns the status to its idle text.
        assertNull(recorder())
        assertEquals(string(R.string.record_here), status())

        // While the system still lets the app ask, Allow asks again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        // Kept so the next assertion can show that Allow made a new request, not the old one.
        val first = shadowOf(activity).lastRequestedPermission
        // The refusal opened this dialog, which holds the Allow button.
        val dialog = activity.supportFragmentManager.findFragmentByTag("DiscardVoiceDialog") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btn_allow).performClick()
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)
        // A second refusal brings the dialog back for the settings-page case below.
        answerPermission(grant = false)

        // Once it does not, Allow opens the app's settings page.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false)
        val again = activity.supportFragmentManager.findFragmentByTag("DiscardVoiceDialog") as DialogFragment
        again.requireDialog().findViewById<View>(R.id.btn_allow).performClick()
        // The settings page is started for a result.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The package URI points the details page at this app.
        assertEquals("package:${app.packageName}", settings.dataString)
        assertNull(recorder())
    }

    @Test
    fun recordingStopsByItselfAtThirtySeconds() {
        // Granted up front, so the record click starts recording without a request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.binding.btnRecord.performClick()
        val take = recorder()!!
        // Thirty ticks reach the 30 s limit, but the recorder keeps running; it stops only on the
        // tick after the limit.
        repeat(30) { tick() }
        assertEquals("00:30/00:30", activity.binding.tvTime.text.toString())
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(take).state)

        tick()

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(take).state)
        assertEquals(string(R.string.success_record), status())
        // The label stays at the limit after the stop.
        assertEquals("00:30/00:30", activity.binding.tvTime.text.toString())
        // The finished take is kept for Next; the record button no longer restarts it.
        idle()
        activity.binding.btnRecord.performClick()
        // After a finished take, the record button creates no new recorder.
        assertNull(recorder())

        // Re-record resets the screen for a new take.
        activity.binding.btnReRecord.performClick()
        assertEquals("00:00/00:30", activity.binding.tvTime.text.toString())
        assertEquals(string(R.string.record_here), status())
        // Next stays hidden until a new take exists.
        assertEquals(View.GONE, activity.binding.btnNext.visibility)
    }

    @Test
    fun nextBeforeTwoSecondsKeepsRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.binding.btnRecord.performClick()
        // One tick is one second, under the two seconds Next requires.
        tick()

        activity.binding.btnNext.performClick()

        // Null means Next started nothing.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderState())
        assertEquals("00:01/00:30", activity.binding.tvTime.text.toString())
    }

    @Test
    @Config(shadows = [Mic::class])
    fun aBusyMicrophoneLetsTheUserRecordAgainAndLeave() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With busy set, start throws, and the activity ends up holding no recorder.
        Mic.busy = true
        activity.binding.btnRecord.performClick()
        assertNull(recorder())

        // Re-record is still reachable after the failed start and returns to the idle status.
        activity.binding.btnReRecord.performClick()
        assertEquals(string(R.string.record_here), status())
        Mic.busy = false
        // Gets past the click guard before trying again.
        idle()
        activity.binding.btnRecord.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderState())
        // Destroyed here while recording, so the activity tears down a live recorder with Mic in
        // place; tearDown then skips it because isDestroyed is true.
        controller.pause().stop().destroy()
    }

    @Test
    @Config(shadows = [Mic::class])
    fun theWaveformReadsTheMicrophoneOnlyOnTheMainThread() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The set outlives each test, so it is emptied before this test's reads are collected.
        synchronized(Mic.readers) { Mic.readers.clear() }
        activity.binding.btnRecord.performClick()
        // Waits up to 2 s for at least one amplitude read after recording starts.
        assertTrue(idleUntil(2000) { synchronized(Mic.readers) { Mic.readers.isNotEmpty() } })
        activity.binding.btnReRecord.performClick()
        // The condition never holds, which leaves time for any read from another thread to land in
        // the set before the check.
        idleUntil(300) { false }
        // Only the main looper's thread may have read the amplitude.
        assertEquals(setOf(Looper.getMainLooper().thread), synchronized(Mic.readers) { Mic.readers.toSet() })
    }

    @Test
    @Config(shadows = [Mic::class])
    fun reRecordOrLeavingRightAfterTheStartKeepsTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every stop now throws a RuntimeException, as a recorder does before audio arrives.
        Mic.noAudioYet = true
        activity.binding.btnRecord.performClick()
        val take = recorder()!!
        // Re-record right after the start survives the throwing stop, releases the take and resets
        // the status.
        activity.binding.btnReRecord.performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(take).state)
        assertEquals(string(R.string.record_here), status())

        // Gets past the click guard before recording again.
        idle()
        activity.binding.btnRecord.performClick()
        assertEquals(string(R.string.recording), status())
        controller.pause().stop().destroy()
        // Destroying the activity while stop still throws leaves no recorder behind.
        assertNull(recorder())
    }
}
