/*
 * Stand-in for SIY1121's WaveFormView (space.siy.waveformview), which no registry here serves:
 * draws a sound's peaks as blocks, those before the play position in a second colour.
 */
package space.siy.waveformview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class WaveFormView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var peaks = FloatArray(0)
    private var duration = 0L
    private val paint = Paint()

    /** Play position in ms. */
    var position: Long = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setData(samples: FloatArray, durationMs: Long) {
        val block = maxOf(1, samples.size / 100)
        peaks = FloatArray((samples.size + block - 1) / block) { b ->
            (b * block until minOf(samples.size, (b + 1) * block)).maxOf { abs(samples[it]) }
        }
        duration = durationMs
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (peaks.isEmpty()) return
        val width = width.toFloat() / peaks.size
        val played = if (duration > 0) position * peaks.size / duration else 0
        for (b in peaks.indices) {
            paint.color = if (b < played) Color.parseColor("#014EE9") else Color.LTGRAY
            val half = maxOf(1f, peaks[b] * height / 2)
            canvas.drawRect(b * width, height / 2 - half, (b + 0.7f) * width, height / 2 + half, paint)
        }
    }
}
