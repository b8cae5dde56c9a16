package com.fenvano.ads

import android.os.Looper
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
        clock = now
        Thread.sleep(10)
    }
    return true
}
