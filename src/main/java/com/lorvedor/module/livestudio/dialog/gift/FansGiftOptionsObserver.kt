/*
 * Handles the fans-club options reply for the gift dialog. If any cost entry has a positive
 * expireAt, it sets the shared flag and reports true. Otherwise it reports false and opens the
 * fans tip dialog. Failures and errors only show a toast.
 */
package com.lorvedor.module.livestudio.dialog.gift

import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.dialog.FansTipDialog
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import kotlin.jvm.internal.Ref

/**
 * Checks the fans club cost options; if none is active, shows the fans tip dialog.
 */
class FansGiftOptionsObserver(
  val hasFansCost: Ref.BooleanRef,
  val onResult: (Boolean) -> Unit,
  val dialog: GiftDialog
): ResponseObserver<FansOptionsResponse, Any>() {

  override fun onSuccess(data: FansOptionsResponse) {
    data.costList?.forEach {
      // A null costList skips the loop, so the flag keeps the value the caller's Ref already held.
      // This loop can only set it to true, never back to false.
      if (0L < it.expireAt) {
        hasFansCost.element = true
      }
    }
    if (hasFansCost.element) {
      onResult.invoke(true)
    } else {
      onResult.invoke(false)
      // The tip names the receiving user, with an empty string when getToUser() returns null.
      FansTipDialog(dialog.builder.getFragmentManager(), dialog.builder.getToUser()?.toNickName ?: "", FansTipCallback(dialog)).show()
    }
  }

  override fun onFail(failResponse: FailResponse<Any>?) {
    ToastUtil.show(dialog.context, failResponse?.message)
  }

  override fun onOtherError(e: Throwable) {
    e.printStackTrace()
    ToastUtil.show(dialog.context, "获取粉丝团信息异常")
  }

}
