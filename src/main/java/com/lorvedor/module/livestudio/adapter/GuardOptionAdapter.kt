/*
 * The same single-selection list as FansOptionAdapter, reusing its Holder and row layout, but fed
 * with guard levels. Each row shows the level and its monthly coin price. selectedIndex starts at
 * 0 and can be changed from outside only through updateSelectedIndex. A tap moves it, rebinds all
 * rows and calls onSelected.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.bean.message.GuardianOptions

/** Guard levels to open (one selected); a tap selects it and tells [onSelected] its index. */
class GuardOptionAdapter(private val onSelected: (Int) -> Unit) : RecyclerView.Adapter<FansOptionAdapter.Holder>() {
    /**
     * Filled by callers directly, who then have to notify the adapter.
     */
    val list = ArrayList<GuardianOptions>()
    var selectedIndex = 0
        private set

    /**
     * Stores the index without refreshing, so callers rebind afterwards. An index outside the list
     * highlights no row.
     */
    fun updateSelectedIndex(index: Int) { selectedIndex = index }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FansOptionAdapter.Holder(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: FansOptionAdapter.Holder, position: Int) {
        val option = list[position]
        // A guardianLevel of 3 shows "Lv3".
        holder.itemView.findViewById<TextView>(LiveStudioIds.tv_option_name).text = "Lv${option.guardianLevel}"
        holder.itemView.findViewById<TextView>(LiveStudioIds.tv_option_price).text = option.monthGuardianEcoin.toString()
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // Taps on rows without a current position are dropped, so selectedIndex stays in
            // range.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedIndex = pos
            notifyDataSetChanged()
            onSelected(pos)
        }
    }
}
