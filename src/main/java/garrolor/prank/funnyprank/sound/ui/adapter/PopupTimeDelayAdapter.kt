/*
 * Lists time-delay strings as tappable rows and reports the string that was tapped to a single
 * ItemTimeClickListener.
 */
package garrolor.prank.funnyprank.sound.ui.adapter

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.databinding.ItemTimeDelayBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class PopupTimeDelayAdapter(var listTime: ArrayList<String>) : RecyclerView.Adapter<PopupTimeDelayAdapter.ViewHolder>() {

    private var callback: ItemTimeClickListener? = null

    fun setListener(callback: ItemTimeClickListener) {
        this.callback = callback
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listTime[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_time_delay,
                parent,
                false
            )
        )
    }

    /**
     * The row count is fixed at seven whatever listTime holds. The list must have at least seven
     * entries or binding throws IndexOutOfBoundsException, and entries past the seventh are never
     * shown.
     */
    override fun getItemCount(): Int {
        return 7
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val binding = ItemTimeDelayBinding.bind(itemView)

        fun bind(time: String) {
            binding.tvTime.text = time
            // Each bind installs a new click listener that captures this row's string, so a
            // recycled view reports its current text. Taps are ignored until setListener has been
            // called.
            itemView.setOnClickListener {
                callback?.selectTime(time)
            }
        }
    }

    interface ItemTimeClickListener{
        fun selectTime(time: String)
    }
}
