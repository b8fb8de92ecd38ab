package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText

/**
 * A dialog with one text field: [onText] gets the trimmed text on OK, unless it is empty. The
 * dialog stays open when [keepOpen] is true (the caller closes it).
 */
internal fun textInputDialog(context: Context, title: String, number: Boolean, initial: String, keepOpen: Boolean = false, onText: (String) -> Unit): AlertDialog {
    val field = EditText(context).apply {
        inputType = if (number) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        setText(initial)
    }
    val dialog = AlertDialog.Builder(context).setTitle(title).setView(field)
        .setPositiveButton("OK", null).setNegativeButton("Cancel", null).create()
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val text = field.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            if (!keepOpen) dialog.dismiss()
            onText(text)
        }
    }
    return dialog
}
