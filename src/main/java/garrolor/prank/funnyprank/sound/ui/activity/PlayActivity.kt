/*
 * Plays one prank clip on a single shared MediaPlayer and wires the controls around it. onCreate
 * builds the player from a bundled asset (the "Sound" extra) or a file path (the "Voice" extra),
 * then attaches listeners. Playback starts from setAction's icon handlers or from
 * TimerCountDown.onFinish after a chosen delay. Each start also shows the pushing animation,
 * checks the volume and starts vibration, and each stop undoes these. Picking a category may pass
 * through an interstitial ad before onItemClick chooses where to go, based on the extras this
 * screen was opened with.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.AdProvider
import garrolor.prank.funnyprank.sound.ads.PlayCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityPlayBinding
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.ui.adapter.CategoryAdapter
import garrolor.prank.funnyprank.sound.ui.adapter.PopupTimeDelayAdapter
import garrolor.prank.funnyprank.sound.ui.dialog.RatingUsDialog
import garrolor.prank.funnyprank.sound.utils.AnalyticsManager
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import garrolor.prank.funnyprank.sound.utils.TimerCustom
import garrolor.prank.funnyprank.sound.utils.Utils

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.SeekBar

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvano.ads.base.AdCallback
import com.fenvano.ads.openapp.AppOpenManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError

class PlayActivity : BaseActivity<ActivityPlayBinding>() {
    /**
     * Shared by the icon handlers, the delay timer and the lifecycle methods. It is assigned only
     * in onCreate's Sound or Voice branch, and every later use reads it directly, so the screen
     * needs one of those two extras.
     */
    lateinit var mediaPlayer: MediaPlayer
    private lateinit var vibrator: Vibrator
    private var categorys = ArrayList<Category>()
    /**
     * Decides which input mode setAction installs on the icon and mirrors mediaPlayer.isLooping;
     * it starts false, so the first mode is hold-to-play.
     */
    private var isLoop = false
    /**
     * Only one of sound and voiceChange is filled from the intent; the favorite button picks
     * between them by checking sound.name against an empty string.
     */
    private var sound = Sound()
    private var voiceChange = VoiceChange()
    private lateinit var audioManager: AudioManager
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Seconds left on the delay countdown; it is set when a delay is picked and lowered by one on
     * each timer tick.
     */
    var countTime = 0
    /**
     * Holds the running delay timer so that picking a new delay, or onDestroy, can cancel it.
     */
    var timerCountDown: TimerCountDown? = null
    /**
     * The animations stay null until the end of onCreate, after the listeners that use them are
     * installed.
     */
    var animZoomIn: Animation? = null
    private var animZoomOut: Animation? = null
    private var animZoomOutVolume: Animation? = null

    /**
     * Warns when the media volume is low, using integer percent: current 5 of max 15 gives 500 /
     * 15 = 33, below 40, so the warning shows; 6 of 15 gives exactly 40 and no warning.
     */
    private fun checkVolume() {
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val volumePercent = (currentVolume * 100) / maxVolume
        if (volumePercent < 40) {
            binding.viewVolumeLow.visibility = View.VISIBLE
            // The end listener set in onCreate hides this view again and restores its alpha.
            binding.viewVolumeLow.startAnimation(animZoomOutVolume)
        }
    }

    /**
     * Runs on every onResume, and only when the banner preference is on; the setup is posted 100
     * ms later on the main looper.
     */
    private fun loadAds() {
        if (AppPreferences.playBannerAds) {
            binding.adsGroup.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                setupBannerAds()
            }, 100)
        }
    }

    /**
     * Puts a collapsible banner anchored at the bottom into adsContainer; the same helper is
     * paused in onPause and destroyed in onDestroy.
     */
    fun setupBannerAds() {
        PlayCollapsibleBannerAds.setup(
            "ca-app-pub-0000000000000000/0000000000",
            this,
            this,
            "bottom",
            binding.adsContainer,
            ColorDrawable(Color.parseColor("#C8C8C8"))
        )
    }

    /**
     * Stops any repeating waveform from onVibrator. The catch also absorbs the
     * UninitializedPropertyAccessException thrown if this runs before onCreate assigns vibrator.
     */
    fun offVibrator() {
        try {
            vibrator.cancel()
        } catch (_: Exception) {
        }
    }

    /**
     * Routes the chosen category by checking extras in order, so "isSplash" wins over "Voice".
     * Splash opens MainActivity, Voice opens CategoryActivity, and otherwise the category goes
     * back to the caller as a RESULT_OK result; every route finishes this screen.
     */
    fun onItemClick(selected: Parcelable) {
        if (intent.extras != null && intent.hasExtra("isSplash")) {
            val intents = Intent(this, MainActivity::class.java)
            intents.putExtra("Category", selected)
            startActivity(intents)
            finish()
        } else if (intent.extras != null && intent.hasExtra("Voice")) {
            val intents = Intent(this, CategoryActivity::class.java)
            intents.putExtra("Category", selected)
            startActivity(intents)
            finish()
        } else {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable("Category", selected)
            intent.putExtras(bundle)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts visits to this screen. The rating dialog appears only when the count equals
        // exactly 2. Fewer than 4 stars opens the feedback screen, and 4 or more calls
        // Utils.rateApp.
        AppPreferences.enterPlayingScreen++
        if (AppPreferences.enterPlayingScreen == 2) {
            val ratingDialog = RatingUsDialog(true) { star: Int ->
                if (star < 4) {
                    startActivity(Intent(this@PlayActivity, FeedbackActivity::class.java))
                } else {
                    Utils.rateApp(this@PlayActivity)
                }
            }
            ratingDialog.show(supportFragmentManager, "RatingUsDialog")
        }
        AnalyticsManager.trackingScreen("PlayScreen", "PlayActivity")
        if (intent.extras != null && intent.hasExtra("Sound")) {
            sound = intent.extras!!.getParcelable("Sound")!!
            binding.tvTitle.text = sound.name
            // The asset path comes from the category id and the sound's file name; for example
            // category_id 3 with sound "horn" opens "category_3/horn.mp3".
            val descriptor = assets.openFd("category_${sound.category_id}/${sound.sound}.mp3")
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            // The descriptor can be closed here because setDataSource has already returned.
            descriptor.close()
            // prepare() is synchronous, so the main thread waits until the clip is ready.
            mediaPlayer.prepare()
            // Turns the display name into a drawable name: "Air Horn" becomes "air_horn".
            // getIdentifier returns 0 when no drawable has that name.
            val id = resources.getIdentifier(sound.name.replace(" ", "_").lowercase(), "drawable", packageName)
            Glide.with(this).load(id).into(binding.imgIcon)
            if (Sound.checkFavoriteSound(sound)) {
                binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite_select)
            } else {
                binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite)
            }
        } else if (intent.extras != null && intent.hasExtra("Voice")) {
            voiceChange = intent.extras!!.getParcelable("Voice")!!
            binding.tvTitle.text = voiceChange.name
            mediaPlayer = MediaPlayer()
            // A voice recording is played straight from its file path rather than from assets.
            mediaPlayer.setDataSource(voiceChange.pathVoice)
            mediaPlayer.prepare()
            val id =
                resources.getIdentifier(voiceChange.effectIcon.replace(" ", "_").lowercase(), "drawable", packageName)
            Glide.with(this).load(id).into(binding.imgIcon)
            // Builds the same Sound shape as the favorite button does, so this check and the
            // button's add/check use matching data.
            val voiceSound = Sound().apply {
                name = voiceChange.name
                icon = voiceChange.effectIcon
                sound = voiceChange.pathVoice
            }
            if (Sound.checkFavoriteSound(voiceSound)) {
                binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite_select)
            } else {
                binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite)
            }
        }
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        categorys = Category.getAllCategory(this)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        categoryAdapter = CategoryAdapter(this, categorys)
        // When intersAll is on, navigation waits for the interstitial. A close, a failure to show,
        // or a load failure all continue to onItemClick, and the return stops a second, immediate
        // navigation.
        categoryAdapter.itemCategoryListener = object : CategoryAdapter.ItemCategoryListener {
            override fun select(selected: Category) {
                if (AppPreferences.intersAll) {
                    AdProvider.intersAllPool.showAds(
                        this@PlayActivity,
                        true,
                        true,
                        object : AdCallback() {
                            override fun adClicked(adUnitId: String) {
                                super.adClicked(adUnitId)
                                // A click on the ad sends the user away, so the app-open ad is
                                // suppressed for the next resume.
                                AppOpenManager.disableAppOpenResumeOnce()
                            }

                            override fun adClosed(adUnitId: String) {
                                super.adClosed(adUnitId)
                                onItemClick(selected)
                            }

                            override fun adFailToShow(adUnitId: String, error: AdError) {
                                super.adFailToShow(adUnitId, error)
                                onItemClick(selected)
                            }

                            override fun adFailed(adUnitId: String, error: AdError) {
                                super.adFailed(adUnitId, error)
                                onItemClick(selected)
                            }
                        })
                    return
                }
                this@PlayActivity.onItemClick(selected)
            }
        }
        // An empty listener makes the loading overlay take taps, so the controls under it stay
        // unreachable while it is visible.
        binding.viewLoading.setOnClickListener { }
        binding.recycleCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycleCategory.adapter = categoryAdapter
        binding.switchLoop.isChecked = isLoop
        mediaPlayer.isLooping = isLoop
        // Switching modes stops and rewinds playback, hides pushing and stops vibration. setAction
        // is called again because tap-to-toggle versus hold-to-play depends on isLoop.
        binding.switchLoop.setOnCheckedChangeListener { _, isChecked ->
            isLoop = isChecked
            mediaPlayer.isLooping = isChecked
            setAction()
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                binding.imgIcon.startAnimation(animZoomIn)
            }
            mediaPlayer.seekTo(0)
            binding.pushing.visibility = View.GONE
            offVibrator()
        }
        // The seek bar's range is the stream's own volume steps, so progress is a volume index,
        // not a percentage.
        binding.seekbarVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // The delay menu opens only while nothing is playing and the activity is not finishing.
        binding.btnPlayDelay.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (isFinishing) {
                    return
                }
                if (mediaPlayer.isPlaying) {
                    return
                }
                val popupWindow = PopupWindow(this@PlayActivity)
                popupWindow.isOutsideTouchable = true
                val mPopupView =
                    LayoutInflater.from(this@PlayActivity).inflate(R.layout.popup_time_delay, null)
                mPopupView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )

                popupWindow.contentView = mPopupView
                // The list order is the order shown in the popup; selectTime below matches each
                // label against these same strings.
                val listTime = ArrayList<String>().apply {
                    add(resources.getString(R.string.time_off))
                    add(resources.getString(R.string.time_5s))
                    add(resources.getString(R.string.time_15s))
                    add(resources.getString(R.string.time_30s))
                    add(resources.getString(R.string.time_45s))
                    add(resources.getString(R.string.time_1m))
                    add(resources.getString(R.string.time_2m))
                }
                val recyclerView = popupWindow.contentView.findViewById<RecyclerView>(R.id.recycle_view)
                val adapter = PopupTimeDelayAdapter(listTime)
                adapter.setListener(object : PopupTimeDelayAdapter.ItemTimeClickListener {
                    // Choosing a delay disables the icon so it cannot start playback during the
                    // countdown, and onFinish enables it again. Choosing Off enables it at once.
                    // Any current playback is stopped and the previous timer cancelled before the
                    // new one starts.
                    override fun selectTime(time: String) {
                        popupWindow.dismiss()
                        binding.tvTime.text = time
                        if (time == resources.getString(R.string.time_off)) {
                            binding.tvTimeCount.text = ""
                            binding.tvTime.setTextColor(Color.parseColor("#014EE9"))
                            binding.imgIcon.isEnabled = true
                        } else {
                            binding.tvTime.setTextColor(Color.parseColor("#014EE9"))
                            binding.imgIcon.isEnabled = false
                        }
                        if (mediaPlayer.isPlaying) {
                            mediaPlayer.pause()
                            mediaPlayer.seekTo(0)
                            binding.pushing.pauseAnimation()
                            binding.pushing.visibility = View.GONE
                            binding.imgIcon.startAnimation(animZoomIn)
                            offVibrator()
                        }
                        timerCountDown?.cancel()
                        // Cases are matched by resource text, so these labels must stay equal to
                        // the ones added to listTime; a label with no case leaves countTime
                        // unchanged.
                        when (time) {
                            resources.getString(R.string.time_off) -> {
                                countTime = 0
                                binding.tvTimeCount.text = ""
                            }

                            resources.getString(R.string.time_5s) -> {
                                countTime = 5
                                binding.tvTimeCount.text = "00:05"
                            }

                            resources.getString(R.string.time_15s) -> {
                                countTime = 15
                                binding.tvTimeCount.text = "00:15"
                            }

                            resources.getString(R.string.time_30s) -> {
                                countTime = 30
                                binding.tvTimeCount.text = "00:30"
                            }

                            resources.getString(R.string.time_45s) -> {
                                countTime = 45
                                binding.tvTimeCount.text = "00:45"
                            }

                            resources.getString(R.string.time_1m) -> {
                                countTime = 60
                                binding.tvTimeCount.text = "01:00"
                            }

                            resources.getString(R.string.time_2m) -> {
                                countTime = 120
                                binding.tvTimeCount.text = "02:00"
                            }
                        }
                        // Each tick is 1000 ms and the length is countTime seconds, for example 15
                        // gives 15000 ms. Choosing Off still creates a timer, with a length of 0
                        // ms.
                        timerCountDown = TimerCountDown(1000, countTime * 1000L)
                        timerCountDown?.start()
                    }
                })
                recyclerView.layoutManager = LinearLayoutManager(this@PlayActivity)
                recyclerView.adapter = adapter
                popupWindow.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.background_transparent,
                        theme
                    )
                )
                if (!isFinishing) {
                    // The popup is shifted by viewAction's x and raised by a fixed 650 pixels from
                    // the button's y.
                    popupWindow.showAsDropDown(
                        binding.btnPlayDelay,
                        binding.viewAction.x.toInt(),
                        binding.btnPlayDelay.y.toInt() - 650
                    )
                }
            }
        })
        binding.seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so setting progress in code, as onKeyDown does, also changes
            // the stream volume. Flags 0 means no system volume UI is shown.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // addFavoriteSound is called on every tap and the favorite state is then read back, so the
        // icon shows whatever state the store now holds.
        binding.btnFavorite.setOnClickListener {
            if (sound.name == "") {
                val voiceSound = Sound().apply {
                    name = voiceChange.name
                    icon = voiceChange.effectIcon
                    sound = voiceChange.pathVoice
                }
                Sound.addFavoriteSound(voiceSound)
                if (Sound.checkFavoriteSound(voiceSound)) {
                    binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite_select)
                } else {
                    binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite)
                }
            } else {
                Sound.addFavoriteSound(sound)
                if (Sound.checkFavoriteSound(sound)) {
                    binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite_select)
                } else {
                    binding.btnFavorite.setImageResource(R.drawable.ic_title_favorite)
                }
            }
        }
        // With no network, the offline notice and the touch-blocking loading overlay both appear.
        if (!Utils.isNetworkConnected(this)) {
            binding.viewLoading.visibility = View.VISIBLE
            binding.viewNoInternet.visibility = View.VISIBLE
        }
        // The icon's first handler is installed for the initial isLoop value of false.
        setAction()
        animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in)
        animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out)
        animZoomOutVolume = AnimationUtils.loadAnimation(this, R.anim.zoom_out_volume)
        animZoomOutVolume!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.viewVolumeLow.visibility = View.GONE
                binding.viewVolumeLow.alpha = 1f
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })

    }

    /**
     * Each tick lowers countTime by one and shows it through Utils.convertSecondToTime. If the
     * delay label reads Off, the tick only clears the count. UI work is wrapped in runOnUiThread
     * so it reaches the main thread whatever thread TimerCustom calls from.
     */
    inner class TimerCountDown(countDownInterval: Long, millisInFuture: Long) :
        TimerCustom(countDownInterval, millisInFuture) {
        override fun onTick() {
            if (binding.tvTime.text == resources.getString(R.string.time_off)) {
                runOnUiThread { binding.tvTimeCount.text = "" }
            } else {
                runOnUiThread {
                    countTime--
                    binding.tvTimeCount.text = Utils.convertSecondToTime(countTime)
                }
            }

        }

        /**
         * When the countdown ends, playback starts just as a press would start it: completion
         * restart, volume check, pushing animation and vibration. The label returns to Off and the
         * icon is enabled again.
         */
        override fun onFinish() {
            this@PlayActivity.runOnUiThread {
                binding.tvTimeCount.text = ""
                binding.tvTime.text = resources.getText(R.string.off)
                binding.tvTime.setTextColor(Color.parseColor("#014EE9"))
                // Rewinds and restarts on completion and restarts vibration, so the clip repeats
                // until something pauses it.
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                    onVibrator()
                }
                mediaPlayer.start()
                checkVolume()
                binding.pushing.resumeAnimation()
                binding.pushing.visibility = View.VISIBLE
                binding.imgIcon.startAnimation(animZoomOut)
                onVibrator()
                binding.imgIcon.isEnabled = true

            }
        }

    }

    /**
     * Runs only when the vibrate preference is on. The pattern alternates off and on durations in
     * ms: 0 off, 400 on, 100 off, 600 on, and so on, for 3400 ms per cycle. Repeat index 0 replays
     * it until offVibrator cancels it.
     */
    private fun onVibrator() {
        if (AppPreferences.vibrate) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val timing = longArrayOf(0, 400, 100, 600, 200, 800, 300, 1000)
                    // 255 is full strength during each "on" slot and 0 is silent in each "off"
                    // slot. This array is used only when the device reports amplitude control;
                    // otherwise the default strength applies.
                    val amplitude = intArrayOf(0, 255, 0, 255, 0, 255, 0, 255)
                    if (vibrator.hasAmplitudeControl()) {
                        val vibrationEffects = VibrationEffect.createWaveform(timing, amplitude, 0)
                        vibrator.vibrate(vibrationEffects)
                    } else {
                        val vibrationEffects = VibrationEffect.createWaveform(timing, 0)
                        vibrator.vibrate(vibrationEffects)
                    }
                } else {
                    // Before API 26 the deprecated pattern call is used, with the same timings and
                    // the same repeat from index 0.
                    val timing = longArrayOf(0, 400, 100, 600, 200, 800, 300, 1000)
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(timing, 0)
                }
            }

        }
    }

    /**
     * Both listeners are cleared first so the old mode's handler never stays next to the new one.
     * In loop mode a tap toggles between stop-and-rewind and start.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setAction() {
        binding.imgIcon.setOnClickListener(null)
        binding.imgIcon.setOnTouchListener(null);
        if (isLoop) {
            binding.imgIcon.setOnClickListener {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    mediaPlayer.seekTo(0)
                    binding.pushing.pauseAnimation()
                    binding.pushing.visibility = View.GONE
                    binding.imgIcon.startAnimation(animZoomIn)
                    offVibrator()
                } else if (isLoop) {
                    mediaPlayer.setOnCompletionListener {
                        mediaPlayer.seekTo(0)
                        mediaPlayer.start()
                        onVibrator()
                    }
                    mediaPlayer.start()
                    checkVolume()
                    binding.pushing.resumeAnimation()
                    binding.pushing.visibility = View.VISIBLE
                    binding.imgIcon.startAnimation(animZoomOut)
                    onVibrator()
                }
            }
        } else {
            // Without loop the sound plays only while the icon is held down
            binding.imgIcon.setOnTouchListener { _, event ->
                when (event.action) {
                    // Returning true claims the gesture, so the matching UP or CANCEL later
                    // arrives here and stops playback.
                    MotionEvent.ACTION_DOWN -> {
                        mediaPlayer.setOnCompletionListener {
                            mediaPlayer.seekTo(0)
                            mediaPlayer.start()
                            onVibrator()
                        }
                        mediaPlayer.start()
                        checkVolume()
                        binding.pushing.resumeAnimation()
                        binding.pushing.visibility = View.VISIBLE
                        binding.imgIcon.startAnimation(animZoomOut)
                        onVibrator()
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        if (mediaPlayer.isPlaying) {
                            mediaPlayer.pause()
                        }
                        mediaPlayer.seekTo(0)
                        binding.pushing.visibility = View.GONE
                        binding.imgIcon.startAnimation(animZoomIn)
                        offVibrator()
                        true
                    }

                    // CANCEL arrives when the gesture is taken away, for example by a parent view.
                    // Playback is stopped as on UP, and any exception is swallowed.
                    MotionEvent.ACTION_CANCEL -> {
                        try {
                            if (mediaPlayer.isPlaying) {
                                mediaPlayer.pause()
                            }
                            mediaPlayer.seekTo(0)
                            binding.pushing.visibility = View.GONE
                            binding.imgIcon.startAnimation(animZoomIn)
                            offVibrator()
                        } catch (e: Exception) {
                        }
                        true
                    }

                    else -> false
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When opened from the splash screen, going back leads to MainActivity instead of closing
        // the task.
        if (intent.extras != null && intent.hasExtra("isSplash")) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The player is stopped and released. The timer is cancelled so onFinish cannot reach the
     * released player, and vibration is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayCollapsibleBannerAds.destroy()
        mediaPlayer.stop()
        mediaPlayer.release()
        if (timerCountDown != null) {
            timerCountDown!!.cancel()
        }
        offVibrator()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys move the seek bar by one step, kept between 0 and max; the seek bar
            // listener then sets the stream volume, so the key is consumed here and the system
            // does not change the volume a second time.
            binding.seekbarVolume.progress =
                if ((binding.seekbarVolume.progress + 1) > binding.seekbarVolume.max) binding.seekbarVolume.max else binding.seekbarVolume.progress + 1
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            binding.seekbarVolume.progress =
                if ((binding.seekbarVolume.progress - 1) < 0) 0 else binding.seekbarVolume.progress - 1
            return true
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Leaving the screen stops and rewinds a playing clip and its vibration. A running delay timer
     * is left as is.
     */
    override fun onPause() {
        super.onPause()
        PlayCollapsibleBannerAds.pause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            mediaPlayer.seekTo(0)
            binding.pushing.pauseAnimation()
            binding.pushing.visibility = View.GONE
            binding.imgIcon.startAnimation(animZoomIn)
            offVibrator()
        }
    }

    /**
     * Banner setup runs on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        loadAds()
    }

    /**
     * Supplies the layout binding that BaseActivity exposes as binding.
     */
    override fun getViewBinding(): ActivityPlayBinding {
        return ActivityPlayBinding.inflate(layoutInflater)
    }
}
