/*
 * Checks that the application's Remote Config fetch, once its completion runs on the main looper,
 * overwrites values already stored in AppPreferences with the configured ones.
 */
package garrolor.prank.funnyprank.sound

import android.os.Looper
import garrolor.prank.funnyprank.sound.data.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarroLorApplicationTest {

    @Test
    fun remoteConfigValuesReplaceTheStoredPreferencesOnceTheFetchCompletes() {
        // Stored values that differ from res/xml/remote_config_defaults.xml.
        AppPreferences.stepFirst = "intro"
        AppPreferences.intersInterval = 1
        AppPreferences.playingCollapsBannerMode = false
        AppPreferences.safeForOtherIntersTimeout = 2L

        // Running the queued main-thread work lets the fetch's completion write its values before
        // they are read back.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("all", AppPreferences.stepFirst)
        assertEquals(15000, AppPreferences.intersInterval)
        assertEquals(true, AppPreferences.playingCollapsBannerMode)
        assertEquals(15000L, AppPreferences.safeForOtherIntersTimeout)
    }
}
