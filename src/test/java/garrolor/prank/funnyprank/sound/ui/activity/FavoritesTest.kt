/*
 * Drives the favorites flow under Robolectric. PlayActivity screens are built for a bundled sound
 * or a recorded voice, and their heart button is tapped to mark or unmark each one.
 * FavoriteActivity is then opened through MainActivity's favorite button to check which rows it
 * lists and what each row starts. The heart's state is read from the resource id its drawable was
 * created from, and rows are read only after the list is laid out at a fixed size. Marks persist
 * across screens, so the order of steps matters: marks made on Play must land before Favorites
 * opens, and a paused Favorites shows a change once it is resumed.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.model.VoiceChange
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The first entry Sound.getAllSound returns for the category with id "2"; the first and third
     * tests mark and unmark this sound.
     */
    private val sound = Sound.getAllSound(app, Category().apply { id = "2" })[0]

    @Before
    fun setUp() {
        // Drains what the app posted at start before the flags below are set.
        idle()
        AppPreferences.intersAll = false
        // Every media file reports a 2000 ms duration and no preparation delay, so PlayActivity's
        // players can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    private fun idle() {
        // Robolectric's SystemClock.sleep advances its paused clock, here past the 500 ms after
        // the clock's start in which buttons take no taps.
        SystemClock.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun play(intent: Intent) = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()

    private fun playSound() = play(Intent(app, PlayActivity::class.java).putExtra("Sound", sound))

    private fun heart(play: Activity): Int {
        val button = play.findViewById<ImageView>(R.id.btn_favorite)
        // Robolectric keeps the id a drawable was created from: ic_title_favorite means unmarked,
        // ic_title_favorite_select means marked.
        return shadowOf(button.drawable).createdFromResId
    }

    private fun tapHeart(play: Activity): Int {
        play.findViewById<View>(R.id.btn_favorite).performClick()
        return heart(play)
    }

    private fun titles(favorites: Activity): List<String> {
        val recycler = favorites.findViewById<RecyclerView>(R.id.recycle_home)
        // Without a measure and a layout at 1080 by 1920 no rows are bound, so
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.adapter!!.itemCount).map {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString()
        }
    }

    private fun openFavorites(): ActivityController<FavoriteActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.btn_favorite).performClick()
        // Main's button only queues an intent; building it into a controller, rather than an
        // activity, lets the first test pause and resume Favorites.
        return Robolectric.buildActivity(FavoriteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    @Test
    fun favouritesListSoundsAndRecordingsNewestFirstEachOpeningPlay() {
        // A fresh Play shows the empty heart, and a second Play of the same sound can mark it, so
        // the mark is stored outside the screen.
        assertEquals(R.drawable.ic_title_favorite, heart(playSound()))
        assertEquals(R.drawable.ic_title_favorite_select, tapHeart(playSound()))
        // Writes 16 bytes under filesDir so the voice's pathVoice names a file that exists.
        val take = File(app.filesDir, "take.m4a").apply { writeBytes(ByteArray(16)) }
        val voice = VoiceChange().apply { name = "My take"; effectIcon = "effect_robot"; pathVoice = take.path }
        assertEquals(R.drawable.ic_title_favorite_select, tapHeart(play(Intent(app, PlayActivity::class.java).putExtra("Voice", voice))))

        val controller = openFavorites()
        val favorites = controller.get()
        // The voice, marked last, is listed first, ahead of the sound marked before it.
        assertEquals(listOf("My take", sound.name), titles(favorites))
        assertEquals(View.GONE, favorites.findViewById<View>(R.id.view_empty).visibility)
        val rows = favorites.findViewById<RecyclerView>(R.id.recycle_home)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_click).performClick()
        // A voice row starts Play with the VoiceChange under the "Voice" extra, identified here by
        // its path.
        assertEquals(take.path, shadowOf(favorites).nextStartedActivity.getParcelableExtra<VoiceChange>("Voice")!!.pathVoice)
        SystemClock.sleep(600)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_click).performClick()
        val toPlay = shadowOf(favorites).nextStartedActivity
        assertEquals(sound.sound, toPlay.getParcelableExtra<Sound>("Sound")!!.sound)

        // Favorites is paused while the sound is unmarked on another Play; once it is resumed, its
        // list holds only the voice.
        controller.pause()
        val opened = play(toPlay)
        assertEquals(R.drawable.ic_title_favorite_select, heart(opened))
        assertEquals(R.drawable.ic_title_favorite, tapHeart(opened))
        controller.resume()
        assertEquals(listOf("My take"), titles(favorites))
    }

    @Test
    fun aLeaderboardSoundMarkedFavouriteOpensFromFavouritesAsASound() {
        // What LeaderBoardActivity hands to Play for its "Train" row.
        val train = Sound.getLeaderBoard().first { it.name == "Train" }
        // A leaderboard sound marked on Play is listed by name, reopens as a Sound carrying
        // "air_horn_7", and shows the marked heart again.
        tapHeart(play(Intent(app, PlayActivity::class.java).putExtra("Sound", train)))
        val favorites = openFavorites().get()
        assertEquals(listOf("Train"), titles(favorites))
        favorites.findViewById<RecyclerView>(R.id.recycle_home).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btn_click).performClick()
        val toPlay = shadowOf(favorites).nextStartedActivity
        assertEquals("air_horn_7", toPlay.getParcelableExtra<Sound>("Sound")!!.sound)
        assertEquals(R.drawable.ic_title_favorite_select, heart(play(toPlay)))
    }

    @Test
    fun aSecondTapOnTheSameSoundTakesItOut() {
        val play = playSound()
        tapHeart(play)
        assertEquals(R.drawable.ic_title_favorite, tapHeart(play))
        // The second tap removes the entry, so getFavoriteSound() is empty again.
        assertEquals(0, Sound.getFavoriteSound().size)
    }

    @Test
    fun anEmptyListShowsTheMarkedHintAndTryOpensTheFirstCategory() {
        val favorites = openFavorites().get()
        assertEquals(View.VISIBLE, favorites.findViewById<View>(R.id.view_empty).visibility)
        // With nothing marked, the hint is Spanned, and its single ImageSpan starts where the
        // "%%%%%%" text sits.
        val hint = favorites.findViewById<TextView>(R.id.tv_empty).text as Spanned
        val span = hint.getSpans(0, hint.length, ImageSpan::class.java).single()
        assertEquals(hint.indexOf("%%%%%%"), hint.getSpanStart(span))
        favorites.findViewById<View>(R.id.btn_try).performClick()
        val toCategory = shadowOf(favorites).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, toCategory.component!!.className)
        // Try starts CategoryActivity with the category whose id is "1", and back then finishes
        // Favorites.
        assertEquals("1", toCategory.getParcelableExtra<Category>("Category")!!.id)
        favorites.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(favorites.isFinishing)
    }
}
