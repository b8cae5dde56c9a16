/*
 * Runs a screen that records up to 30 seconds of microphone audio into a file in the cache
 * directory, then opens ChangeVoiceActivity. The record button drives a small state machine held
 * in status: stopped starts a new take, running pauses, paused resumes, and the success state
 * reached at the time limit ignores taps until re-record or next. startRecording creates the
 * MediaRecorder and two timers; the amplitude timer feeds the waveform view every 100 ms and the
 * duration timer advances the 00:SS/00:30 label once a second, both doing their view work on the
 * main thread. stopRecording is the shared teardown used by re-record, next, start errors, the
 * time limit and a re-record result from ChangeVoiceActivity. A tap without the microphone
 * permission first asks for it, and a banner ad is set up on each resume when AppPreferences
 * enables it.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.ads.RecordCollapsibleBannerAds
import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.ActivityRecordBinding
import garrolor.prank.funnyprank.sound.ui.dialog.PermissionDialog
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvano.baseapp.utils.setSafeOnClickListener
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class RecordActivity : BaseActivity<ActivityRecordBinding>() {

    /**
     * States of status: RECORDING_RUNNING (0) and RECORDING_PAUSED hold a live recorder,
     * RECORDING_STOPPED means no recorder, and RECORDING_SUCCESS marks a take closed at the
     * 30-second limit, which recordAction has no branch for.
     */
    private val RECORDING_STOPPED = 1
    private val RECORDING_PAUSED = 2
    val RECORDING_SUCCESS = 3
    val RECORDING_RUNNING = 0
    private var recorder: MediaRecorder? = null
    /**
     * Both timers are created up front so stopRecording and onDestroy can cancel them before any
     * take exists; a cancelled Timer cannot schedule again, so startRecording replaces both with
     * new ones.
     */
    private var durationTimer: Timer = Timer()
    private var amplitudeTimer: Timer = Timer()
    /**
     * Seconds counted while running, from 0 to 30; it does not grow while paused because
     * DurationUpdateTask skips ticks outside RECORDING_RUNNING.
     */
    private var duration: Int = 0
    private var fullPath: String = ""
    /**
     * The starting 0 equals RECORDING_RUNNING, so onCreate sets RECORDING_STOPPED before any click
     * can read it.
     */
    private var status: Int = 0

    private var launchSomeActivity: ActivityResultLauncher<Intent>? = null

    private fun loadAds() {
        // This runs on every onResume, so the preference is checked again each time the screen
        // comes back.
        if (!AppPreferences.recordBannerAds) {
            return
        }


        binding.adsGroup.visibility = View.VISIBLE
        // runs setupAds() after a short delay
        Handler(Looper.getMainLooper()).postDelayed(
            RecordTaskRunnable(this, 0),
            100
        )
    }

    fun setupAds() {
        RecordCollapsibleBannerAds.setup(
            "ca-app-pub-0000000000000000/0000000000",
            this,
            this,
            "bottom",
            binding.adsContainer,
            ColorDrawable(Color.parseColor("#C8C8C8"))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val audiopath = File(cacheDir.absolutePath)
        this.status = RECORDING_STOPPED
        // Every take is written to this same path, so starting a new take overwrites the previous
        // file.
        this.fullPath = File(audiopath, "temp_record.wav").toString()

        // delivers the result to handleActivityResult()
        launchSomeActivity =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultForwarder(this, 5) as ActivityResultCallback<ActivityResult>
            )

        binding.btnBack.setSafeOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Without the microphone permission the tap only asks for it; onPermissionsGranted then
        // calls recordAction, so the tap still takes effect once the user allows it.
        binding.btnRecord.setSafeOnClickListener {
            if (!checkAllPermissionGranted(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            ) {
                requestAppPermissions(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            } else {
                recordAction()
            }
        }

        // Discards the take and returns to the idle screen without starting a new one;
        // stopRecording leaves status RECORDING_STOPPED, so the next record tap starts fresh.
        binding.btnReRecord.setSafeOnClickListener {
            //reset
            this.duration = 0
            binding.tvTime.text = "00:00/00:30"
            stopRecording()
            binding.btnNext.visibility = View.GONE
            binding.btnReRecord.visibility = View.GONE
            binding.audioRecord.visibility = View.GONE
            binding.imgRecord.visibility = View.VISIBLE
            binding.tvStatus.text = resources.getString(R.string.record_here)
            binding.btnRecord.setImageResource(R.drawable.ic_record_start)
        }

        binding.btnNext.setSafeOnClickListener {
            // At least two counted seconds are needed; a shorter take ignores the tap and keeps
            // recording.
            if (this.duration < 2) return@setSafeOnClickListener
            binding.viewLoading.visibility = View.VISIBLE
            // The recorder is stopped and released, closing the file at fullPath, before
            // ChangeVoiceActivity opens.
            stopRecording()
            launchSomeActivity!!.launch(Intent(this, ChangeVoiceActivity::class.java))
            this.status = RECORDING_STOPPED
            // The screen is put back into its idle state now, so coming back from
            // ChangeVoiceActivity shows a fresh record screen.
            binding.audioRecord.recreate()
            binding.btnNext.visibility = View.GONE
            binding.btnReRecord.visibility = View.GONE
            binding.audioRecord.visibility = View.GONE
            binding.imgRecord.visibility = View.VISIBLE
            binding.tvStatus.text = resources.getString(R.string.record_here)
            binding.btnRecord.setImageResource(R.drawable.ic_record_start)
            binding.tvTime.text = "00:00/00:30"
        }
    }

    override fun getViewBinding(): ActivityRecordBinding {
        return ActivityRecordBinding.inflate(layoutInflater)
    }

    /**
     * The same teardown as stopRecording, minus the posted view reset, plus destroying the banner.
     */
    override fun onDestroy() {
        super.onDestroy()
        RecordCollapsibleBannerAds.destroy()
        durationTimer.cancel()
        amplitudeTimer.cancel()
        duration = 0
        status = RECORDING_STOPPED
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
        }
        recorder?.release()
        recorder = null
    }

    override fun onPause() {
        super.onPause()
        RecordCollapsibleBannerAds.pause()
    }

    override fun onPermissionsDenied(permissions: Array<String>) {
        super.onPermissionsDenied(permissions)
        // Accepting the dialog calls showRequestPermissionRationale for RECORD_AUDIO.
        PermissionDialog.newInstance(object : PermissionDialog.ConfirmAllow {
            override fun accept() {
                showRequestPermissionRationale(
                    Manifest.permission.RECORD_AUDIO,
                )
            }
        }).show(supportFragmentManager, "DiscardVoiceDialog")
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        recordAction()
    }

    override fun onResume() {
        super.onResume()
        loadAds()
    }

    /**
     * Hides the loading overlay that the next button shows once ChangeVoiceActivity covers this
     * screen.
     */
    override fun onStop() {
        super.onStop()
        binding.viewLoading.visibility = View.GONE
    }

    /**
     * From RECORDING_STOPPED a tap starts a new take and shows next, re-record and the waveform;
     * from running it pauses and from paused it resumes. In RECORDING_SUCCESS no branch matches
     * and the tap does nothing.
     */
    private fun recordAction() {
        if (this.status == RECORDING_STOPPED) {
            binding.audioRecord.recreate()
            startRecording()
            binding.btnNext.visibility = View.VISIBLE
            binding.btnReRecord.visibility = View.VISIBLE
            binding.audioRecord.visibility = View.VISIBLE
            binding.imgRecord.visibility = View.GONE
            return
        }
        if (this.status == RECORDING_RUNNING) {
            this.status = RECORDING_PAUSED
            recorder?.pause()
            binding.tvStatus.text = resources.getString(R.string.pause)
            binding.btnRecord.setImageResource(R.drawable.ic_record_start)
        } else if (status == RECORDING_PAUSED) {
            // A take paused with duration at 30 cannot resume; the user must re-record or go next.
            if (this.duration == 30) return
            this.status = RECORDING_RUNNING
            recorder?.resume()
            binding.tvStatus.text = resources.getString(R.string.recording)
            binding.btnRecord.setImageResource(R.drawable.ic_recording)
        }
    }

    private fun startRecording() {
        binding.tvStatus.text = resources.getString(R.string.recording)
        binding.btnRecord.setImageResource(R.drawable.ic_recording)

        // API 31 and up use MediaRecorder's context constructor, older versions the no-argument
        // one; the remaining steps are the same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val tempRecorder = MediaRecorder(baseContext)
            try {
                // MediaRecorder needs the source before the output format and the format before
                // the encoder. A failure here returns with status and recorder unchanged.
                tempRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }

            // Records AAC at 128000 bit/s and 44100 Hz into a 3GPP container.
            tempRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            tempRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            tempRecorder.setAudioEncodingBitRate(128000)
            tempRecorder.setAudioSamplingRate(44100)

            try {
                tempRecorder.setOutputFile(fullPath)
                tempRecorder.prepare()
                tempRecorder.start()
                // Counters and timers start only after start() succeeds; the waveform is sampled
                // every 100 ms and the clock first ticks after 1000 ms, then once a second.
                duration = 0
                status = RECORDING_RUNNING
                durationTimer = Timer()
                durationTimer.scheduleAtFixedRate(getDurationUpdateTask(), 1000, 1000)
                amplitudeTimer = Timer()
                amplitudeTimer.scheduleAtFixedRate(getAmplitudeUpdateTask(), 100, 100)
            } catch (e: IOException) {
                // A failing prepare or start goes through stopRecording, which sets
                // RECORDING_STOPPED so that the check below releases tempRecorder.
                stopRecording()
            } catch (e: RuntimeException) {
                stopRecording()
            }
            // Only a started take is kept; a recorder that failed to prepare or start is released.
            if (status == RECORDING_RUNNING) recorder = tempRecorder else tempRecorder.release()
        } else {
            val tempRecorder = MediaRecorder()
            try {
                tempRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }

            tempRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            tempRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            tempRecorder.setAudioEncodingBitRate(128000)
            tempRecorder.setAudioSamplingRate(44100)

            try {
                tempRecorder.setOutputFile(fullPath)
                tempRecorder.prepare()
                tempRecorder.start()
                duration = 0
                status = RECORDING_RUNNING
                durationTimer = Timer()
                durationTimer.scheduleAtFixedRate(getDurationUpdateTask(), 1000, 1000)
                amplitudeTimer = Timer()
                amplitudeTimer.scheduleAtFixedRate(getAmplitudeUpdateTask(), 100, 100)
            } catch (e: RuntimeException) {
                stopRecording()
            } catch (e: IOException) {
                stopRecording()
            }
            if (status == RECORDING_RUNNING) recorder = tempRecorder else tempRecorder.release()
        }
    }

    /**
     * Swaps the live waveform back to the static record image.
     */
    fun resetRecordView() {
        binding.audioRecord.visibility = View.GONE
        binding.imgRecord.visibility = View.VISIBLE
    }

    /**
     * Cancels both timers so they schedule no further runs, zeroes duration, resets the view and
     * releases the recorder, leaving recorder null and status RECORDING_STOPPED.
     */
    fun stopRecording() {
        durationTimer.cancel()
        amplitudeTimer.cancel()
        duration = 0
        // runs resetRecordView() on the UI thread
        runOnUiThread(RecordTaskRunnable(this, 1))
        this.status = RECORDING_STOPPED
        // stop() throws when no audio has come yet, as right after the start; the take is dropped.
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
        }
        recorder?.release()
        recorder = null
    }

    /**
     * Returns a new task on each call because a TimerTask can be scheduled only once.
     */
    private fun getDurationUpdateTask(): DurationUpdateTask {
        return DurationUpdateTask()
    }

    /**
     * Reads the recorder on the UI thread, where stopRecording() also runs, and only while status
     * is RECORDING_RUNNING, so it never meets a recorder that is being stopped or released.
     */
    private fun getAmplitudeUpdateTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (status == RECORDING_RUNNING) {
                        // The non-null assertion relies on order: startRecording sets
                        // RECORDING_RUNNING and assigns recorder within one main-thread call, so
                        // this posted block runs after recorder is set.
                        val amplitude = recorder!!.maxAmplitude
                        binding.audioRecord.update(amplitude)
                    }
                }
            }
        }
    }

    /**
     * A result with reRecord true starts a new take at once, because stopRecording leaves status
     * RECORDING_STOPPED and recordAction then takes its start branch. Any other result with extras
     * closes this screen, and one without extras changes nothing.
     */
    private fun processAction(data: Intent) {
        val extras = data.extras ?: return
        if (extras.getBoolean("reRecord")) {
            this.duration = 0
            binding.tvTime.text = "00:00/00:30"
            stopRecording()
            recordAction()
        } else {
            finish()
        }
    }

    /**
     * Results other than RESULT_OK are ignored, leaving the idle screen that the next button set
     * up.
     */
    fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            processAction(result.data!!)
        }
    }

    /**
     * The timer-thread part only checks status and posts tickDuration to the main thread, where
     * the views may be touched.
     */
    inner class DurationUpdateTask() : TimerTask() {

        override fun run() {
            if (status == RECORDING_RUNNING) {
                // runs tickDuration() on the UI thread
                runOnUiThread(RecordTaskRunnable(this@RecordActivity, 2))
            }
        }

        /**
         * Adds one second to the clock. Ticks 1 to 30 update the label, for example 7 gives
         * "00:07/00:30" and 12 gives "00:12/00:30"; tick 31 ends the take.
         */
        fun tickDuration() {
            duration++
            if (duration > 30) {
                // stopRecording sets RECORDING_STOPPED and duration 0, so both are overwritten
                // next: status becomes RECORDING_SUCCESS, which recordAction ignores, and duration
                // 30 still passes the next button's two-second check.
                stopRecording()
                status = RECORDING_SUCCESS
                duration = 30
                binding.tvStatus.text = resources.getString(R.string.success_record)
                binding.btnRecord.setImageResource(R.drawable.ic_record_start)
                return
            }
            if (duration > 9) {
                binding.tvTime.text =
                    "00:${duration}/00:30"
            } else {
                binding.tvTime.text =
                    "00:0$duration/00:30"
            }
            // The next icon switches to its enabled drawable from the third second on.
            if (duration > 2) binding.btnNext.setImageResource(R.drawable.ic_next_record) else binding.btnNext.setImageResource(
                R.drawable.ic_next_record_disable
            )
        }
    }
}
