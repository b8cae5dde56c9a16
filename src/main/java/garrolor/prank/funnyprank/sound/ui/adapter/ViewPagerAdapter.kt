/*
 * Supplies a ViewPager with one ImageView per drawable in pages. Each page is built on demand,
 * added to the container and returned as its own key, so isViewFromObject matches by identity and
 * destroyItem removes that same view.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The four onboarding pictures, drawables ic_intro1 to ic_intro4.
 */
class ViewPagerAdapter : PagerAdapter() {
    /**
     * Array order is page order, and getCount follows the array size, so adding a drawable adds a
     * page.
     */
    private val pages = intArrayOf(R.drawable.ic_intro1, R.drawable.ic_intro2, R.drawable.ic_intro3, R.drawable.ic_intro4)

    override fun getCount() = pages.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val image = ImageView(context)
        image.setImageResource(pages[position])
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
