/*
 * Small stateless helpers, mostly for string concatenation, plus a few arithmetic ones, a canvas
 * restore and a text comparison. Helpers that take a StringBuilder append to the caller's builder
 * and return its whole content, so the caller's builder is changed. The other helpers start a
 * fresh builder or string. Helpers that return a StringBuilder hand it back so the caller can keep
 * appending.
 */
package garrolor.prank.funnyprank.sound.ui.activity

import android.graphics.Canvas
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.component.adexpress.dynamic.ARY.dHz

object AudioSessionHelper {

    /**
     * Returns all of sb, not only the part appended here: with sb holding "ab", value "c" and ch
     * '!', the result is "abc!" and sb keeps that content.
     */
    fun appendStringAndChar(sb: StringBuilder, value: String, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    fun concatFourStrings(a: String, b: String, c: String, d: String): String {
        return StringBuilder(a)
            .append(b)
            .append(c)
            .append(d)
            .toString()
    }

    fun concatThreeStrings(a: String, b: String, c: String): String {
        return a + b + c
    }

    fun appendThreeStrings(sb: StringBuilder, a: String, b: String, c: String): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

    /**
     * Writes a leading space, then the view's toString and its adapter, layout manager and
     * context; a null adapter or layout manager prints as "null" through the string template.
     */
    fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
        sb.append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}")
        return sb.toString()
    }

    fun appendLongAndString(sb: StringBuilder, value: Long, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * saveCount should come from an earlier save on this same canvas; restoreToCount throws
     * IllegalArgumentException when the count is below 1.
     */
    fun restoreCanvasCount(alignment: Int, canvas: Canvas, saveCount: Int, totalHeight: Int) {
        canvas.restoreToCount(saveCount)
    }

    fun concatTwoStrings(a: String, b: String): String {
        return a + b
    }

    fun concatStringIntString(a: String, b: Int, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    /**
     * TextUtils.equals treats two nulls as equal and otherwise compares contents; url is non-null
     * here, so a null from zXS gives false.
     */
    fun hasMatchingText(nativeStyle: dHz, url: String): Boolean {
        return TextUtils.equals(nativeStyle.zKj().zXS(), url)
    }

    fun concatStringIntStringInt(a: String, b: Int, c: String, d: Int): String {
        return StringBuilder(a).append(b).append(c).append(d).toString()
    }

    fun buildTwoStrings(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    fun buildThreeStrings(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    /**
     * "item ", 3 and "/" yield a builder holding "item 3/".
     */
    fun builderStringIntString(a: String, b: Int, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    fun builderStringIntStringIntString(a: String, b: Int, c: String, d: Int, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    fun builderTwoStrings(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    fun builderThreeStrings(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    fun builderFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    // scale/offset float
    fun scaleOffsetFloat(
        a: Float,
        slideOffset: Float,
        scale: Float,
        boost: Float
    ): Float {
        // The offset is subtracted before scaling and boost is added last: a=10, slideOffset=4,
        // scale=0.5 and boost=1 give 6 × 0.5 + 1 = 4.0.
        return (a - slideOffset) * scale + boost
    }

    fun concatStringInt(a: String, b: Int): String {
        return StringBuilder(a).append(b).toString()
    }

    fun noOp() {}

    /**
     * Integer division truncates after the multiply: a=7, scale=3, divisor=2 and boost=1 give 21 /
     * 2 = 10, plus 1 = 11; a divisor of 0 throws ArithmeticException.
     */
    fun scaleOffsetInt(a: Int, scale: Int, divisor: Int, boost: Int): Int {
        return (a * scale) / divisor + boost
    }

    /**
     * A 3-item list with multiplier 2 and offset 1 gives 7; an empty list gives just the offset.
     */
    fun listSizeOffset(list: List<*>, multiplier: Int, offset: Int): Int {
        return multiplier * list.size + offset
    }

    fun doNothing() {
    }

    fun skip() {}
    fun idle() {}
    fun pass() {}
    fun ignore() {}
    fun concatStringLong(a: String, b: Long): String {
        return StringBuilder(a).append(b).toString()
    }

    fun concatStringFragmentString(a: String, b: Fragment, c:String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }
}
