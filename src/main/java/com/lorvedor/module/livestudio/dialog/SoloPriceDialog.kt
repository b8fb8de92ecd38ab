package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

/**
 * Sets the coins per minute of an automatic private chat and whether voucher orders are taken;
 * [onConfirm] gets (price, "1" to take vouchers or "0").
 */
class SoloPriceDialog(
    private val context: Context,
    private val price: Int,
    private val onConfirm: (Int, String) -> Unit
) {
    fun show() {
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(price.toString())
        }
        val ticket = CheckBox(context).apply { text = "接抵用券单" }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(ticket)
        }
        AlertDialog.Builder(context).setTitle("秘聊价格").setView(box)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val p = input.text.toString().toIntOrNull()
                if (p != null && p > 0) onConfirm(p, if (ticket.isChecked) "1" else "0")
            }.show()
    }
}
