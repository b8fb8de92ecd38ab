package com.brivatix.ui.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** List that survives its adapter changing under a layout pass (the known RecyclerView inconsistency crash). */
open class WrapContentLinearLayoutManager(context: Context?, orientation: Int = VERTICAL, reverseLayout: Boolean = false) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
