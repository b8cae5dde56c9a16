package garrolor.prank.funnyprank.sound.view.ultraviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager centred in this layout. Multi-screen narrows the pager to that share of the width
 * and leaves the neighbouring pages visible beside it; the item ratio sets the height to the page
 * width times the ratio (unless the height is exact).
 */
class UltraViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * The pager scrolls horizontally, the only mode used.
     */
    enum class ScrollMode { HORIZONTAL }

    private val viewPager = ViewPager(context)
    private var pagerAdapter: PagerAdapter? = null
    /**
     * This is the share of the width given to the pager: 1 is full width, 0.8 leaves 10% each
     * side.
     */
    private var multiScreen = 1f
    /**
     * 0 or less leaves the height to the measure spec.
     */
    private var itemRatio = 0.0
    private var infiniteLoop = false
    private var autoScrollInterval = 0L
    private val autoScroller = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.count ?: 0
            // Wraps from the last page to page 0; the task posts itself again even with no pages.
            if (count > 0) viewPager.currentItem = (viewPager.currentItem + 1) % count
            postDelayed(this, autoScrollInterval)
        }
    }

    init {
        // Children outside the narrowed pager stay drawn, so neighbouring pages show.
        clipChildren = false
        viewPager.clipChildren = false
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    var adapter: PagerAdapter?
        get() = pagerAdapter
        set(value) {
            pagerAdapter = value
            // Both setters rebind, so adapter and setInfiniteLoop can be called in either order.
            bindAdapter()
        }

    fun setScrollMode(scrollMode: ScrollMode) {}

    fun setMultiScreen(ratio: Float) {
        multiScreen = ratio
        requestLayout()
    }

    fun setItemRatio(ratio: Double) {
        itemRatio = ratio
        requestLayout()
    }

    fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: ViewPager.PageTransformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer)
    }

    fun setInfiniteLoop(enable: Boolean) {
        infiniteLoop = enable
        bindAdapter()
    }

    /**
     * Moves to the next page every intervalMillis until this view leaves the window.
     */
    fun setAutoScroll(intervalMillis: Int) {
        autoScrollInterval = intervalMillis.toLong()
        removeCallbacks(autoScroller)
        // A new call replaces the earlier schedule; after detach only another call starts it
        // again.
        postDelayed(autoScroller, autoScrollInterval)
    }

    private fun bindAdapter() {
        val real = pagerAdapter
        if (infiniteLoop && real != null) {
            // Example: 4 pages make 1200 items and start at 600, which is page 0; every start
            // lands on page 0.
            viewPager.adapter = LoopAdapter(real)
            // Starts in the middle of the repeated pages, so both directions can be swiped.
            viewPager.setCurrentItem(real.count * LOOP_ROUNDS / 2, false)
        } else {
            viewPager.adapter = real
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 1080 px wide at 0.8 gives an 864 px pager.
        val pageWidth = (MeasureSpec.getSize(widthMeasureSpec) * multiScreen).toInt()
        viewPager.layoutParams.width = pageWidth
        val heightSpec =
            if (itemRatio > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
                MeasureSpec.makeMeasureSpec((pageWidth * itemRatio).toInt(), MeasureSpec.EXACTLY)
            else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoScroller)
        super.onDetachedFromWindow()
    }

    /**
     * Repeats the real adapter's pages LOOP_ROUNDS times.
     */
    private class LoopAdapter(private val real: PagerAdapter) : PagerAdapter() {
        override fun getCount() = real.count * LOOP_ROUNDS

        override fun isViewFromObject(view: View, obj: Any) = real.isViewFromObject(view, obj)

        override fun instantiateItem(container: ViewGroup, position: Int) =
            real.instantiateItem(container, position % real.count)

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            real.destroyItem(container, position % real.count, obj)
    }

    companion object {
        /**
         * With 4 pages that is 600 swipes either way from the start before an end.
         */
        private const val LOOP_ROUNDS = 300
    }
}
