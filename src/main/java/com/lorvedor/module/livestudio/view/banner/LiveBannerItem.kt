package com.lorvedor.module.livestudio.view.banner

import android.view.View

/** One page of the room's corner banner pager: shows its big (show) or small (hide) state. */
interface LiveBannerItem {
    val type: String
    fun show()
    fun hide()
    fun setBigImageClick(click: View.OnClickListener)
    fun setSmallImageClick(click: View.OnClickListener)
}
