/*
 * Adapter for recharge options that shows each option's coins and price and highlights the cell at
 * the selected index. The selection returns to the first option whenever a new list is set.
 * selectItem moves the selection and redraws every cell, so the old highlight goes away. The
 * recharge info list is kept for callers and handed back by rechargeInfoList.
 */
package com.qz.video.adapter_new

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.datalayer_user_related.bean.RechargeInfo
import com.rockingzoo.R
import com.talteren.network.bean.pay.CashInOptionEntity

/** Recharge price cells: coins and price (cents shown as yuan); the selected cell is highlighted. */
class CoinRechargeAdapter : BaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(R.layout.cash_in_recycler_item_options) {
    private var selected = 0
    private var baseScale = 0f
    private var rechargeInfo: ArrayList<RechargeInfo>? = null

    fun setBaseScale(scale: Float) {
        baseScale = scale
    }

    fun setRechargeInfoList(list: ArrayList<RechargeInfo>?) {
        rechargeInfo = list
    }

    fun rechargeInfoList(): ArrayList<RechargeInfo>? = rechargeInfo

    fun selectedIndex(): Int = selected

    fun selectItem(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun setNewInstance(list: MutableList<CashInOptionEntity>?) {
        selected = 0
        super.setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
        holder.setText(R.id.item_ecoin, item.ecoin.toString())
        // The price is in cents and is divided as a double, e.g. 600 shows as ¥6.0 and 1 as ¥0.01.
        holder.setText(R.id.item_rmb, "¥" + item.rmb / 100.0)
        // The holder's position at bind time is compared with the selected index.
        holder.itemView.setBackgroundResource(
            if (holder.bindingAdapterPosition == selected) R.drawable.recharge_select_selected else R.drawable.recharge_select_norm)
    }
}
