/*
 * Shows privilege tiles from dataList, each made of an image and a text resource id, and dims to
 * half opacity any tile whose flag is 1. Guard mode is separate: isShowGuard and guardLevelView
 * must be called before setGuardLevel. setGuardLevel shows the level view only when guard mode is
 * on and the level is positive, then rebinds every tile.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.bean.message.FansPrivilege

/**
 * Privilege tiles (image + text); a tile whose flag is 1 (not owned yet) is dimmed. In guard mode the
 * level view shows once a guard level is chosen.
 */
class FansPrivilegeAdapter : RecyclerView.Adapter<FansPrivilegeAdapter.Holder>() {
    val dataList = ArrayList<FansPrivilege>()
    /**
     * Another name for dataList, returning the same instance, not a copy.
     */
    val list: ArrayList<FansPrivilege> get() = dataList
    private var showGuard = false
    private var levelView: View? = null

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LiveStudioLayouts.item_live_privilege, parent, false)
    )

    /**
     * Only stores the flag; nothing visible changes until setGuardLevel runs.
     */
    fun isShowGuard(show: Boolean) { showGuard = show }

    fun guardLevelView(view: View) { levelView = view }

    fun setGuardLevel(level: Int) {
        // With no view set this does nothing. With guard mode on, level 0 hides the view and level
        // 3 shows it; with guard mode off it is always hidden.
        levelView?.visibility = if (showGuard && level > 0) View.VISIBLE else View.GONE
        // Rebinding makes every tile re-read its flag, so flag changes made before this call
        // appear.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.itemView.findViewById<ImageView>(LiveStudioIds.iv_privilege).setImageResource(item.resId)
        holder.itemView.findViewById<TextView>(LiveStudioIds.tv_privilege).setText(item.descId)
        // Flag 1 gives 0.5 alpha; every other value gives full opacity.
        holder.itemView.alpha = if (item.flag == 1) 0.5f else 1f
    }
}
