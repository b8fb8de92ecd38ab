package com.brivatix.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obtavo.app_base.lifecycle.ActivityStack

/**
 * Base of the app's dialog fragments: shows itself on the given fragment manager (or, without one,
 * on the top activity's), lets subclasses shape the window, and reports dismissal through
 * [onDismiss].
 */
abstract class BasicDialog(private val fragmentManager: FragmentManager? = null) : DialogFragment() {

    /** Gravity of the window, e.g. Gravity.BOTTOM; set by the bottom / center bases. */
    protected open val windowGravity: Int = android.view.Gravity.CENTER

    /** Dim behind the dialog; null keeps the theme's. */
    open fun getDimAmount(): Float? = null

    /** Lets a subclass change the window after the base has sized it. */
    open fun configureWindow(window: Window) {}

    /** The other name some dialogs give the window hook; runs after [configureWindow]. */
    open fun setupWindow(window: Window) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setGravity(windowGravity)
        window.setLayout(
            if (windowGravity == android.view.Gravity.CENTER) WindowManager.LayoutParams.WRAP_CONTENT else WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        getDimAmount()?.let { window.setDimAmount(it) }
        configureWindow(window)
        setupWindow(window)
    }

    /** Shows on the fragment manager given at construction, else on the top activity's. */
    fun showDialog() {
        val fm = fragmentManager ?: ActivityStack.getInstance().getCurrentAppCompatActivity()?.supportFragmentManager ?: return
        if (!fm.isStateSaved) show(fm, javaClass.simpleName)
    }

    fun show() = showDialog()

    fun closeDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    fun close() = closeDialog()

    open fun dismissDialog() = closeDialog()

    /** Called once the dialog has gone, after [onResetState]. */
    open fun onDismiss() {}

    /** The same moment under the names other dialogs use. */
    open fun onDismissed() {}
    open fun onDialogDismiss() {}

    /** Clears per-showing state; called when the dialog goes. */
    open fun onResetState() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResetState()
        onDismiss()
        onDismissed()
        onDialogDismiss()
    }
}
