/*
 * Shows sounds as a ranked list, where each row has an icon looked up by the sound's name, its
 * title and a one-based rank. The adapter keeps a reference to the caller's list and swaps it
 * whole through reloadData. A tap on a row passes that row's Sound to the ItemSoundListener that
 * was set last.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.model.Sound
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import android.content.Context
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

class LeaderBoardAdapter(private val context: Context, private var listSound: ArrayList<Sound>) :
    RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder>() {

    /**
     * Replaces the stored list instead of merging into it, then rebinds every row because no finer
     * change is reported.
     */
    fun reloadData(listSound: ArrayList<Sound>) {
        this.listSound = listSound
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sound = listSound[position]
        // The drawable name is the sound name lowercased with spaces turned to underscores, so
        // "Air Horn" looks up air_horn. getIdentifier gives 0 when no such drawable exists, and
        // this adapter tries no fallback.
        Glide.with(context).load(context.resources.getIdentifier(sound.name?.replace(" ", "_")?.lowercase(Locale.ROOT), "drawable",context.packageName)).override(300, 300).into(holder.imgIcon)
        holder.tvTitle.text = sound.name
        // The rank is the position plus one, so the top row shows 1.
        holder.tvIndex.text = "${position + 1}"
        holder.btnClick.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The listener is read when the tap happens, so one set after binding still gets
                // taps. With none set, the tap does nothing.
                if (itemSoundListener != null) {
                    itemSoundListener!!.select(sound)
                }
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leader_board, parent, false))
    }

    override fun getItemCount(): Int {
        return listSound.size
    }

    private var itemSoundListener: ItemSoundListener? = null

    fun setItemSoundListener(itemSoundListener: ItemSoundListener?) {
        this.itemSoundListener = itemSoundListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnClick: RelativeLayout = itemView.findViewById(R.id.btn_click)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvIndex: TextView = itemView.findViewById(R.id.tv_index)
        var imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
    }

    interface ItemSoundListener {
        fun select(sound: Sound)
    }
}
