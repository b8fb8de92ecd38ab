package com.lorvedor.module.livestudio.dialog

import android.content.Context

/** Asks for the text of a message card; [useCallBack] gets it. */
class PackageMessageDialog(private val context: Context, private val useCallBack: (String) -> Unit) {
    fun show() = textInputDialog(context, "Message", false, "", onText = useCallBack).show()
}
