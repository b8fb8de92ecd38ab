/*
 * Multi-item adapter base that shows header and empty views together; its convert body is empty,
 * so subclasses supply the item binding.
 */
package com.obtavo.app_base.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MyBaseMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(
    data: MutableList<T>,
) : BaseMultiItemQuickAdapter<T, K>(data) {
  init {
    headerWithEmptyEnable = true
  }

  override fun convert(holder: K, item: T) {
    //  不写死,拿去给future 类使用
  }
}
