/*
 * Renders categories as rows from item_category, each with an icon resolved by drawable name and
 * the category's name. A tapped row's Category is passed to itemCategoryListener. notifyData
 * stores the caller's list itself and redraws every row. Because that list is shared rather than
 * copied, later edits to it appear only after another notify call.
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

class HomeAdapter(private val context: Context, private var listCategory: ArrayList<Category>) :
    RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    var itemCategoryListener: ItemCategoryListener? = null

    interface ItemCategoryListener {
        fun select(category: Category)
    }

    fun notifyData(listCategory: ArrayList<Category>) {
        this.listCategory = listCategory
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = listCategory[position]
        val resources: Resources = context.resources
        // getIdentifier returns 0 when the icon name matches no drawable in this package.
        val resId = resources.getIdentifier(category.icon, "drawable", context.packageName)
        Glide.with(context).load(resId).override(300, 300).into(holder.imgIcon)
        holder.tvTitle.text = category.name
        // Setting a fresh listener on each bind makes a recycled row report the category it now
        // shows, not the one from an earlier position.
        holder.btnClick.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                itemCategoryListener?.select(category)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listCategory.size
    }

    /**
     * The child views are looked up once per holder and reused on every later bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnClick: RelativeLayout
        var imgIcon: ImageView
        var tvTitle: TextView
        init {
            btnClick = itemView.findViewById(R.id.btn_click)
            imgIcon = itemView.findViewById(R.id.img_icon)
            tvTitle = itemView.findViewById(R.id.tv_title)
        }
    }

}
