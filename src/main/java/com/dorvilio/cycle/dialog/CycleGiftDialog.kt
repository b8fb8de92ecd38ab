/*
 * A bottom sheet that shows the price and one send button. Tapping send closes the sheet and
 * passes the fixed unlock gift id and the current user's id to the listener. The constructor is
 * private, so a dialog comes only from Builder, which holds the price and listener until build.
 */
package com.dorvilio.cycle.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.ui.dialog.BaseBottomDialog
import com.obtavo.cycle.R
import com.talteren.bridge.utils.AppLocalConfig

/** Offers to unlock a paid post by sending a gift worth its price; send reports (giftId, senderId). */
class CycleGiftDialog private constructor(private val price: Int, private val onSend: (String, String) -> Unit) : BaseBottomDialog() {

    class Builder {
        /**
         * Without setPrice the price shown is 0, and without a listener a send does nothing.
         */
        private var price = 0
        private var onSend: (String, String) -> Unit = { _, _ -> }

        /**
         * Both setters return the Builder itself, so calls chain into build.
         */
        fun setPrice(price: Int) = apply { this.price = price }
        fun setOnSendListener(listener: (giftId: String, senderId: String) -> Unit) = apply { onSend = listener }
        fun build() = CycleGiftDialog(price, onSend)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = getString(R.string.cycle_gift_price, price) })
            addView(TextView(context).apply {
                setText(R.string.cycle_gift_send)
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    closeDialog()
                    // The arguments go in gift id, then sender id order, matching the (giftId,
                    // senderId) order declared on the listener.
                    onSend(UNLOCK_GIFT, AppLocalConfig.getUserId())
                }
            })
        }
    }

    companion object {
        /** The gift that unlocks a post (worth the post's price). */
        const val UNLOCK_GIFT = "cycle_unlock"
    }
}
