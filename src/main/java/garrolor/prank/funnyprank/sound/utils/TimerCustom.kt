package garrolor.prank.funnyprank.sound.utils

import java.util.Timer
import java.util.TimerTask

/**
 * Calls onTick every interval on a background timer thread, the first one an interval after
 * start. Once duration has passed the timer stops after that tick and calls onFinish on the same
 * thread. A duration of 0 or less (-1 in SplashActivity, 0 for PlayActivity's "Off") never
 * finishes: it ticks until cancel.
 */
abstract class TimerCustom(private val interval: Long, private val duration: Long) {
    private var timer: Timer? = null

    abstract fun onTick()

    abstract fun onFinish()

    fun start() {
        // A second start replaces the running timer instead of adding one.
        cancel()
        val newTimer = Timer()
        timer = newTimer
        newTimer.scheduleAtFixedRate(object : TimerTask() {
            private var elapsed = 0L

            override fun run() {
                onTick()
                elapsed += interval
                // Example: interval 1000, duration 2500 ticks at 1, 2 and 3 s and finishes after
                // the third.
                if (duration > 0 && elapsed >= duration) {
                    // Cancels this task's own timer, not the field, which a later start may have
                    // replaced.
                    newTimer.cancel()
                    onFinish()
                }
            }
        }, interval, interval)
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
