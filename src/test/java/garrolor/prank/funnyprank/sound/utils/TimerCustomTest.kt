/*
 * Checks the two ways TimerCustom runs. With a positive duration it ticks once per interval and
 * then calls onFinish. With a duration of -1 it keeps ticking until it is cancelled and never
 * finishes. CountingTimer records each callback in atomic counters and latches, so the test thread
 * can wait for callbacks and read their counts.
 */
package garrolor.prank.funnyprank.sound.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class TimerCustomTest {

    /**
     * The counts live in atomics and latches because the test thread reads and waits on them while
     * the timer's callbacks update them.
     */
    private class CountingTimer(interval: Long, duration: Long) : TimerCustom(interval, duration) {
        val ticks = AtomicInteger()
        /**
         * Starts at -1 rather than 0, so a finish that never happened can't pass as a finish after
         * zero ticks.
         */
        val ticksAtFinish = AtomicInteger(-1)
        val finished = CountDownLatch(1)
        val fiveTicks = CountDownLatch(5)

        override fun onTick() {
            ticks.incrementAndGet()
            fiveTicks.countDown()
        }

        override fun onFinish() {
            ticksAtFinish.set(ticks.get())
            finished.countDown()
        }
    }

    @Test
    fun ticksEachIntervalThenFinishesOnceDurationHasPassed() {
        // Like PlayActivity's 5 s delay: a tick per second for five seconds, then onFinish.
        val timer = CountingTimer(20, 100)
        timer.start()

        assertTrue(timer.finished.await(2, TimeUnit.SECONDS))
        // A duration of 100 with an interval of 20 gives 100 / 20 = 5 ticks before onFinish.
        assertEquals(5, timer.ticksAtFinish.get())
        // Waits five more intervals, then checks that no tick came after the finish.
        Thread.sleep(100)
        assertEquals(5, timer.ticks.get())
    }

    @Test
    fun durationMinusOneTicksUntilCancelledAndNeverFinishes() {
        // SplashActivity's loading dots: TimerCountDown(1000, -1), cancelled when it moves on.
        val timer = CountingTimer(20, -1)
        timer.start()

        assertTrue(timer.fiveTicks.await(2, TimeUnit.SECONDS))
        timer.cancel()
        // Two intervals let a tick that was already under way at cancel land before the count is
        // sampled.
        Thread.sleep(40)
        val ticksAfterCancel = timer.ticks.get()
        Thread.sleep(100)
        assertEquals(ticksAfterCancel, timer.ticks.get())
        // The latch still at 1 means onFinish never ran.
        assertEquals(1L, timer.finished.count)
    }
}
