/*
 * Shows the beauty panel as a titled AlertDialog and reports its lifecycle to a
 * BeautyDialogListener. onStart calls onShow, and onDismiss calls onDismiss. Instances come from
 * Builder, which stores the FragmentManager that showDialog uses later.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Told when the beauty panel opens and closes. */
interface BeautyDialogListener {
    fun onDismiss()
    fun onShow()
}

/** The beauty panel of the prepare screen (shown only when a beauty engine is loaded). */
class BeautyDialog : DialogFragment() {
    private var manager: FragmentManager? = null
    private var listener: BeautyDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle("美颜").create()

    override fun onStart() {
        super.onStart()
        // This runs on every start of the fragment, so coming back to the foreground reports
        // onShow again.
        listener?.onShow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * Does nothing and returns null when no manager was set, as with an instance not made through
     * Builder.
     */
    fun showDialog() = manager?.let { show(it, "BeautyDialog") }

    class Builder(private val fm: FragmentManager) {
        private val dialog = BeautyDialog().also { it.manager = fm }
        fun setListener(listener: BeautyDialogListener) = apply { dialog.listener = listener }
        fun build() = dialog
    }
}
