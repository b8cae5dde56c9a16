/*
 * Lists languages as rows from item_language, each with a flag icon, a localised name and a check
 * mark on the row whose language equals langSelect. A tap does not change the selection here; it
 * only passes the LanguageItem to itemLanguageListener. The owner shows the new choice by calling
 * notifyLangSelect. reloadData swaps the list, and both methods rebind all rows.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.model.LanguageItem
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * langSelect is compared with each item's language string by exact equality, so any difference in
 * case or format leaves no row checked.
 */
class LanguageAdapter(
    private val context: Context,
    private var listLanguage: ArrayList<LanguageItem>,
    private var langSelect: String
) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    var itemLanguageListener: ItemLanguageListener? = null

    interface ItemLanguageListener {
        fun select(language: LanguageItem)
    }

    /**
     * All rows are rebound because both the previously checked row and the newly checked row must
     * change.
     */
    fun notifyLangSelect(langSelect: String) {
        this.langSelect = langSelect
        notifyDataSetChanged()
    }

    fun reloadData(listLanguage: ArrayList<LanguageItem>){
        this.listLanguage = listLanguage
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = listLanguage[position]
        val glide = Glide.with(context)
        // The flag comes from the item's iconRes through Glide and is requested at 300 by 300
        // pixels.
        glide.load(language.iconRes).override(300, 300).into(holder.imgCountry)
        // Both branches set a drawable, so a recycled holder drops the check it had for an earlier
        // language. If no item matches, every row shows unchecked.
        if (langSelect == language.language) {
            holder.imgSelect.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.imgSelect.context, R.drawable.language_check
                )
            )
        } else {
            holder.imgSelect.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.imgSelect.context, R.drawable.language_uncheck
                )
            )
        }
        holder.tvName.text = context.resources.getString(language.languageResource)
        holder.btnSelectLang.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                itemLanguageListener?.select(language)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_language, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listLanguage.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnSelectLang: LinearLayout
        var tvName: TextView
        var imgCountry: ImageView
        var imgSelect: ImageView

        init {
            btnSelectLang = itemView.findViewById(R.id.btn_select_lang)
            tvName = itemView.findViewById(R.id.tv_name)
            imgCountry = itemView.findViewById(R.id.img_country)
            imgSelect = itemView.findViewById(R.id.img_select)
        }
    }

}
