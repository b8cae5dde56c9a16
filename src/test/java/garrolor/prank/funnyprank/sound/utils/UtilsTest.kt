package garrolor.prank.funnyprank.sound.utils

import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun countdownTextIsMinutesAndSeconds() {
        // The labels PlayActivity starts from for its 5 s, 1 m and 2 m delays, and a step down.
        assertEquals("00:05", Utils.convertSecondToTime(5))
        // 60 seconds carries into the minutes.
        assertEquals("01:00", Utils.convertSecondToTime(60))
        // Minutes and seconds are each zero-padded to two digits.
        assertEquals("00:59", Utils.convertSecondToTime(59))
        assertEquals("02:00", Utils.convertSecondToTime(120))
    }

    @Test
    fun categoryWithoutAssetFileHasNoSounds() {
        // NotifyService reads a category this way and expects an empty list when there is none.
        val category = Category().apply { id = "999" }
        // Id "999" is expected to have no asset file, so the result is an empty list rather than
        // an error.
        assertTrue(Sound.getAllSound(RuntimeEnvironment.getApplication(), category).isEmpty())
    }
}
