/*
 * Single-layout adapter base for one item type that shows header and empty views together, adds a
 * clear method, and leaves convert empty for subclasses.
 */
package com.obtavo.app_base.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MyBaseQuickAdapter<T, K : BaseViewHolder>(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null,
) : BaseQuickAdapter<T, K>(layoutResId, data) {
  init {
    headerWithEmptyEnable = true
  }

  /**
   * Empties the backing list in place and redraws the whole list.
   */
  fun clear() {
    data.clear()
    notifyDataSetChanged()
  }

  override fun convert(holder: K, item: T) {
      //  不写死,拿去给future 类使用
  }
}
