/*
 * Loads the recorded take once with FMOD. Each time an effect is chosen, it renders the take
 * through that effect's DSP chain and speed, writes the result to a preview file in the cache and
 * plays it with one reused MediaPlayer. updateTimeText and updateWaveformPosition run from timer
 * ticks and return early once the activity is destroyed or nothing is playing. Saving renders
 * again on a worker thread, writes a new file, records it through VoiceChange and closes with a
 * result. Ads are loaded on each resume and paused or destroyed along with the activity.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.BuildConfig
import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.VoiceChangeCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityChangeVoiceBinding
import garrolor.prank.funnyprank.sound.model.DSPEffect
import garrolor.prank.funnyprank.sound.model.DSPParam
import garrolor.prank.funnyprank.sound.model.DSPParamType
import garrolor.prank.funnyprank.sound.model.DSPType
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.model.VoiceEffect
import garrolor.prank.funnyprank.sound.ui.adapter.EffectAdapter
import garrolor.prank.funnyprank.sound.ui.dialog.DiscardVoiceDialog
import garrolor.prank.funnyprank.sound.ui.dialog.RenameDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import org.fmod.FMOD
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Opened by RecordActivity's Next: plays the take in cacheDir/temp_record.wav through the chosen
 * effect and saves it in filesDir under a file name of its own, listed as <name>.wav. Re-record
 * returns RESULT_OK with reRecord=true, a save RESULT_OK with reRecord=false; back after the
 * discard dialog returns RESULT_CANCELED.
 */
class ChangeVoiceActivity : BaseActivity<ActivityChangeVoiceBinding>() {
    /**
     * One player for every preview; playVoiceChange resets it before loading each new render.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * Set by the first playVoiceChange and never cleared, so after that Play resumes the current
     * preview instead of rendering again.
     */
    private var isPrepared = false
    /**
     * Carries both fixed-rate tasks; onDestroy cancels it so no new ticks start after the player
     * is released.
     */
    private val timer = Timer()
    /**
     * Every render starts from this unprocessed take, so choosing one effect after another never
     * stacks them.
     */
    private lateinit var take: FMOD.Sound
    private lateinit var effectAdapter: EffectAdapter
    /**
     * Grid order follows this list; Original has an empty chain, and only Faster (1.5) and Slower
     * (0.7) pass a speed.
     */
    private val listEffect = arrayListOf(
        VoiceEffect(R.string.original, listOf(), "effect_original"),
        VoiceEffect(R.string.helium, listOf(pitch(1.6f)), "effect_helium"),
        VoiceEffect(
            R.string.robot, listOf(
                dsp(
                    DSPType.FMOD_DSP_TYPE_ECHO, DSPParamType.FMOD_DSP_ECHO_DELAY to 12f,
                    DSPParamType.FMOD_DSP_ECHO_FEEDBACK to 70f, DSPParamType.FMOD_DSP_ECHO_WETLEVEL to -3f
                )
            ), "effect_robot"
        ),
        VoiceEffect(R.string.chipmunk, listOf(pitch(2f)), "effect_chipmunk"),
        VoiceEffect(
            R.string.alien,
            listOf(pitch(1.2f), dsp(DSPType.FMOD_DSP_TYPE_FLANGE), tremolo(0.6f)),
            "effect_alien"
        ),
        VoiceEffect(R.string.baby, listOf(pitch(1.45f), highPass(300f)), "effect_baby"),
        VoiceEffect(R.string.bee, listOf(pitch(1.9f), tremolo(-0.5f), highPass(800f)), "effect_bee"),
        VoiceEffect(R.string.duck, listOf(pitch(1.5f), highPass(1000f), lowPass(3000f)), "effect_duck"),
        VoiceEffect(R.string.faster, listOf(), "effect_faster", 1.5f),
        VoiceEffect(R.string.slower, listOf(), "effect_slower", 0.7f),
        VoiceEffect(R.string.female, listOf(pitch(1.25f)), "effect_female"),
        VoiceEffect(R.string.male, listOf(pitch(0.75f)), "effect_male"),
        VoiceEffect(R.string.telephone, listOf(highPass(300f), lowPass(3400f)), "effect_telephone"),
    )
    /**
     * Starts on Original, and the adapter is told so before the grid is shown.
     */
    private var effectSelect = listEffect[0]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewLoading.visibility = View.VISIBLE
        binding.viewLoading.setOnClickListener(NoOpClickListener(0))
        binding.btnBack.setOnClickListener(ActivityClickListener(this, 0))
        binding.btnPlay.setOnClickListener(ActivityClickListener(this, 1))
        binding.btnReRecord.setOnClickListener(ActivityClickListener(this, 2))
        binding.btnSave.setOnClickListener(ActivityClickListener(this, 3))

