package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import com.lorvedor.module.livestudio.bean.CloudAndVoiceGiftBean
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository

/**
 * "Send again" button shown after a gift was sent: each tap sends the same gift again with the same
 * count; it closes by itself [SHOW_MS] after the last tap.
 */
class ContinuousDeliveryDialog(
    context: Context,
    val userName: String,
    val giftId: String,
    val giftIcon: String,
    val receiverVid: String,
    val giftPlace: GiftRelatedRepository.GiftPlace,
    val sendGiftBeanList: MutableList<CloudAndVoiceGiftBean>? = null,
    val rect: IntArray? = null,
    private val goContinuousDeliveryCallback: () -> Unit,
    private val sendGiftCallback: (Int) -> Unit,
) : Dialog(context) {
    private val handler = Handler(Looper.getMainLooper())
    private val button = Button(context)
    private var count = 1
    private var combo = 1

    init {
        setContentView(button)
        window?.setGravity(Gravity.BOTTOM or Gravity.END)
        button.setOnClickListener {
            combo++
            showCombo()
            goContinuousDeliveryCallback()
            sendGiftCallback(count)
            closeLater()
        }
    }

    private fun showCombo() { button.text = "x$count  combo $combo" }

    private fun closeLater() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ if (isShowing) dismiss() }, SHOW_MS)
    }

    /** Shows the button for gifts sent [sendNumber] at a time. */
    fun show(sendNumber: Int) {
        count = sendNumber
        showCombo()
        show()
        closeLater()
    }

    companion object { const val SHOW_MS = 5000L }
}
