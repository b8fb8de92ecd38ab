package ui.keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Focuses this field and shows the soft keyboard for it. */
fun EditText.showSoftInput() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
