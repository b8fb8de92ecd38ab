/*
 * Lists fan-club membership costs from dataList as single-selection rows inflated from
 * item_live_option, with selectedPosition marking the highlighted row and starting at the first. A
 * tap moves the selection, rebinds every row so the old highlight clears, then calls onSelected.
 * The Holder defined here is also used by GuardOptionAdapter.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.bean.message.Cost

/** Fan-club membership options (one selected); a tap selects it and tells [onSelected] its position. */
class FansOptionAdapter(private val onSelected: (Int) -> Unit) : RecyclerView.Adapter<FansOptionAdapter.Holder>() {
    /**
     * Null means no rows. Assigning a new list does not notify the adapter, so callers must
     * refresh after setting it.
     */
    var dataList: List<Cost>? = null
    /**
     * Setting this from outside does not refresh the rows either.
     */
    var selectedPosition = 0

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LiveStudioLayouts.item_live_option, parent, false)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    /**
     * Returns zero while dataList is null, so onBindViewHolder's non-null assertion is only
     * reached once a list is set.
     */
    override fun getItemCount() = dataList?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cost = dataList!![position]
        holder.itemView.findViewById<TextView>(LiveStudioIds.tv_option_name).text = cost.name
        holder.itemView.findViewById<TextView>(LiveStudioIds.tv_option_price).text = cost.price.toString()
        // Lets the row layout's selected state mark the chosen option.
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A tap on a row that is being removed or not yet laid out has no position, and
            // ignoring it keeps selectedPosition in range.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = pos
            // Rebinds every row so the previously selected one drops its highlight too.
            notifyDataSetChanged()
            onSelected(pos)
        }
    }
}
