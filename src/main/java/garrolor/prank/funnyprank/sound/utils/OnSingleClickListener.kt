/*
 * A click listener base that drops taps arriving within 500 ms of the previous tap and passes the
 * rest to onSingleClick.
 */
package garrolor.prank.funnyprank.sound.utils

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // The timestamp updates even for dropped taps, so tapping every 300 ms keeps everything
        // after the first tap blocked.
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) return
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 500
    }
}
