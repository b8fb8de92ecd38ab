/*
 * Consumes the send-gift view model's UI states. A tip state opens the send-gift tip dialog, and
 * an error state toasts its message with the application context. A success state re-arms the
 * free-gift cycle: it clears the pending flag, hides the count label, sets the first-show flag and
 * calls showMuaButtonOnce, so the button's countdown starts again.
 */
package com.lorvedor.module.livestudio.manager

import android.text.TextUtils
import android.view.View
import com.lorvedor.module.livestudio.dialog.SendGiftTipDialog
import com.brivatix.common.util.ToastUtil
import com.talteren.network.AppConfig
import com.obtavo.app_base.BaseApplication
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.domainlayer_public_related.model.SendGiftState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集送礼结果：弹出提示、提示错误信息，免费礼物送出成功后复位免费礼物按钮。
 */
internal class FreeGiftResultCollector(
    private val manager: LiveStudioWatcherBottomBarManager,
) : FlowCollector<JetpackResult> {
    override suspend fun emit(value: JetpackResult) {
        when (value) {
            is SendGiftState.ShowTip -> {SendGiftTipDialog(manager.context).show()}
            is SendGiftState.Error -> {ToastUtil.showText(BaseApplication.appContext, value.message)}
            is SendGiftState.Success -> {
                // 只有类型为 23 且送出的是免费礼物时才复位免费礼物按钮。
                if (value.type != 23) return
                // A success for any gift whose id differs from the configured free-gift id, such
                // as a quick gift, leaves the button untouched.
                if (!TextUtils.equals(AppConfig.getFreeGiftId(), value.gift.goodsId)) return
                manager.setFreeGiftPending(false)
                with(manager.viewsBinding.liveStudioBottomBar.muaButton.subViewBinding) {
                    playerBottomMemedaLandscapeCount.visibility = View.GONE
                }
                manager.setFirstMuaShow(true)
                manager.showMuaButtonOnce()
            }
        }
    }
}
