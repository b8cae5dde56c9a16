package garrolor.prank.funnyprank.sound.view.ultraviewpager.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The centred page is shown full size; side pages shrink and turn away with their distance.
 */
class UltraDepthScaleTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Pages more than one away keep the edge values.
        val offset = position.coerceIn(-1f, 1f)
        // Example: position 0.5 gives scale 0.9 and rotation -10 degrees; at 1, 0.8 and -20.
        val scale = 1 - SCALE_DROP * abs(offset)
        page.scaleX = scale
        page.scaleY = scale
        page.rotationY = -MAX_ROTATION * offset
    }

    companion object {
        private const val SCALE_DROP = 0.2f
        private const val MAX_ROTATION = 20f
    }
}