        take = FMOD.load(File(cacheDir, "temp_record.wav"))
        binding.waveform.setData(take.samples, take.lengthMs)
        binding.tvCurrentTime.text = "${formatTime(0)}/${formatTime(take.lengthMs)}"
        effectAdapter = EffectAdapter(this, listEffect)
        effectAdapter.setItemEffectListener(object : EffectAdapter.ItemEffectListener {
            // Choosing an effect renders and plays it at once on the main thread, and the adapter
            // reloads so the grid marks the new choice.
            override fun select(voiceEffect: VoiceEffect) {
                effectSelect = voiceEffect
                effectAdapter.reloadData(voiceEffect)
                playVoiceChange()
            }
        })
        effectAdapter.reloadData(effectSelect)
        // Four columns: the 13 effects fill three rows, with one left over on a fourth.
        binding.recycleEffect.layoutManager = GridLayoutManager(this, 4)
        binding.recycleEffect.adapter = effectAdapter

        // The time text and the waveform follow the player ten times a second.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread(UiRunnable(this@ChangeVoiceActivity, 2))
            }
        }, 100, 100)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread(UiRunnable(this@ChangeVoiceActivity, 3))
            }
        }, 100, 100)
        // Posted rather than called, so it runs on the main thread after onCreate has returned.
        Handler(Looper.getMainLooper()).post(UiRunnable(this, 0))
    }

    override fun getViewBinding(): ActivityChangeVoiceBinding {
        return ActivityChangeVoiceBinding.inflate(layoutInflater)
    }

    /**
     * Each DSPEffect becomes an FMOD.DSP whose type is found through the DSPType enum name. An
     * effect id with no DSPType throws NoSuchElementException, and a name unknown to FMOD_DSP_TYPE
     * throws IllegalArgumentException. With duplicate param types, associate keeps the last value.
     */
    private fun render(): FMOD.Sound = FMOD.render(take, effectSelect.params.map { effect ->
        FMOD.DSP(
            FMOD.FMOD_DSP_TYPE.valueOf(DSPType.values().first { it.type == effect.type }.name),
            effect.params.associate { it.type to it.value })
    }, effectSelect.speed)

    /** Renders the take through the selected effect into a cache file and plays it from the start. */
    private fun playVoiceChange() {
        // The same cache file is overwritten by every preview.
        val preview = File(cacheDir, "temp_voice_change.wav")
        FMOD.save(render(), preview)
        // reset returns the player to its idle state, since setDataSource on a prepared or playing
        // player throws IllegalStateException; prepare then blocks until the file is ready.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(preview.absolutePath)
        mediaPlayer.setOnCompletionListener(CompletionListener(this, 3))
        mediaPlayer.prepare()
        isPrepared = true
        mediaPlayer.start()
        binding.btnPlay.setImageResource(R.drawable.ic_pause)
    }

    fun onPlaybackComplete(player: MediaPlayer) {
        binding.btnPlay.setImageResource(R.drawable.ic_play)
        binding.waveform.position = 0
        // The duration is the preview's, which differs from the take's length when the effect
        // changes speed.
        binding.tvCurrentTime.text = "${formatTime(0)}/${formatTime(player.duration.toLong())}"
    }

    fun updateTimeText() {
        // The isDestroyed check comes first, because a queued tick can run after onDestroy has
        // released the player; while paused, the text keeps its last value.
        if (isDestroyed || !mediaPlayer.isPlaying) return
        binding.tvCurrentTime.text =
            "${formatTime(mediaPlayer.currentPosition.toLong())}/${formatTime(mediaPlayer.duration.toLong())}"
    }

    fun updateWaveformPosition() {
        if (isDestroyed || !mediaPlayer.isPlaying) return
        // The waveform shows the take, so the position is scaled from the effect's length to it.
        binding.waveform.position = mediaPlayer.currentPosition * take.lengthMs / mediaPlayer.duration.coerceAtLeast(1)
    }

    /**
     * Minutes are not wrapped: 125000 ms gives 02:05, and 3700000 ms gives 61:40.
     */
    private fun formatTime(ms: Long) = String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60)

    fun onBackClick(view: View) {
        DiscardVoiceDialog.newInstance(object : DiscardVoiceDialog.ConfirmDiscard {
            override fun accept() {
                finish()
            }
        }).show(supportFragmentManager, "DiscardVoiceDialog")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back key goes through the same discard dialog, so it closes only on accept.
        onBackClick(binding.btnBack)
    }

    /**
     * Pause when playing, resume when a preview is loaded, otherwise render one first.
     */
    fun togglePlayback(view: View) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.btnPlay.setImageResource(R.drawable.ic_play)
        } else if (isPrepared) {
            mediaPlayer.start()
            binding.btnPlay.setImageResource(R.drawable.ic_pause)
        } else {
            playVoiceChange()
        }
    }

    fun returnForReRecord(view: View) {
        setResult(RESULT_OK, Intent().putExtra("reRecord", true))
        finish()
    }

    /** Offers "Voice N" with the first N whose file name is not taken yet. */
    fun showRenameDialog(view: View) {
        // Starts from the saved count plus one and counts up past names already taken: with two
        // saves and Voice 3.wav taken, it offers Voice 4.
        var index = VoiceChange.getVoiceChange().size + 1
        while (VoiceChange.checkName("Voice $index.wav")) index++
        RenameDialog.newInstance("Voice $index", object : RenameDialog.ConfirmSave {
            override fun saveName(newName: String) {
                // Every ".wav" in the typed name is stripped because saveVoice appends one;
                // "a.wav" is saved as a.wav.
                saveVoice(newName.replace(".wav", ""))
            }
        }).show(supportFragmentManager, "RenameDialog")
    }

    private fun saveVoice(name: String) {
        Thread {
            runOnUiThread(UiRunnable(this, 4))
            // Rendering and writing run off the main thread, and effectSelect is read as it stands
            // when the thread runs.
            val voice = render()
            // A file of its own per save: a rename keeps the path, so a later save under the old
            // name must not write over it.
            val file = File(filesDir, "voice_${System.currentTimeMillis()}.wav")
            FMOD.save(voice, file)
            val time = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())
            VoiceChange.addVoiceChange(
                VoiceChange("$name.wav", effectSelect.imageUrl, (voice.lengthMs / 1000).toInt(), file.absolutePath, time)
            )
            runOnUiThread(UiRunnable(this, 5))
        }.start()
    }

    fun showLoading() {
        binding.viewLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.viewLoading.visibility = View.GONE
    }

    /** Closes with reRecord=false, so RecordActivity closes too and the Create tab lists the save. */
    fun resetAfterSave() {
        hideLoading()
        setResult(RESULT_OK, Intent().putExtra("reRecord", false))
        finish()
    }

    private fun loadAds() {
        // Checked on every resume, so the banner shows only while the preference is on.
        if (AppPreferences.changeVoiceBannerAds) {
            binding.adsGroup.visibility = View.VISIBLE
            // runs setupAds() after a short delay
            Handler(Looper.getMainLooper()).postDelayed(UiRunnable(this, 1), 100)
        }
    }

    fun setupAds() {
        VoiceChangeCollapsibleBannerAds.setup(
            BuildConfig.ADS_BOTTOM_BANNER_VOICE_CHANGE,
            this,
            this,
            "bottom",
            binding.adsContainer,
            ColorDrawable(Color.parseColor("#C8C8C8"))
        )
    }

    override fun onResume() {
        super.onResume()
        loadAds()
    }

    override fun onPause() {
        super.onPause()
        VoiceChangeCollapsibleBannerAds.pause()
        // isPrepared stays true, so Play resumes from where the pause left off.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.btnPlay.setImageResource(R.drawable.ic_play)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VoiceChangeCollapsibleBannerAds.destroy()
        timer.cancel()
        // The player must not be used after release; updateTimeText and updateWaveformPosition
        // check isDestroyed first to keep queued ticks off it.
        mediaPlayer.release()
    }

    companion object {
        /**
         * Turns each pair into a DSPParam carrying the enum's numeric type and the value, giving
         * the shape that render maps back to FMOD.
         */
        private fun dsp(type: DSPType, vararg params: Pair<DSPParamType, Float>) =
            DSPEffect(type.type, params.map { DSPParam(it.first.type, it.second) }.toTypedArray())

        private fun pitch(value: Float) = dsp(DSPType.FMOD_DSP_TYPE_PITCHSHIFT, DSPParamType.FMOD_DSP_PITCHSHIFT_PITCH to value)
        private fun tremolo(skew: Float) = dsp(DSPType.FMOD_DSP_TYPE_TREMOLO, DSPParamType.FMOD_DSP_TREMOLO_SKEW to skew)
        private fun highPass(cutoff: Float) = dsp(DSPType.FMOD_DSP_TYPE_HIGHPASS, DSPParamType.FMOD_DSP_HIGHPASS_CUTOFF to cutoff)
        private fun lowPass(cutoff: Float) = dsp(DSPType.FMOD_DSP_TYPE_LOWPASS, DSPParamType.FMOD_DSP_LOWPASS_CUTOFF to cutoff)
    }
}
