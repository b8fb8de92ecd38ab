package com.lorvedor.module.livestudio.dialog.gift

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The pop-up of the gift panel in landscape, where the panel's own notice row is gone: it shows the picked
 * package item's name and description until the notice timer closes it.
 */
class GiftBonusDialog(context: Context) : Dialog(context) {
    private val title = TextView(context)
    private val text = TextView(context)

    init {
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(title)
            addView(text)
        })
    }

    /** Shows [name] and [desc]. */
    fun show(name: String?, desc: String?) {
        title.text = name ?: ""
        text.text = desc ?: ""
        show()
    }
}
