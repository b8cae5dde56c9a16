package garrolor.prank.funnyprank.sound.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Amplitude bars of the recording, newest at the right edge, older ones moving left.
 */
class AudioRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Every sample is kept until recreate; onDraw only draws those that fit.
     */
    private val amplitudes = ArrayList<Int>()
    /**
     * Pixel sizes from dp: at density 3 a bar is 9 px wide with 6 px gaps.
     */
    private val barWidth = 3 * resources.displayMetrics.density
    private val barSpace = 2 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#014EE9")
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
    }

    fun recreate() {
        amplitudes.clear()
        invalidate()
    }

    /**
     * May be called from any thread (RecordActivity samples on a Timer thread); the value is
     * added and drawn on the UI thread. maxAmplitude values run from 0 to 32767.
     */
    fun update(amplitude: Int) {
        // The list is touched only on the UI thread, so it needs no lock.
        post {
            amplitudes.add(amplitude)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        var x = width - barWidth / 2
        for (i in amplitudes.indices.reversed()) {
            if (x < 0) break
            // Example: 16384 on a 200 px view is about 50 px each way; silence still draws a dot
            // of half the bar width.
            val half = maxOf(barWidth / 2, amplitudes[i] / 32767f * height / 2)
            canvas.drawLine(x, centerY - half, x, centerY + half, paint)
            x -= barWidth + barSpace
        }
    }
}
