/*
 * Keeps a row's ViewBinding, whose root becomes the item view, so binding code reaches child views
 * without looking them up.
 */
package com.lorvedor.module.livestudio.adapter.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row holding its view binding. */
open class BaseViewBindingViewHolder<VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * mViewBinding and binding both return viewBinding. mContext and context return the context
     * the item view was created with.
     */
    val mViewBinding: VB get() = viewBinding
    val mContext: Context get() = itemView.context
    val binding: VB get() = viewBinding
    val context: Context get() = itemView.context
}
