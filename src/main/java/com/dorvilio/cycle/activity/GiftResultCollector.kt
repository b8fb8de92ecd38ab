/*
 * Applies results from the gift-sending flow to CycleImageBrowseActivity's list. On success it
 * raises the gift count of the row at selectedPosition by one, and when giftPending is set it also
 * marks that row as fully readable. Insufficient balance and errors only show a toast. It writes
 * the activity's internal fields directly, so selectedPosition must still point at the row the
 * gift was for.
 */
package com.dorvilio.cycle.activity

import com.brivatix.common.util.ToastUtil
import com.obtavo.app_base.BaseApplication
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.domainlayer_public_related.model.SendGiftResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 礼物发送结果收集器
 * 用于处理发送礼物后的UI响应
 */
class GiftResultCollector(private val activity: CycleImageBrowseActivity) : FlowCollector<JetpackResult> {
    /**
     * Each value collected from the flow is handed to collectResult.
     */
    override suspend fun emit(value: JetpackResult) {
        collectResult(value)
    }

    private suspend fun collectResult(it: JetpackResult) {
        // Results that are not one of the three SendGiftResult cases fall through to else and are
        // ignored.
        when (it) {
            is SendGiftResult.Success -> {
                // 礼物发送成功
                if (activity.giftPending) {
                    // 如果是解锁流程，标记为可读全文
                    activity.adapter?.data!![activity.selectedPosition].setCanReadFull(true)
                } else {
                    // 普通打赏显示成功提示
                    ToastUtil.show(activity.mContext, "赠送成功！")
                }
                // 更新打赏数量
                activity.adapter?.data!![activity.selectedPosition].getStatistics().setGiftCount(
                    activity.adapter?.data!![activity.selectedPosition].getStatistics().getGiftCount() + 1
                )
                // Rebinds the whole row without a payload so both the unlock and the count are
                // redrawn.
                activity.adapter?.notifyItemChanged(activity.selectedPosition)
            }
            is SendGiftResult.InsufficientBalance -> {
                // 余额不足，提示充值
                ToastUtil.show(BaseApplication.appContext, "余额不足，请充值后再试")
            }
            is SendGiftResult.Error -> {
                // 发送出错，显示错误信息
                ToastUtil.show(BaseApplication.appContext, it.message)
            }
            else -> {}
        }
    }

}
