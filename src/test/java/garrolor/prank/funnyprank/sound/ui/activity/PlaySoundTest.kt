/*
 * Exercises PlayActivity and the screens that lead to it under Robolectric. Home, Category and the
 * leaderboard start Play with a Sound extra, and Play is checked for playing on a hold or tap with
 * vibration, the delay popup, loop, volume keys, the rating dialog, the category strip and the
 * offline cover. Each screen is built with Robolectric.buildActivity and its lists are laid out at
 * a fixed size so rows bind. The intent each screen starts is read from its shadow and fed to the
 * next build. setUp idles before setting flags so the Remote Config defaults cannot overwrite
 * them, and it raises the music stream to its maximum so that only the volume test sees a low
 * volume.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import com.fenvano.ads.idleUntil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.StandInAds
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
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PlaySoundTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared AudioManager: setUp sets the music stream to its maximum, and the volume test
     * lowers it.
     */
    private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Before
    fun setUp() {
        // Remote Config's defaults land first; the tests then set the flags they need.
        idle()
        AppPreferences.intersAll = false
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // At full volume the low-volume warning stays hidden in the tests that do not check it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
    }

    @After
    fun tearDown() {
        // The interstitial test turns failing loads on; resetting them here lets later tests load
        // ads normally.
        StandInAds.failLoads = false
    }

    private fun idle() {
        // Advances the paused clock by 600 ms before draining the main looper, so a following tap
        // is not refused as too early.
        SystemClock.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list(activity: Activity, id: Int): RecyclerView {
        val recycler = activity.findViewById<RecyclerView>(id)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Idles after layout so that any work posted by the binding has run before rows are read.
        idle()
        return recycler
    }

    private fun tapItem(recycler: RecyclerView, index: Int, id: Int = R.id.btn_click) {
        // Clicks the given child of the row, btn_click by default, then idles so the start it
        // triggers is queued.
        recycler.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Takes the next intent the activity started from its shadow's queue.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Dispatches one MotionEvent of the given action at (10, 10), acting as a press or a release
     * on the view.
     */
    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

    /**
     * True while the activity's shadowed Vibrator is running.
     */
    private fun vibrating(activity: Activity) =
        shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating

    /**
     * Category ids are strings, and index picks within that category's list from
     * Sound.getAllSound.
     */
    private fun soundOf(category: String, index: Int = 0) =
        Sound.getAllSound(app, Category().apply { id = category })[index]

    /**
     * By default opens the first sound of category "1", then idles so Play's posted start-up work
     * has run.
     */
    private fun play(intent: Intent = Intent(app, PlayActivity::class.java).putExtra("Sound", soundOf("1"))) =
        Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get().also { idle() }

    private fun pushing(play: PlayActivity) = play.findViewById<View>(R.id.pushing).visibility

    // --- the jobs ---

    @Test
    fun aCategoryFromHomeOpensItsSoundsAndHoldingASoundPlaysIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Home's third row (index 2) opens a Category titled "Animals" whose first row plays the
        // first sound of category "3".
        tapItem(list(main, R.id.recycle_home), 2)
        val toCategory = next(main)
        assertEquals(CategoryActivity::class.java.name, toCategory.component!!.className)

        val category = Robolectric.buildActivity(CategoryActivity::class.java, toCategory).setup().get()
        assertEquals("Animals", category.findViewById<TextView>(R.id.tv_title).text)
        tapItem(list(category, R.id.recycle_home), 0)
        val toPlay = next(category)
        val sound = toPlay.getParcelableExtra<Sound>("Sound")!!
        assertEquals(soundOf("3").sound, sound.sound)

        val play = play(toPlay)
        assertEquals(sound.name, play.findViewById<TextView>(R.id.tv_title).text)
        val icon = play.findViewById<View>(R.id.img_icon)
        // Pressing the icon plays the sound, shows the pushing overlay and vibrates; releasing it
        // stops all three.
        touch(icon, MotionEvent.ACTION_DOWN)
        assertTrue(play.mediaPlayer.isPlaying)
        assertEquals(View.VISIBLE, pushing(play))
        assertTrue(vibrating(play))
        touch(icon, MotionEvent.ACTION_UP)
        assertFalse(play.mediaPlayer.isPlaying)
        assertEquals(View.GONE, pushing(play))
        assertFalse(vibrating(play))
    }

    /** Opens the delay popup and picks its [index]th time. */
    private fun delay(play: PlayActivity, index: Int) {
        // Moves the clock past the tap window so the delay button takes this click.
        SystemClock.sleep(600)
        play.findViewById<View>(R.id.btn_play_delay).performClick()
        val popup = shadowOf(app).latestPopupWindow!!
        val times = popup.contentView.findViewById<RecyclerView>(R.id.recycle_view)
        times.measure(0, 0)
        times.layout(0, 0, 600, 1400)
        // The popup lists seven times. As the tests below show, index 1 counts down from 00:05 and
        // index 0 cancels a pending delay.
        assertEquals(7, times.adapter!!.itemCount)
        times.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Picking a time closes the popup.
        assertFalse(popup.isShowing)
    }

    @Test
    fun theDelayPopupCountsDownThenPlays() {
        val play = play()
        delay(play, 1)
        val count = play.findViewById<TextView>(R.id.tv_time_count)
        assertEquals("00:05", count.text.toString())
        // The icon is disabled during the count, so a press cannot play the sound early.
        assertFalse(play.findViewById<View>(R.id.img_icon).isEnabled)

        // Within 3 s the count reads 00:03 without playing. Within 4 s more the delay ends: the
        // count clears, the label returns to "Off", the icon is enabled, and the sound plays with
        // the overlay and vibration.
        assertTrue(idleUntil(3000) { count.text.toString() == "00:03" })
        assertFalse(play.mediaPlayer.isPlaying)
        assertTrue(idleUntil(4000) { play.mediaPlayer.isPlaying })
        assertEquals("", count.text.toString())
        assertEquals("Off", play.findViewById<TextView>(R.id.tv_time).text.toString())
        assertTrue(play.findViewById<View>(R.id.img_icon).isEnabled)
        assertEquals(View.VISIBLE, pushing(play))
        assertTrue(vibrating(play))
    }

    private fun rate(star: Int?): Intent {
        // Set to 1 before each open so that this Play shows RatingUsDialog; the later play()
        // without this reset shows none.
        AppPreferences.enterPlayingScreen = 1
        val play = play()
        val dialog = play.supportFragmentManager.findFragmentByTag("RatingUsDialog") as DialogFragment
        val view = dialog.dialog!!.window!!.decorView
        // Passing null taps Rate with no star picked, and that choice leads to the store rather
        // than to feedback.
        if (star != null) view.findViewById<View>(star).performClick()
        view.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        return next(play)
    }

    @Test
    fun theSecondVisitAsksForARatingUnderFourStarsOpensFeedbackElseTheStore() {
        // Three stars go to FeedbackActivity.
        assertEquals(FeedbackActivity::class.java.name, rate(R.id.img_star_3).component!!.className)
        val store = rate(null)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        // Only the second visit asks.
        assertNull(play().supportFragmentManager.findFragmentByTag("RatingUsDialog"))
    }

    // --- the rules ---

    @Test
    fun theLeaderboardListsItsFifteenSoundsInOrderEachOpeningPlay() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The leaderboard has 15 rows numbered from "1" with "Air horn" first, and its second row
        // starts Play with "meme_4".
        main.findViewById<View>(R.id.btn_leader).performClick()
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java, next(main)).setup().get()
        val rows = list(board, R.id.recycle_home)
        assertEquals(15, rows.adapter!!.itemCount)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1", first.findViewById<TextView>(R.id.tv_index).text)
        assertEquals("Air horn", first.findViewById<TextView>(R.id.tv_title).text)
        tapItem(rows, 1)
        assertEquals("meme_4", next(board).getParcelableExtra<Sound>("Sound")!!.sound)
    }

    @Test
    fun withTheInterstitialPoolOnASoundOpensPlayWhetherTheAdShowsOrFails() {
        AppPreferences.intersAll = true
        // AdProvider reads the flag once per process; the pool is enabled and loaded here so that
        // the first tap shows the ad.
        AdProvider.intersAllPool.config(true)
        val category = Robolectric.buildActivity(
            CategoryActivity::class.java,
            Intent(app, CategoryActivity::class.java).putExtra("Category", Category().apply { id = "1"; name = "Air horn" })
        ).setup().get()
        // Loads the pool against this Category and waits until an ad is ready before the first
        // tap.
        AdProvider.intersAllPool.loadAds(category, 25000L, 3)
        assertTrue(idleUntil { AdProvider.intersAllPool.isAdReady })
        val sounds = list(category, R.id.recycle_home)
        tapItem(sounds, 0)
        var started: Intent? = null
        // Polled with idleUntil, because Play is started only after the ad flow and not during the
        // tap's own idle.
        assertTrue(idleUntil { next(category)?.also { started = it } != null })
        assertEquals(PlayActivity::class.java.name, started!!.component!!.className)
        // The shown ad's impression reloads the pool with this tap's callback: the loads are
        // failed only once that reload has ended.
        assertTrue(idleUntil { AdProvider.intersAllPool.isAdReady })
        // From here every load fails, yet the second tap still opens Play with the second sound of
        // category "1".
        StandInAds.failLoads = true
        SystemClock.sleep(600)
        tapItem(sounds, 1)
        assertTrue(idleUntil { next(category)?.also { started = it } != null })
        assertEquals(soundOf("1", 1).sound, started!!.getParcelableExtra<Sound>("Sound")!!.sound)
    }

    @Test
    fun theLoopSwitchMakesATapStartAndTheNextStopAndVibrationFollowsSettings() {
        AppPreferences.vibrate = false
        val play = play()
        val icon = play.findViewById<View>(R.id.img_icon)
        // With loop on, taps toggle playback instead of holds, and with vibrate off the vibrator
        // stays still while the sound plays.
        play.findViewById<CompoundButton>(R.id.switch_loop).isChecked = true
        icon.performClick()
        assertTrue(play.mediaPlayer.isPlaying)
        assertTrue(play.mediaPlayer.isLooping)
        assertFalse(vibrating(play))
        icon.performClick()
        assertFalse(play.mediaPlayer.isPlaying)
        // Stopping rewinds the player to position 0.
        assertEquals(0, play.mediaPlayer.currentPosition)
    }

    @Test
    fun volumeKeysMoveTheSeekbarAndStreamAndALowVolumeWarnsOnPlay() {
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer division, so a maximum of 15 gives 6. The volume-down key then lowers the level
        // one step to 5, and at that level a press shows the warning that it did not show at 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6 * max / 15, 0)
        val play = play()
        val bar = play.findViewById<SeekBar>(R.id.seekbar_volume)
        val low = play.findViewById<View>(R.id.view_volume_low)
        // The seekbar's range matches the stream's maximum volume.
        assertEquals(max, bar.max)
        touch(play.findViewById(R.id.img_icon), MotionEvent.ACTION_DOWN)
        assertEquals(View.GONE, low.visibility)
        touch(play.findViewById(R.id.img_icon), MotionEvent.ACTION_UP)
        play.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(6 * max / 15 - 1, bar.progress)
        assertEquals(6 * max / 15 - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        touch(play.findViewById(R.id.img_icon), MotionEvent.ACTION_DOWN)
        assertEquals(View.VISIBLE, low.visibility)
    }

    @Test
    fun theCategoryStripGoesBackToTheCallerOrOnToMain() {
        val category = Robolectric.buildActivity(
            CategoryActivity::class.java,
            Intent(app, CategoryActivity::class.java).putExtra("Category", Category().apply { id = "1"; name = "Air horn" })
        ).setup().get()
        tapItem(list(category, R.id.recycle_home), 0)
        val toPlay = next(category)
        val play = play(toPlay)
        // Strip row 3 finishes Play with a result carrying category "4". Fed back to Category, it
        // retitles the screen "GUNS" and lists that category's sounds.
        tapItem(list(play, R.id.recycle_category), 3)
        assertTrue(play.isFinishing)
        val result = shadowOf(play).resultIntent
        assertEquals("4", result.getParcelableExtra<Category>("Category")!!.id)
        shadowOf(category).receiveResult(toPlay, Activity.RESULT_OK, result)
        idle()
        assertEquals("GUNS", category.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(soundOf("4").name, list(category, R.id.recycle_home).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_title).text)

        // Opened with isSplash, the strip starts Main with the picked category instead, and row 7
        // gives id "8".
        val fromSplash = play(Intent(app, PlayActivity::class.java).putExtra("Sound", soundOf("1")).putExtra("isSplash", true))
        tapItem(list(fromSplash, R.id.recycle_category), 7)
        val toMain = next(fromSplash)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("8", toMain.getParcelableExtra<Category>("Category")!!.id)
    }

    @Test
    fun withoutNetworkTheCoverShowsAndBackLeaves() {
        // With no active network, Play shows both its no-internet cover and its loading cover.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val play = play()
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.view_no_internet).visibility)
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.view_loading).visibility)
        play.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(play.isFinishing)
    }

    @Test
    fun offCancelsAPendingDelayAndItsTicksTouchTheViewsOnlyOnTheMainThread() {
        val play = play()
        val count = play.findViewById<TextView>(R.id.tv_time_count)
        // Collects the thread of each change to the count text.
        val threads = mutableSetOf<Thread>()
        count.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                threads += Thread.currentThread()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Starts the delay at index 2, then picks index 0, which cancels it: the count clears and
        // the icon is enabled again.
        delay(play, 2)
        delay(play, 0)
        assertEquals("", count.text.toString())
        assertTrue(play.findViewById<View>(R.id.img_icon).isEnabled)
        // A condition that never holds makes idleUntil run its whole 2500 ms, so any leftover tick
        // would fire. Afterwards every text change must have come from the main thread, and
        // nothing may be playing.
        idleUntil(2500) { false }
        assertEquals(setOf(Looper.getMainLooper().thread), threads)
        assertFalse(play.mediaPlayer.isPlaying)
    }
}
