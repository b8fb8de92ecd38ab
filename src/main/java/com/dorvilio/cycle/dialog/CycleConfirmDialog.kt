/*
 * Builds a centred confirm dialog in code: the text from message() above a row with cancel and
 * confirm buttons. Subclasses override message() to supply their own text, which is why the
 * constructor text may stay empty.
 */
package com.dorvilio.cycle.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.ui.dialog.BaseCenterDialog
import com.obtavo.cycle.R

/** Asks to confirm [text]; OK runs [onConfirm] and closes, cancel only closes. */
open class CycleConfirmDialog(private val text: String = "", private val onConfirm: () -> Unit = {}) : BaseCenterDialog() {

    /** The question shown. */
    protected open fun message(): String = text

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // This is 16 dp converted to pixels and is shared by the buttons and the box; at density
        // 2.0 it is 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun button(label: String, onClick: () -> Unit) = TextView(context).apply {
            this.text = label
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            // Zero width with weight 1 splits the row evenly between the two buttons.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener { onClick() }
        }
        val buttons = LinearLayout(context).apply {
            addView(button(getString(R.string.media_cancel)) { closeDialog() })
            addView(button(getString(R.string.cycle_confirm)) {
                // The dialog is closed first, and onConfirm runs after that.
                closeDialog()
                onConfirm()
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            // There is no bottom padding because the buttons bring their own.
            setPadding(pad, pad, pad, 0)
            addView(TextView(context).apply {
                this.text = message()
                gravity = Gravity.CENTER
            })
            addView(buttons)
        }
    }
}
