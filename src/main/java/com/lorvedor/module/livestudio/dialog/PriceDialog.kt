package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/** "The anchor changed the price": pay [price] coins more to keep watching (by the anchor [avatar]), recharge, or leave. */
class PriceDialog(context: Context, private val avatar: String?, private val price: Int) : Dialog(context) {
    interface Listener {
        fun onRefresh()
        fun onClose()
        fun payBtnClicked()
        fun onRecharge()
    }

    private var listener: Listener? = null
    /** Whether the price was paid (the pay button then shows "paid" and does nothing). */
    var paid = false
        private set

    fun setListener(listener: Listener) { this.listener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LiveStudioLayouts.dialog_live_price)
        setCancelable(false)
        findViewById<View>(LiveStudioIds.price_close).setOnClickListener { dismiss(); listener?.onClose() }
        findViewById<View>(LiveStudioIds.price_pay).setOnClickListener { if (!paid) listener?.payBtnClicked() }
        findViewById<View>(LiveStudioIds.price_recharge).setOnClickListener { listener?.onRecharge() }
        findViewById<View>(LiveStudioIds.price_refresh).setOnClickListener { listener?.onRefresh() }
        reload()
    }

    /** Shows the avatar, price and pay state again. */
    fun reload() {
        val pay = findViewById<TextView>(LiveStudioIds.price_pay) ?: return
        findViewById<ImageView>(LiveStudioIds.price_avatar).loadImage(avatar)
        findViewById<TextView>(LiveStudioIds.price_text).text = context.getString(LiveStringRes.live_price_text, price)
        pay.setText(if (paid) LiveStringRes.live_price_paid else LiveStringRes.live_price_pay)
    }

    fun markPaid() {
        paid = true
        reload()
    }

    /** Back to unpaid, before the dialog is shown. */
    fun resetState() {
        paid = false
        reload()
    }
}
