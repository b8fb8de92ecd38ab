package com.qz.video.mvp.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of [TrendsVideoAdapter]; the adapter finds its views by id when binding. */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
