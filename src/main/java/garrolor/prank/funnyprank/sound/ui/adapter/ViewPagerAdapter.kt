package garrolor.prank.funnyprank.sound.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The four onboarding pictures, drawables ic_intro1 to ic_intro4 looked up by name.
 */
class ViewPagerAdapter : PagerAdapter() {
    override fun getCount() = 4

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val image = ImageView(context)
        image.setImageResource(
            context.resources.getIdentifier("ic_intro${position + 1}", "drawable", context.packageName)
        )
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
