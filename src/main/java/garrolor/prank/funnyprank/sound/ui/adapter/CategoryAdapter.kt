/*
 * Displays categories as rows inflated from item_sub_category, each showing an icon drawable
 * looked up by name and the category's name. A tap on a row's btn_click area passes that row's
 * Category to the itemCategoryListener set at the time of the tap. If no listener is set, the tap
 * does nothing.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * The list is held by reference, and the adapter has no method to replace it, so the owner must
 * call a notify method after changing it.
 */
class CategoryAdapter(private val context: Context, private var listCategory: ArrayList<Category>) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    var itemCategoryListener: ItemCategoryListener? = null

    interface ItemCategoryListener {
        fun select(category: Category)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = listCategory[position]
        val resources: Resources = context.resources
        // Treats the icon string as a drawable resource name in this app's package; a name with no
        // matching drawable resolves to 0.
        val resId = resources.getIdentifier(category.icon, "drawable", context.packageName)
        Glide.with(context).load(resId).override(300, 300).into(holder.imgIcon)
        holder.tvTitle.text = category.name
        // A new listener is set on each bind, so a recycled holder reports the category it now
        // shows.
        holder.btnClick.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                itemCategoryListener?.select(category)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sub_category, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listCategory.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnClick: RelativeLayout = itemView.findViewById(R.id.btn_click)
        var imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

}
