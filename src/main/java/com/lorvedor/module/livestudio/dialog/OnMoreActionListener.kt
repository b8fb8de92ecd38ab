package com.lorvedor.module.livestudio.dialog

import com.talteren.network.bean.MenuOption

/** Told which entry of the anchor's "more" menu was tapped, and its checked state after the tap. */
interface OnMoreActionListener {
    fun onAction(option: MenuOption, checked: Boolean)
}
