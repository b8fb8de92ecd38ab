/*
 * Centred AlertDialog whose title, message, button texts and button lambdas live in fields that
 * Builder fills before showing. A button appears only if its text was set. A tap runs the button's
 * lambda with the dialog, or dismisses the dialog when there is no lambda. show, showDialog and
 * the Builder's show all go through the manager that Builder stored.
 */
package com.brivatix.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A centred confirm dialog: title, message, and a negative and a positive button. */
class CustomCenterDialog : DialogFragment() {
    private var manager: FragmentManager? = null
    private var title: String? = null
    private var message: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var onNegative: ((CustomCenterDialog) -> Unit)? = null
    private var onPositive: ((CustomCenterDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Texts and callbacks are kept only in fields; close a recreated, empty dialog.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        // invoke returns Unit, which is never null, so the elvis dismiss runs only when onNegative
        // is null.
        if (negativeText != null) b.setNegativeButton(negativeText) { _, _ -> onNegative?.invoke(this) ?: dismiss() }
        if (positiveText != null) b.setPositiveButton(positiveText) { _, _ -> onPositive?.invoke(this) ?: dismiss() }
        return b.create()
    }

    fun show() {
        // A dialog made with the bare constructor has no manager, so show does nothing.
        manager?.let { show(it, "CustomCenterDialog") }
    }

    fun showDialog() = show()

    fun close() {
        // isAdded guards against dismissing a fragment that was never added or is already gone.
        if (isAdded) dismissAllowingStateLoss()
    }

    class Builder(private val fm: FragmentManager) {
        /**
         * The Builder holds a single dialog, so every setter, build and show act on that same
         * instance.
         */
        private val dialog = CustomCenterDialog().also { it.manager = fm }

        fun setTitle(title: String?) = apply { dialog.title = title }
        fun setMessage(message: String?) = apply { dialog.message = message }

        fun setNegativeButton(negativeButton: String, onClick: ((CustomCenterDialog) -> Unit)? = null,
                              onCancel: ((CustomCenterDialog) -> Unit)? = null) = apply {
            dialog.negativeText = negativeButton
            // When both lambdas are given, onClick wins and onCancel is dropped.
            dialog.onNegative = onClick ?: onCancel
        }

        fun setPositiveButton(positiveButton: String, onClick: ((CustomCenterDialog) -> Unit)? = null,
                              onConfirm: ((CustomCenterDialog) -> Unit)? = null) = apply {
            dialog.positiveText = positiveButton
            // When both are given, onClick wins over onConfirm.
            dialog.onPositive = onClick ?: onConfirm
        }

        /** A positive button given a background drawable; the dialog keeps its own button look. */
        fun setPositiveButton(positiveButton: String, background: Int, onClick: (CustomCenterDialog) -> Unit) =
            setPositiveButton(positiveButton, onClick)

        fun build(): CustomCenterDialog = dialog
        fun show() = dialog.show()
        fun showDialog() = dialog.show()
    }
}
