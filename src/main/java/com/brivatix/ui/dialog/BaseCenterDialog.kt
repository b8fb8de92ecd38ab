package com.brivatix.ui.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager

/** A dialog in the middle of the screen. */
abstract class BaseCenterDialog(fragmentManager: FragmentManager? = null) : BasicDialog(fragmentManager) {
    override val windowGravity: Int = Gravity.CENTER
}
