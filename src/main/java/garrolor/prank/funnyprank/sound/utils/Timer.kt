/*
 * Counts elapsed time on a java.util.Timer background thread. Each tick adds period to duration
 * and hands formatted text to the listener, which runs off the main thread. pause() and stop()
 * both cancel the timer, and start() resumes counting without resetting duration.
 */
package garrolor.prank.funnyprank.sound.utils

import java.util.TimerTask

class Timer(private var period: Long, private var listener: OnTimerUpdateListener) {
    interface OnTimerUpdateListener {
        fun onTimerUpdate(duration: String)
    }

    var duration: Long = 0
        private set
    private var timer: java.util.Timer? = null

    /**
     * With duration 3725000, h=1, m=2 and s=5, giving "01:02:05". With 65000 the hour part is
     * zero, giving "01:05". Hours wrap at 24.
     */
    fun format(): String {
        val s = duration / 1000 % 60
        val m = duration / 1000 / 60 % 60
        val h = duration / 1000 / 3600 % 24
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format(
            "%02d:%02d",
            m,
            s
        )
    }

    fun start() {
        stop()
        timer = java.util.Timer()
        // The first tick comes one period after start, and ticks then follow at a fixed rate.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                duration += period
                listener.onTimerUpdate(format())
            }
        }, period, period)
    }

    fun stop() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
        }
    }

    fun pause() {
        if (timer != null) {
            timer!!.cancel()
        }
    }
}
