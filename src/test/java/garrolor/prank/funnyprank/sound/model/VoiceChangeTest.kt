/*
 * Tests the stored list of voice changes kept through VoiceChange's companion functions.
 * AppPreferences is initialised before each test. New entries go to the front, names are checked
 * and renamed with a .wav ending, and a delete takes away one matching entry. In the delete test,
 * entries that are otherwise equal are told apart by their path.
 */
package garrolor.prank.funnyprank.sound.model

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VoiceChangeTest {

    @Before
    fun setUp() {
        AppPreferences.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun storedListKeepsNewestFirstAndRenamesWithWavExtension() {
        assertEquals("Prank Sound", RuntimeEnvironment.getApplication().getString(R.string.app_name))
        VoiceChange.addVoiceChange(VoiceChange("first.wav", "ic_robot", 3, "/files/first.wav", "00:03"))
        VoiceChange.addVoiceChange(VoiceChange("second.wav", "ic_duck", 5, "/files/second.wav", "00:05"))

        val list = VoiceChange.getVoiceChange()
        assertEquals(listOf("second.wav", "first.wav"), list.map { it.name })
        assertEquals(5, list[0].duration)
        assertTrue(VoiceChange.checkName("first.wav"))
        // checkName matches the full stored name, so the bare name without its extension is not
        // reported.
        assertFalse(VoiceChange.checkName("first"))

        // list[1] is the older entry; the new name gets .wav added and keeps its place in the
        // list.
        VoiceChange.updateName(list[1], "renamed")
        assertEquals(listOf("second.wav", "renamed.wav"), VoiceChange.getVoiceChange().map { it.name })
    }

    @Test
    fun deleteRemovesOnlyTheLastMatchingEntry() {
        val take = VoiceChange("take.wav", "ic_alien", 2, "/files/take.wav", "00:02")
        val other = VoiceChange("take.wav", "ic_alien", 2, "/other/take.wav", "00:02")
        VoiceChange.addVoiceChange(take)
        VoiceChange.addVoiceChange(other)
        VoiceChange.addVoiceChange(take)

        // The list is [take, other, take], newest first. The match nearest the end (the oldest)
        // goes, leaving [take, other].
        VoiceChange.deleteVoiceChange(take)

        assertEquals(listOf("/files/take.wav", "/other/take.wav"), VoiceChange.getVoiceChange().map { it.pathVoice })
    }
}
