package com.lorvedor.module.livestudio.extension

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.util.showWealthLevel
import com.rockingzoo.R

private val NOBLE_ICONS = intArrayOf(
    R.mipmap.icon_noble_level_1, R.mipmap.icon_noble_level_2, R.mipmap.icon_noble_level_3, R.mipmap.icon_noble_level_4,
    R.mipmap.icon_noble_level_5, R.mipmap.icon_noble_level_6, R.mipmap.icon_noble_level_7
)

/** The noble badge of [level] (1..7); other levels hide the view. [type] is the badge's place (5 tag row, 8 avatar corner). */
fun ImageView.setNobleLevel(type: Int, level: Int) {
    if (level !in 1..NOBLE_ICONS.size) {
        visibility = View.GONE
        return
    }
    setImageResource(NOBLE_ICONS[level - 1])
    visibility = View.VISIBLE
}

/** The noble mark on an avatar corner. */
fun ImageView.noble(type: Int, level: Int) = setNobleLevel(type, level)

/** The VIP (wealth) level icon; 0 hides it. */
fun ImageView.setVipLevel(level: Int) = showWealthLevel(level)

/** Custom title text in the colour the server gives as an int (0 keeps the layout's colour). */
fun TextView.setTextColorForUserRank(color: Int) {
    if (color != 0) setTextColor(color or Color.BLACK)
}

/** A catalogue title shown as its name ([icon] is the title's text or image name). */
fun textUserTitle(context: android.content.Context, view: TextView, icon: String) {
    view.text = icon
}
