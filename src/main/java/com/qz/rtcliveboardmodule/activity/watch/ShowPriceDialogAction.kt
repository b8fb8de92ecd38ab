/*
 * Builds a PriceDialog for the anchor's video, stores it in the fragment's shared dialog field and
 * wires its buttons to reload, payment, recharge and closing the host activity. Callbacks read
 * that field when fired rather than a captured instance. Paying starts PaymentUtil.pay, whose
 * completion marks the dialog paid and dismisses it.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.PriceDialog
import com.lorvedor.module.livestudio.util.PaymentUtil

internal class ShowPriceDialogAction(
    private val fragment: ScrollRtcWatcherFragment,
    private val compensationPriceDifference: Long,
    private val videoModifyPrice: VideoModifyPrice?
) : () -> Unit {
    override fun invoke() {
        val context = fragment.context
        // Without an attached context the field becomes null and every later safe call is skipped.
        fragment.dialog = if (context == null) {
            null
        } else {
            PriceDialog(
                context,
                fragment.liveStudioParams.anchorAvatar,
                compensationPriceDifference.toInt()
            )
        }
        fragment.dialog?.setListener(object : PriceDialog.Listener {
            override fun onRefresh() {
                fragment.dialog?.reload()
            }

            override fun onClose() {
                fragment.activity?.finish()
            }

            override fun payBtnClicked() {
                val activity = fragment.activity ?: return
                PaymentUtil.pay(activity, videoModifyPrice?.vid) {
                    fragment.dialog?.markPaid()
                    fragment.dialog?.dismiss()
                }
                // The host must be a BaseRoomActivity; the cast sits outside the try.
                val roomActivity = activity as BaseRoomActivity
                try {
                    videoModifyPrice?.vid?.let { LiveStudioManager.buyVideo(roomActivity, it) }
                } catch (e: Exception) {
                }
            }

            override fun onRecharge() {
                fragment.activity?.let { PaymentUtil.openRecharge(it) }
            }
        })
        val dialog = fragment.dialog
        // Only a dialog not already showing is reset and shown.
        if (dialog != null && !dialog.isShowing) {
            fragment.dialog?.resetState()
            fragment.dialog?.show()
        }
    }
}
