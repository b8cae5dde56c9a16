/*
 * Shows voice effects as rows from item_effect, each with an icon found by a normalised drawable
 * name, a localised title and a background that marks the chosen effect. Two reloadData overloads
 * drive redraws: one swaps the whole effect list, the other records the selected effect, and both
 * rebind every row. Taps pass the row's VoiceEffect to the listener set through
 * setItemEffectListener. The adapter does not pick the highlight itself; the caller must call
 * reloadData with the selection.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.model.VoiceEffect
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
import java.util.Locale

class EffectAdapter(private val context: Context, private var listEffect: ArrayList<VoiceEffect>) :
    RecyclerView.Adapter<EffectAdapter.ViewHolder>() {

    private var itemEffectListener: ItemEffectListener? = null
    /**
     * Matched only by titleResId, so two effects sharing a title resource are highlighted
     * together.
     */
    private var voiceEffectSelect: VoiceEffect?=null

    interface ItemEffectListener {
        fun select(voiceEffect: VoiceEffect)
    }

    fun reloadData(listSound: ArrayList<VoiceEffect>) {
        listEffect = listSound
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voiceEffect = listEffect[position]
        val resources: Resources = context.resources
        // Builds the resource name by turning spaces into underscores and lowercasing with the
        // root locale, so "Funny Cat" becomes "funny_cat" whatever the device language.
        val drawableName =  voiceEffect.imageUrl.replace(" ", "_").lowercase(Locale.ROOT)
        val resId = resources.getIdentifier(drawableName, "drawable", context.packageName)
        Glide.with(context).load(resId).override(300, 300).into(holder.imgIcon)
        holder.tvTitle.text = context.resources.getString(voiceEffect.titleResId)
        holder.btnClick.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                itemEffectListener?.select(voiceEffect)
            }

        })

        // Before any selection, every row shows the selected background; afterwards, only rows
        // whose titleResId matches get it. Each branch sets an image, so a recycled holder never
        // keeps a background from its earlier position.
        if(voiceEffectSelect!=null){
            if (voiceEffectSelect!!.titleResId==voiceEffect.titleResId){
                holder.imgBg.setImageResource(R.drawable.bg_item_effect_select)
            }else{
                holder.imgBg.setImageResource(R.drawable.bg_item_effect)
            }
        }else{
            holder.imgBg.setImageResource(R.drawable.bg_item_effect_select)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_effect, parent, false)
        )
    }

    fun reloadData(voiceEffectSelect: VoiceEffect) {
        this.voiceEffectSelect = voiceEffectSelect
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listEffect.size
    }

    fun setItemEffectListener(itemEffectListener: ItemEffectListener?) {
        this.itemEffectListener = itemEffectListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnClick: RelativeLayout
        var tvTitle: TextView
        var imgIcon: ImageView
        var imgBg : ImageView

        init {
            btnClick = itemView.findViewById(R.id.btn_click)
            tvTitle = itemView.findViewById(R.id.tv_title)
            imgIcon = itemView.findViewById(R.id.img_icon)
            imgBg = itemView.findViewById(R.id.img_bg)
        }
    }

}
