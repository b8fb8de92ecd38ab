package com.qz.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * Base of the home shell's notice dialogs: a title, a message and one action button, built in
 * code. The action runs [onAction] and closes; any way of closing runs [onClosed] once.
 */
abstract class NoticeTextDialog : BaseCenterDialog() {
    abstract val titleText: CharSequence
    abstract val messageText: CharSequence
    open val actionText: CharSequence get() = getString(android.R.string.ok)
    open fun onAction() {}
    var onClosed: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(TextView(context).apply { text = titleText; textSize = 17f })
            addView(TextView(context).apply { text = messageText; setPadding(0, pad / 2, 0, pad / 2) })
            addView(Button(context).apply {
                text = actionText
                setOnClickListener { onAction(); closeDialog() }
            })
        }
    }

    override fun onDismiss() {
        onClosed?.invoke()
        onClosed = null
    }
}
