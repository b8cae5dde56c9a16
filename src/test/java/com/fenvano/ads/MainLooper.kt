package com.fenvano.ads

import android.os.Looper
import com.fenvano.ads.base.AdCallback
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, its clock moving with real time, until done() holds or ms have passed.
 */
fun idleUntil(ms: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    var clock = System.currentTimeMillis()
    while (!done()) {
        val now = System.currentTimeMillis()
        if (now > end) return false
        // Moves the looper clock by the real time just spent, so a task posted with a 400 ms delay
        // runs about 400 real ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
        clock = now
        // Lets real time pass so loads on other threads can post back to the main looper.
        Thread.sleep(10)
    }
    return true
}

/** A splash's callback that records what it is told, and whether each move on came on the main thread. */
class SplashCallback : AdCallback() {
    val events = mutableListOf<String>()
    val onMain = mutableListOf<Boolean>()
    override fun adShown(adUnitId: String) { events += "shown" }
    override fun adClosed(adUnitId: String) {
        events += "closed"
        // Records whether the splash closed on the main thread.
        onMain += Looper.myLooper() == Looper.getMainLooper()
    }
    override fun nextAction() {
        events += "next"
        onMain += Looper.myLooper() == Looper.getMainLooper()
    }
}
