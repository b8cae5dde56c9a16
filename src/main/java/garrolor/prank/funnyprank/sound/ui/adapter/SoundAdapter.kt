/*
 * Shows sounds as tappable rows with a title and an icon drawable found by resource name. It first
 * tries the sound's name and then its icon field. The adapter keeps a reference to the caller's
 * list, which reloadData replaces, and passes the tapped Sound to the ItemSoundListener set last,
 * which may be null.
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

class SoundAdapter(private val context: Context, private var listSound: ArrayList<Sound>) :
    RecyclerView.Adapter<SoundAdapter.ViewHolder>() {

    fun reloadData(listSound: ArrayList<Sound>) {
        this.listSound = listSound
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sound = listSound[position]
        // Looks up a drawable named after the sound's name, lowercased with spaces as underscores,
        // so "Air Horn" becomes air_horn.
        var identifier = context.resources.getIdentifier(sound.name?.replace(" ", "_")?.lowercase(Locale.ROOT), "drawable",context.packageName)
        // getIdentifier returns 0 when nothing matches, so the icon field is then tried the same
        // way. If that also misses, identifier stays 0 and is still passed to Glide.
        if (identifier==0) {
            identifier = context.resources.getIdentifier(sound.icon?.replace(" ", "_")?.lowercase(Locale.ROOT), "drawable",context.packageName)
        }
        // override(300, 300) makes Glide decode the image at 300 by 300 pixels instead of the
        // view's measured size.
        Glide.with(context).load(identifier).override(300, 300).into(holder.imgIcon)
        holder.tvTitle.text = sound.name
        holder.btnClick.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The listener is read at tap time, not bind time, so setting it after rows are
                // bound still works. A null listener makes the tap a no-op.
                if (itemSoundListener != null) {
                    itemSoundListener!!.select(sound)
                }
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false))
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
        var imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
    }

    interface ItemSoundListener {
        fun select(sound: Sound)
    }
}
