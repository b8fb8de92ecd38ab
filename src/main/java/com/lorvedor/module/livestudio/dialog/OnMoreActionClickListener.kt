package com.lorvedor.module.livestudio.dialog

import com.talteren.network.bean.MenuOption

/** Told which entry of the watcher's "more" menu was tapped. */
interface OnMoreActionClickListener {
    fun onActionClick(menuOption: MenuOption)
}
