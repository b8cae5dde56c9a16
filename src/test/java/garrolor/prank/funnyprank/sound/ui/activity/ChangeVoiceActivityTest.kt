/*
 * Tests the voice-effect screen: saving a take with an effect, renaming around taken names,
 * re-recording and discarding. Each test writes a 2 s 440 Hz tone as the recorded take, builds the
 * screen and runs the main looper for a second; tearDown closes the screen. Saved audio is read
 * back and checked by its length and by a zero-crossing frequency estimate, which measures an
 * effect's pitch shift without other decoding.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.VoiceChange
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class ChangeVoiceActivityTest {
    private val rate = 44100
    private lateinit var controller: ActivityController<ChangeVoiceActivity>
    private lateinit var activity: ChangeVoiceActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.init(app)
        // The microphone's part: a 2 s take of a 440 Hz tone, as 16-bit PCM WAV.
        val samples = ShortArray(2 * rate) { (sin(2 * PI * 440 * it / rate) * 16000).toInt().toShort() }
        // A 44-byte header plus 2 bytes per sample gives 44 + 176400 bytes; WAV fields are
        // little-endian.
        val wav = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts what follows its own field: 36 header bytes plus the data. The
        // 16-byte fmt chunk gives PCM (1), one channel, the rate, a byte rate of rate*2, block
        // align 2 and 16 bits per sample.
        wav.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { wav.putShort(it) }
        File(app.cacheDir, "temp_record.wav").writeBytes(wav.array())
        // The media player reports a 2000 ms length, matching the written take.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        controller = Robolectric.buildActivity(ChangeVoiceActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Each call advances the main looper's clock one second and runs whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /**
     * Idles first so a dialog opened by the last click is attached; the cast throws if no fragment
     * has that tag.
     */
    private fun dialog(tag: String): DialogFragment {
        idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun readWav(file: File): ShortArray {
        val bytes = file.readBytes()
        // Finds the first "data" tag by byte search (ISO-8859-1 maps each byte to one char), then
        // skips the tag and its 4-byte size. With a 44-byte header, the samples start at offset
        // 44.
        val data = String(bytes, Charsets.ISO_8859_1).indexOf("data") + 8
        val buffer = ByteBuffer.wrap(bytes, data, bytes.size - data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return ShortArray(buffer.remaining()).also { buffer.get(it) }
    }

    /** Dominant frequency by zero crossings: two per cycle. */
    private fun frequency(samples: ShortArray): Double {
        val crossings = (1 until samples.size).count { (samples[it - 1] < 0) != (samples[it] < 0) }
        // Crossings over two give cycles, divided by the length in seconds: 1760 crossings over
        // 88200 samples gives 880 / 2 s = 440 Hz.
        return crossings / 2.0 * rate / samples.size
    }

    @Test
    fun savedChipmunkVoiceIsPitchedUpAndListed() {
        // Chipmunk is the fourth effect: a pitch shift to twice the frequency at the same length.
        activity.binding.recycleEffect.findViewHolderForAdapterPosition(3)!!
            .itemView.findViewById<View>(R.id.btn_click).performClick()
        // With the list empty, the name offered is Voice 1.
        assertEquals("Voice 1", save())

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("reRecord", true))
        val saved = VoiceChange.getVoiceChange().single()
        assertEquals("Voice 1.wav", saved.name)
        assertEquals("effect_chipmunk", saved.effectIcon)
        assertEquals(activity.filesDir, File(saved.pathVoice).parentFile)
        val voice = readWav(File(saved.pathVoice))
        // The length must stay within 1% of 2 s (88200 ± 441 samples), and the pitch within 10% of
        // 880 Hz.
        assertEquals(2.0 * rate, voice.size.toDouble(), rate * 0.01)
        assertEquals(880.0, frequency(voice), 880 * 0.1)
    }

    /** Saves under name (else the offered one), waits for the screen to close; answers the offer. */
    private fun save(name: String? = null): String {
        activity.binding.btnSave.performClick()
        val rename = dialog("RenameDialog").requireDialog()
        val field = rename.findViewById<EditText>(R.id.edt_name)
        val offered = field.text.toString()
        name?.let { field.setText(it) }
        rename.findViewById<View>(R.id.btn_save).performClick()
        // Polls up to 100 times, sleeping 20 ms and idling a second each time, so work outside the
        // looper gets real time. The loop stops as soon as the screen is finishing.
        for (i in 0 until 100) {
            if (activity.isFinishing) break
            Thread.sleep(20)
            idle()
        }
        return offered
    }

    @Test
    fun aSaveUnderARenamedRecordingsOldNameLeavesThatRecordingsAudio() {
        activity.binding.recycleEffect.findViewHolderForAdapterPosition(3)!!
            .itemView.findViewById<View>(R.id.btn_click).performClick()
        save("Barking Boss")
        // The Create tab's rename frees the name for the next save.
        VoiceChange.updateName(VoiceChange.getVoiceChange().single(), "Grumpy Uncle")
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(ChangeVoiceActivity::class.java).setup()
        activity = controller.get()
        idle()
        save("Barking Boss")

        // Newest first: the second save, then the renamed first one. Their separate paths and the
        // renamed file's intact 880 Hz pitch show the second save did not overwrite it.
        val (second, renamed) = VoiceChange.getVoiceChange()
        assertEquals(listOf("Barking Boss.wav", "Grumpy Uncle.wav"), listOf(second.name, renamed.name))
        assertNotEquals(renamed.pathVoice, second.pathVoice)
        assertEquals(880.0, frequency(readWav(File(renamed.pathVoice))), 880 * 0.1)
    }

    @Test
    fun reRecordReturnsOkAskingForANewTake() {
        activity.binding.btnReRecord.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("reRecord", false))
    }

    @Test
    fun backClosesOnlyAfterDiscardIsConfirmed() {
        activity.binding.btnBack.performClick()
        val discard = dialog("DiscardVoiceDialog")
        // Back only opens the confirmation; the screen stays open until OK is pressed.
        assertFalse(activity.isFinishing)

        discard.requireDialog().findViewById<View>(R.id.btn_ok).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // A discard leaves the stored list empty.
        assertTrue(VoiceChange.getVoiceChange().isEmpty())
    }

    @Test
    fun renameOffersAFreeNameAndRefusesATakenOne() {
        // One stored entry is named Voice 2.wav, and the name offered moves past it to Voice 3.
        VoiceChange.addVoiceChange(VoiceChange("Voice 2.wav", "effect_robot", 2, "/files/Voice 2.wav", "01/01/2024 10:00"))
        activity.binding.btnSave.performClick()
        val rename = dialog("RenameDialog").requireDialog()
        val name = rename.findViewById<EditText>(R.id.edt_name)
        val save = rename.findViewById<View>(R.id.btn_save)
        assertEquals("Voice 3", name.text.toString())
        assertTrue(save.isEnabled)

        name.setText("Voice 2")

        // Typing a name that matches a stored one, compared without .wav, disables Save as soon as
        // the text changes.
        assertFalse(save.isEnabled)
    }
}
