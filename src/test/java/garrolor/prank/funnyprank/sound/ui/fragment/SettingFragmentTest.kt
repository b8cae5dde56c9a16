/*
 * Checks the settings tab of MainActivity and the feedback screen it leads to: the vibration
 * switch and its stored value, the rows for language, share and policy, the rating dialog's split
 * between feedback and the store page, and sending feedback through a chooser with a mail
 * selector. openSettings builds a fresh MainActivity, opens the settings tab and drains intents
 * already started, so each check sees only what its own click starts. click idles before and after
 * each click, so the click guard has run out and posted work has finished. openFeedback builds
 * FeedbackActivity from the intent the feedback row starts.
 */
package garrolor.prank.funnyprank.sound.ui.fragment

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.ui.activity.FeedbackActivity
import garrolor.prank.funnyprank.sound.ui.activity.LanguageActivity
import garrolor.prank.funnyprank.sound.ui.activity.MainActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.navigation.NavigationBarView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    private fun openSettings() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationBarView>(R.id.navigation).selectedItemId = R.id.navigation_setting
        idle()
        // nextStartedActivity removes each intent it returns, so the loop empties the queue left
        // over from startup.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** Clicks a view of [activity] after the single-click guard's 500 ms, returns what it started. */
    private fun click(activity: Activity, id: Int): Intent? {
        idle()
        activity.findViewById<View>(id).performClick()
        idle()
        // Null when the click started nothing.
        return shadowOf(app).nextStartedActivity
    }

    private fun drawableOf(activity: Activity, id: Int) =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    private fun openFeedback(): FeedbackActivity {
        openSettings()
        return Robolectric.buildActivity(FeedbackActivity::class.java, click(main, R.id.btn_feedback)).setup().get()
    }

    @Test
    fun vibrationSwitchShowsAndStoresTheSettingAndPulsesWhenTurnedOn() {
        // Set before the tab opens, so the switch starts unchecked.
        AppPreferences.vibrate = false
        openSettings()
        val switch = main.findViewById<CompoundButton>(R.id.switch_vibrate)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertFalse(switch.isChecked)

        switch.performClick()
        assertTrue(AppPreferences.vibrate)
        // Turning the switch on stores true and vibrates for 500 ms.
        assertEquals(500L, vibrator.milliseconds)

        switch.performClick()
        // Turning it off stores false.
        assertFalse(AppPreferences.vibrate)
    }

    @Test
    fun settingRowsOpenLanguageShareAndPolicy() {
        openSettings()
        assertEquals(LanguageActivity::class.java.name, click(main, R.id.btn_language)!!.component!!.className)

        // Share goes through a chooser that wraps an ACTION_SEND intent.
        val chooser = click(main, R.id.btn_share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the app description, a newline, then the store address ending in this
        // package name.
        assertEquals(
            app.getString(R.string.description_to_share_app) +
                "\nhttps://play.google.com/store/apps/details?id=" + app.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT)
        )

        // The policy row opens its address with ACTION_VIEW.
        val policy = click(main, R.id.btn_policy)!!
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(Uri.parse("https://privacy.example/policy"), policy.data)
    }

    @Test
    fun ratingUnderFourOpensFeedbackAndFourOrMoreOpensTheStorePage() {
        openSettings()
        // The rate row starts nothing; it opens the dialog tagged RatingUsDialog.
        assertNull(click(main, R.id.btn_rate))
        var dialog = main.supportFragmentManager.findFragmentByTag("RatingUsDialog")!!.requireView()
        // Three stars are under four, so Rate leads to FeedbackActivity.
        dialog.findViewById<View>(R.id.img_star_3).performClick()
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Five stars are selected at first.
        click(main, R.id.btn_rate)
        dialog = main.supportFragmentManager.findFragmentByTag("RatingUsDialog")!!.requireView()
        // With the default five stars, Rate opens the store page for this package.
        assertEquals(R.drawable.ic_rate5_select, shadowOf((dialog.findViewById<ImageView>(R.id.img_star_5)).drawable).createdFromResId)
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), store.data)
    }

    @Test
    fun feedbackTypedEnablesSendWhichOpensTheMailAppThenBackCloses() {
        val feedback = openFeedback()
        feedback.findViewById<EditText>(R.id.edt_feedback).setText("Too loud")
        // Any text shows the enabled send background.
        assertEquals(R.drawable.bg_btn_send, drawableOf(feedback, R.id.img_btn_send))

        // Send starts a chooser whose wrapped intent carries the mail fields; its mailto: selector
        // limits the choices to mail apps.
        val mail = click(feedback, R.id.btn_send)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("mailto:"), mail.selector!!.data)
        assertArrayEquals(arrayOf(app.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.rating_subject_email), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Too loud", mail.getStringExtra(Intent.EXTRA_TEXT))

        click(feedback, R.id.btn_back)
        // Back closes the feedback screen.
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun emptyFeedbackCannotBeSent() {
        val feedback = openFeedback()
        val text = feedback.findViewById<EditText>(R.id.edt_feedback)
        // Typing and then clearing the text makes the screen react to an empty text, not only to
        // its initial state.
        text.setText("x")
        text.setText("")
        // Empty text shows the disabled send background.
        assertEquals(R.drawable.bg_btn_send_disable, drawableOf(feedback, R.id.img_btn_send))
        // With empty text, Send starts nothing.
        assertNull(click(feedback, R.id.btn_send))
    }

    @Test
    fun withoutAMailAppSendSaysSo() {
        val feedback = openFeedback()
        // With this set, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as it does on a device without a mail app.
        shadowOf(app).checkActivities(true)
        feedback.findViewById<EditText>(R.id.edt_feedback).setText("Too loud")
        assertNull(click(feedback, R.id.btn_send))
        // The failure is reported with the no_email_app toast, and nothing is started.
        assertEquals(app.getString(R.string.no_email_app), ShadowToast.getTextOfLatestToast())
    }
}
