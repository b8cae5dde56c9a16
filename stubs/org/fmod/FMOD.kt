/*
 * Stand-in for the FMOD audio engine (native, not served here), whose DSP type and parameter
 * names the app's effect model uses: loads a 16-bit PCM WAV, runs it through a chain of DSP units
 * and a playback speed, and writes the result as 16-bit PCM WAV (mono).
 * Parameter indices, as the app's DSPParamType lists them: ECHO 0 delay (ms), 1 feedback (%),
 * 2 dry level (dB), 3 wet level (dB); PITCHSHIFT 0 pitch (ratio); TREMOLO 0 skew (-1..1);
 * HIGHPASS and LOWPASS 0 cut-off (Hz); FLANGE none. A missing parameter takes its default.
 */
package org.fmod

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object FMOD {
    enum class FMOD_DSP_TYPE {
        FMOD_DSP_TYPE_ECHO, FMOD_DSP_TYPE_PITCHSHIFT, FMOD_DSP_TYPE_TREMOLO,
        FMOD_DSP_TYPE_HIGHPASS, FMOD_DSP_TYPE_FLANGE, FMOD_DSP_TYPE_LOWPASS
    }

    class DSP(val type: FMOD_DSP_TYPE, val params: Map<Int, Float> = emptyMap()) {
        fun param(index: Int, default: Float) = params[index] ?: default
    }

    /** Mono samples in -1..1 at rate Hz. */
    class Sound(val rate: Int, val samples: FloatArray) {
        val lengthMs: Long get() = samples.size * 1000L / rate
    }

    /** Reads a 16-bit PCM WAV file; several channels are mixed down to one. */
    fun load(file: File): Sound {
        val buffer = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        var channels = 1
        var rate = 44100
        buffer.position(12)
        while (buffer.remaining() >= 8) {
            val id = String(ByteArray(4).also { buffer.get(it) }, Charsets.US_ASCII)
            val size = buffer.int
            val start = buffer.position()
            if (id == "fmt ") {
                // FMOD itself also opens other formats; here anything but 16-bit PCM WAV throws.
                require(buffer.short.toInt() == 1) { "not PCM" }
                channels = buffer.short.toInt()
                rate = buffer.int
                buffer.position(start + 14)
                require(buffer.short.toInt() == 16) { "not 16-bit" }
            } else if (id == "data") {
                val frames = minOf(size, buffer.remaining()) / (2 * channels)
                val samples = FloatArray(frames) {
                    var sum = 0f
                    repeat(channels) { sum += buffer.short / 32768f }
                    sum / channels
                }
                return Sound(rate, samples)
            }
            buffer.position(start + size + (size and 1))
        }
        throw IllegalArgumentException("no data chunk in $file")
    }

    fun save(sound: Sound, file: File) {
        val data = ByteBuffer.allocate(44 + sound.samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + sound.samples.size * 2).put("WAVEfmt ".toByteArray())
        data.putInt(16).putShort(1).putShort(1).putInt(sound.rate).putInt(sound.rate * 2)
        data.putShort(2).putShort(16).put("data".toByteArray()).putInt(sound.samples.size * 2)
        for (s in sound.samples) data.putShort((s.coerceIn(-1f, 1f) * 32767).toInt().toShort())
        file.writeBytes(data.array())
    }

    /** Applies the units in order, then plays the result at speed (pitch follows, as with frequency). */
    fun render(sound: Sound, dsps: List<DSP>, speed: Float): Sound {
        var x = sound.samples
        val rate = sound.rate.toFloat()
        for (dsp in dsps) {
            x = when (dsp.type) {
                FMOD_DSP_TYPE.FMOD_DSP_TYPE_ECHO -> echo(
                    x, (dsp.param(0, 500f) * rate / 1000).toInt().coerceAtLeast(1), dsp.param(1, 50f) / 100,
                    db(dsp.param(2, 0f)), db(dsp.param(3, 0f))
                )
                FMOD_DSP_TYPE.FMOD_DSP_TYPE_PITCHSHIFT -> pitchShift(x, dsp.param(0, 1f), (rate * 0.05f).toInt())
                FMOD_DSP_TYPE.FMOD_DSP_TYPE_TREMOLO -> tremolo(x, rate, dsp.param(0, 0f))
                FMOD_DSP_TYPE.FMOD_DSP_TYPE_HIGHPASS -> biquad(x, rate, dsp.param(0, 5000f), true)
                FMOD_DSP_TYPE.FMOD_DSP_TYPE_LOWPASS -> biquad(x, rate, dsp.param(0, 5000f), false)
                FMOD_DSP_TYPE.FMOD_DSP_TYPE_FLANGE -> flange(x, rate)
            }
        }
        val length = (x.size / speed).toInt()
        return Sound(sound.rate, FloatArray(length) { at(x, it * speed) })
    }

    private fun db(value: Float) = 10f.pow(value / 20)

    /** Linear interpolation between samples; silence outside the buffer. */
    private fun at(x: FloatArray, position: Float): Float {
        if (position < 0) return 0f
        val i = position.toInt()
        if (i + 1 >= x.size) return if (i < x.size) x[i] else 0f
        val f = position - i
        return x[i] * (1 - f) + x[i + 1] * f
    }

    private fun echo(x: FloatArray, delay: Int, feedback: Float, dry: Float, wet: Float): FloatArray {
        val line = FloatArray(x.size)
        return FloatArray(x.size) { n ->
            if (n >= delay) line[n] = x[n - delay] + feedback * line[n - delay]
            dry * x[n] + wet * line[n]
        }
    }

    /**
     * Two taps read a delay line that sweeps at (1 - pitch) samples per sample, so each reads the
     * input at pitch times its rate; sin² fades hide each tap's jump back and add up to one.
     */
    private fun pitchShift(x: FloatArray, pitch: Float, window: Int): FloatArray = FloatArray(x.size) { n ->
        var sum = 0f
        for (tap in 0..1) {
            val phase = (((1 - pitch) * n / window + tap * 0.5f) % 1f + 1f) % 1f
            val fade = sin(PI * phase).toFloat()
            sum += at(x, n - phase * window) * fade * fade
        }
        sum
    }

    /** 5 Hz full-depth amplitude swing; skew moves each cycle's silence earlier (< 0) or later (> 0). */
    private fun tremolo(x: FloatArray, rate: Float, skew: Float): FloatArray {
        // Rate and depth are fixed at 5 Hz and full; FMOD's tremolo takes both as parameters.
        val rise = ((1 + skew) / 2).coerceIn(0.05f, 0.95f)
        return FloatArray(x.size) { n ->
            val phase = (n * 5f / rate) % 1f
            val warped = if (phase < rise) phase / rise / 2 else 0.5f + (phase - rise) / (1 - rise) / 2
            x[n] * (0.5f + 0.5f * cos(2 * PI * warped).toFloat())
        }
    }

    /** Second-order Butterworth high- or low-pass at the cut-off. */
    private fun biquad(x: FloatArray, rate: Float, cutoff: Float, high: Boolean): FloatArray {
        // Q is fixed at Butterworth; FMOD's high- and low-pass also take a resonance parameter.
        val w = 2 * PI * cutoff.coerceIn(1f, rate / 2 - 1) / rate
        val alpha = sin(w) / sqrt(2.0)
        val c = cos(w)
        val b1 = if (high) -(1 + c) else 1 - c
        val b0 = (if (high) 1 + c else 1 - c) / 2
        val a0 = 1 + alpha
        var x1 = 0.0; var x2 = 0.0; var y1 = 0.0; var y2 = 0.0
        return FloatArray(x.size) { n ->
            val y = (b0 * x[n] + b1 * x1 + b0 * x2 - (-2 * c) * y1 - (1 - alpha) * y2) / a0
            x2 = x1; x1 = x[n].toDouble(); y2 = y1; y1 = y
            y.toFloat()
        }
    }

    /** Half dry, half a copy delayed 0 to 10 ms, sweeping at 0.1 Hz. */
    private fun flange(x: FloatArray, rate: Float): FloatArray = FloatArray(x.size) { n ->
        val delay = rate * 0.01f * (0.5f - 0.5f * cos(2 * PI * 0.1 * n / rate).toFloat())
        // Mix, depth and rate are fixed; FMOD's flange takes them as parameters.
        0.5f * x[n] + 0.5f * at(x, n - delay)
    }
}
