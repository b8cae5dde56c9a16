/*
 * Exercises the create tab of MainActivity: its list of saved voices, the rename and delete
 * dialogs reached through each row's more popup, playing a row in PlayActivity, the empty state
 * with its create button, and a rename dialog across a recreate. setUp writes two 44-byte files,
 * registers both with VoiceChange and then selects the create tab. tab looks the fragment up in
 * the container on every use, so it finds the current fragment after a recreate. more drives a
 * row's popup and returns the dialog shown under the given tag.
 */
package garrolor.prank.funnyprank.sound.ui.fragment

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.ui.activity.MainActivity
import garrolor.prank.funnyprank.sound.ui.activity.PlayActivity
import garrolor.prank.funnyprank.sound.ui.activity.RecordActivity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CreateSoundFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var files: List<File>

    @Before
    fun setUp() {
        AppPreferences.init(app)
        // Each saved voice goes to the top of the list.
        files = listOf("Voice 2.wav", "Voice 1.wav").map { name ->
            File(app.filesDir, name).apply { writeBytes(ByteArray(44)) }
                .also { VoiceChange.addVoiceChange(VoiceChange(name, "effect_robot", 2, it.absolutePath, "01/01/2024 10:00")) }
        }.reversed()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        idle()
        main.binding.navigation.selectedItemId = R.id.navigation_create
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    private val tab get() = main.supportFragmentManager.findFragmentById(R.id.frame_container) as CreateSoundFragment

    /**
     * The !! requires the row at that position to be laid out when it is read.
     */
    private fun row(position: Int): View =
        tab.binding.recycleVoice.findViewHolderForAdapterPosition(position)!!.itemView

    /** The row's more popup, then one of its entries; answers with the dialog that opens. */
    private fun more(position: Int, entry: Int, tag: String): android.app.Dialog {
        row(position).findViewById<View>(R.id.btn_more).performClick()
        // The popup is found through the application shadow's most recent popup window.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        idle()
        // requireDialog throws if the fragment under that tag has no dialog.
        return (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
    }

    @Test
    fun renamedRecordingIsListedAndPlays() {
        assertEquals(View.VISIBLE, tab.binding.viewNotEmpty.visibility)
        assertEquals(View.GONE, tab.binding.viewEmpty.visibility)
        assertEquals("Voice 1.wav", row(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("01/01/2024 10:00", row(0).findViewById<TextView>(R.id.tv_detail).text.toString())

        val rename = more(0, R.id.btn_rename, "RenameDialog")
        val name = rename.findViewById<EditText>(R.id.edt_name)
        val save = rename.findViewById<View>(R.id.btn_save)
        // The rename field shows the name without its .wav extension.
        assertEquals("Voice 1", name.text.toString())
        name.setText("")
        // An empty name disables Save.
        assertFalse(save.isEnabled)
        name.setText("Voice 2")
        // The name of another saved voice also disables Save.
        assertFalse(save.isEnabled)
        name.setText("Prank")
        save.performClick()
        idle()

        // The renamed entry keeps its place at the top of the list.
        assertEquals(listOf("Prank.wav", "Voice 2.wav"), VoiceChange.getVoiceChange().map { it.name })
        assertEquals("Prank.wav", row(0).findViewById<TextView>(R.id.tv_title).text.toString())

        // A row plays its recording in PlayActivity.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        row(0).findViewById<View>(R.id.btn_click).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        val play = Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
        val title = play.get().findViewById<TextView>(R.id.tv_title).text.toString()
        assertEquals("Prank.wav", title)
        // The player still opens the first file's original path; only the listed name changed.
        assertEquals(DataSource.toDataSource(files[0].absolutePath), shadowOf(play.get().mediaPlayer).dataSource)
        play.pause().stop().destroy()
    }

    @Test
    fun deletingTheLastRecordingBringsBackTheEmptyViewAndCreate() {
        val first = more(0, R.id.btn_delete, "DeleteDialog")
        first.findViewById<View>(R.id.btn_ok).performClick()
        idle()
        // Confirming removes the file on disk as well as the list entry.
        assertFalse(files[0].exists())
        assertEquals(listOf("Voice 2.wav"), VoiceChange.getVoiceChange().map { it.name })
        // The non-empty view stays while one recording remains.
        assertEquals(View.VISIBLE, tab.binding.viewNotEmpty.visibility)

        more(0, R.id.btn_delete, "DeleteDialog").findViewById<View>(R.id.btn_ok).performClick()
        idle()

        assertFalse(files[1].exists())
        assertTrue(VoiceChange.getVoiceChange().isEmpty())
        assertEquals(View.VISIBLE, tab.binding.viewEmpty.visibility)
        assertEquals(View.GONE, tab.binding.viewNotEmpty.visibility)
        // The adapter itself is left with no items, not just hidden behind the empty view.
        assertEquals(0, (tab.binding.recycleVoice.adapter as RecyclerView.Adapter<*>).itemCount)
        tab.binding.btnCreate.performClick()
        assertEquals(RecordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRenameDialogLeftOpenAcrossARotationDoesNotStayUpWithoutItsRecording() {
        more(0, R.id.btn_rename, "RenameDialog")
        // recreate rebuilds the activity as a configuration change does, so main must be read
        // again from the controller.
        controller.recreate()
        main = controller.get()
        idle()
        // The restored rename dialog is gone, and neither name changed.
        assertNull(main.supportFragmentManager.findFragmentByTag("RenameDialog"))
        assertEquals(listOf("Voice 1.wav", "Voice 2.wav"), VoiceChange.getVoiceChange().map { it.name })
    }
}
