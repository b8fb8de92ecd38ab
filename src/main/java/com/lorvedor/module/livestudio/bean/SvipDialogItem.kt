package com.lorvedor.module.livestudio.bean

/** A perk of the VIP/SVIP dialog: icon, name, and whether it is an SVIP perk. */
data class SvipDialogItem(val icon: Int, val name: String, val isSvip: Boolean = true)
