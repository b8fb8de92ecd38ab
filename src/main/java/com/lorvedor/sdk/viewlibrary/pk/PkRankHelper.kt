/*
 * Maps a numeric rank tier from 1 to 8 to a display label and to a background drawable id. Both
 * lookups hold no state and use the same tier numbering.
 */
package com.lorvedor.sdk.viewlibrary.pk

import com.brivatix.common.util.NumberUtils
import app.res2.DrawableIds as Drawables

object PkRankHelper {

    // Rank tier name followed by the formatted level within the tier.
    fun formatRankName(rank: Int, value: Int): String {
        // Each label is a fixed tier prefix joined with NumberUtils.toLevelText(value). A rank
        // outside 1..8 yields an empty label rather than an error.
        return when (rank) {
            1 -> "青铜${NumberUtils.toLevelText(value)}"
            2 -> "白银${NumberUtils.toLevelText(value)}"
            3 -> "黄金${NumberUtils.toLevelText(value)}"
            4 -> "铂金${NumberUtils.toLevelText(value)}"
            5 -> "钻石${NumberUtils.toLevelText(value)}"
            6 -> "星耀${NumberUtils.toLevelText(value)}"
            7 -> "王者${NumberUtils.toLevelText(value)}"
            8 -> "传说${NumberUtils.toLevelText(value)}"
            else -> ""
        }
    }

    fun getRankBackground(rank: Int): Int {
        // A rank outside 1..8 returns 0, which is not a valid resource id. Passing it to
        // View.setBackgroundResource clears the background.
        return when (rank) {
            1 -> Drawables.dw_1_t_bg
            2 -> Drawables.dw_2_t_bg
            3 -> Drawables.dw_3_t_bg
            4 -> Drawables.dw_4_t_bg
            5 -> Drawables.dw_5_t_bg
            6 -> Drawables.dw_6_t_bg
            7 -> Drawables.dw_7_t_bg
            8 -> Drawables.dw_8_t_bg
            else -> 0
        }
    }
}
