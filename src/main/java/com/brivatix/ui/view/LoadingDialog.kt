package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal "working" dialog: a spinner and an optional message. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val messageView = TextView(context)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        layout.setPadding(pad, pad, pad, pad)
        layout.addView(ProgressBar(context))
        layout.addView(messageView)
        setContentView(layout)
        setCanceledOnTouchOutside(false)
    }

    /** Shows the dialog with a message. */
    fun showLoading(message: String?) {
        showMessage(message)
    }

    /** Changes the message (shows the dialog if it is not showing). */
    fun setMessage(message: String?) = showMessage(message)

    fun showMessage(message: String?) {
        messageView.text = message ?: ""
        if (!isShowing) show()
    }
}
