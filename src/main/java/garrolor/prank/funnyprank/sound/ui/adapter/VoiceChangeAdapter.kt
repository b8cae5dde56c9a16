/*
 * Shows a list of VoiceChange items in a RecyclerView, with each row showing an icon, a name and a
 * time, and passes the user's choices to an ItemVoiceChangeListener. Tapping a row calls select.
 * Tapping the more button opens a popup whose delete and rename entries call selectDelete or
 * selectRename and then close it. The whole list is swapped through notifyData, and every callback
 * passes the VoiceChange bound to that row.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale

class VoiceChangeAdapter(private val context: Context, private var listVoiceChange: ArrayList<VoiceChange>) :
    RecyclerView.Adapter<VoiceChangeAdapter.ViewHolder>() {
    /**
     * Stays null until the owner sets it. Every call uses a safe call, so taps do nothing while it
     * is null.
     */
    var itemVoiceChangeListener: ItemVoiceChangeListener? = null
    /**
     * Keeps the caller's list reference instead of copying it. notifyDataSetChanged then rebinds
     * every visible row without item animations.
     */
    fun notifyData(listVoiceChange: ArrayList<VoiceChange>) {
        this.listVoiceChange = listVoiceChange
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnClick: RelativeLayout = itemView.findViewById(R.id.btn_click)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvDetail: TextView = itemView.findViewById(R.id.tv_detail)
        var imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
        var btnMore: ImageView = itemView.findViewById(R.id.btn_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_voice_change, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sound: VoiceChange = listVoiceChange[position]
        // The effect icon name maps to a drawable resource name
        val imgId: Int = context.resources.getIdentifier(
            sound.effectIcon.replace(" ", "_").lowercase(Locale.ROOT),
            "drawable",
            context.packageName
        )
        // With the mapping above, an effectIcon of "Robot Voice" is looked up as the drawable
        // "robot_voice". If no drawable matches, getIdentifier returns 0. The icon is decoded at
        // 300x300 pixels.
        Glide.with(context).load(imgId).override(300, 300).into(holder.imgIcon)
        holder.tvTitle.text = sound.name
        holder.tvDetail.text = sound.time

        // Listeners are set again on every bind, replacing the ones from the item this holder
        // showed before. Each listener captures the current row's sound.
        holder.btnClick.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                itemVoiceChangeListener?.select(sound)
            }
        })
        holder.btnMore.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // A new popup and layout are built on each tap, and no reference to them is kept
                // after it closes.
                val popupWindow: PopupWindow = PopupWindow(context)
                val layoutInflater: LayoutInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view: View = layoutInflater.inflate(R.layout.popup_more, null)
                val btnDelete: TextView = view.findViewById(R.id.btn_delete)
                val btnRename: TextView = view.findViewById(R.id.btn_rename)
                btnDelete.setOnClickListener {
                    itemVoiceChangeListener?.selectDelete(sound)
                    popupWindow.dismiss()
                }
                btnRename.setOnClickListener {
                    itemVoiceChangeListener?.selectRename(sound)
                    popupWindow.dismiss()
                }
                // Being focusable, together with the background drawable set below, lets outside
                // touches and back close the popup.
                popupWindow.setFocusable(true)
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                popupWindow.setContentView(view)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Offsets are in pixels. The popup opens 40 px left of and 18 px below the more
                // button's bottom-left corner.
                val xOff: Int = -40
                val yOff: Int = 18
                popupWindow.showAsDropDown(holder.btnMore, xOff, yOff)
            }

        })
    }

    override fun getItemCount(): Int {
        return listVoiceChange.size
    }

    /**
     * The owner implements this interface to act on the tapped row's VoiceChange.
     */
    interface ItemVoiceChangeListener {
        fun select(voiceChange: VoiceChange)
        fun selectDelete(voiceChange: VoiceChange)
        fun selectRename(voiceChange: VoiceChange)
    }
}
