package com.lorvedor.module.livestudio.ext

import android.widget.ImageView
import com.lorvedor.module.livestudio.DrawableIds

/** Shows the badge of VIP level [level]; level 0 or below hides the view. */
fun ImageView.loadVipImage(level: Int) {
    visibility = if (level > 0) android.view.View.VISIBLE else android.view.View.GONE
    setImageResource(DrawableIds.ic_vip_recharge)
    setImageLevel(level)
}
