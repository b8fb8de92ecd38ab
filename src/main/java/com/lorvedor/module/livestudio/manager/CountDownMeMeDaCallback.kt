/*
 * Invoked with the countdown entity fetched when the free-gift countdown ends, this shows its gift
 * name and explanation in a tip dialog built from the button container's context, but only while
 * the page's context is valid and the page is resumed.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.module.livestudio.bean.message.CountDownMeMeDaEntity
import com.lorvedor.module.livestudio.dialog.FreeGiftTipDialog
import com.lorvedor.module.livestudio.util.LiveStudioCheck
import com.lorvedor.sdk.viewlibrary.view.studio.FreeGiftViewContainer

/**
 * 免费礼物倒计时结束后的回调：页面在前台时弹出免费礼物提示。
 */
internal class CountDownMeMeDaCallback(
    private val manager: LiveStudioWatcherBottomBarManager,
    private val container: FreeGiftViewContainer,
) : (CountDownMeMeDaEntity) -> Unit {
    override fun invoke(it: CountDownMeMeDaEntity) {
        if (LiveStudioCheck.isContextInvalid(manager.context)) return
        if (!manager.resumed) return
        FreeGiftTipDialog(container.context)
            .showTip(it.giftName, it.explain)
    }
}
