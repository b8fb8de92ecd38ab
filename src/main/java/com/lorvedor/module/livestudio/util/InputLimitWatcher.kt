package com.lorvedor.module.livestudio.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps the text of [editText] to at most [max] characters (extra typing is cut off). */
open class InputLimitWatcher(private val max: Int, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.length > max) {
            editText.setText(s.subSequence(0, max))
            editText.setSelection(max)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
