/*
 * Shows each fan-club member as one plain TextView row built in code, with no layout inflation.
 * The caller fills the list from getMembers and sets the group name before rows are bound. A tap
 * or long tap reports the row's adapter position at the moment of the tap, not the position it was
 * bound at.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.bean.message.FansList

/** Fan-club member rows: a tap calls [onClick] (follow), a long tap [onAdminClick], both with the row's position. */
class FansMemberAdapter(private val onClick: (Int) -> Unit, private val onAdminClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The live backing list: getMembers hands out this same instance, so callers change it in
     * place and must notify the adapter themselves.
     */
    private val members = ArrayList<FansList.FansMember>()
    private var fansLevel: Int? = null
    private var groupName: String? = null

    fun getMembers() = members

    fun setFansLevel(level: Int?) { fansLevel = level }

    fun setGroupName(name: String?) { groupName = name }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row text is the nickname, falling back to name, then the group name, joined by two
        // spaces; nickname "Ann" with group "Stars" gives "Ann  Stars", and a null group leaves
        // just "Ann".
        val member = members[position]
        (holder.itemView as TextView).text = listOfNotNull(member.nickname ?: member.name, groupName).joinToString("  ")
        // The position is read when tapped, not captured at bind, so it tracks the row after
        // moves.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener { onAdminClick(holder.bindingAdapterPosition); true }
    }

    override fun getItemCount() = members.size
}
