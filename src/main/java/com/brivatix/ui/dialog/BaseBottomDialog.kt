package com.brivatix.ui.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager

/** A dialog pinned to the bottom of the screen, full width. */
abstract class BaseBottomDialog(fragmentManager: FragmentManager? = null) : BasicDialog(fragmentManager) {
    override val windowGravity: Int = Gravity.BOTTOM
}
