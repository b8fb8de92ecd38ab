package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

/** Asks for a count (starting at [currentCount]); a whole number above 0 goes to [inputListener]. */
class NormalInputDialog(
    fm: FragmentManager? = null,
    private val currentCount: Int = 0,
    private val inputListener: (Int) -> Unit = {},
) : BaseCenterDialog(fm) {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        textInputDialog(requireContext(), "Count", true, currentCount.toString()) { text ->
            text.toIntOrNull()?.takeIf { it > 0 }?.let(inputListener)
        }
}
