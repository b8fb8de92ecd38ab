package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talteren.network.bean.pk.LiveStudioPkBuffEntity

/**
 * The buffs of one PK side. In single mode they are shown in the single-mode list given to
 * [setSingleMode] instead of this view; [updateCountdown] counts every buff down and drops the
 * ended ones.
 */
class PkBuffGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val buffs = ArrayList<LiveStudioPkBuffEntity>()
    private val buffAdapter = PkBuffGroupAdapter(buffs)
    private var target: RecyclerView = this

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = buffAdapter
    }

    fun setSingleMode(single: Boolean, singleList: RecyclerView) {
        target = if (single) singleList else this
        if (singleList.layoutManager == null) singleList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        singleList.adapter = if (single) buffAdapter else null
        adapter = if (single) null else buffAdapter
        refresh()
    }

    /** Shows the first [count] buffs of [list]. */
    fun setBuffList(count: Int, list: ArrayList<LiveStudioPkBuffEntity>) {
        buffs.clear()
        buffs.addAll(list.take(count))
        refresh()
    }

    fun updateCountdown(countdown: Long) {
        buffs.forEach { it.remainSeconds = maxOf(0, it.remainSeconds - countdown) }
        buffs.removeAll { it.remainSeconds <= 0 }
        refresh()
    }

    private fun refresh() {
        buffAdapter.notifyDataSetChanged()
        target.visibility = if (buffs.isEmpty()) View.GONE else View.VISIBLE
    }
}
