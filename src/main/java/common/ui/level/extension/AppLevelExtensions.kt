package common.ui.level.extension

import android.widget.TextView
import com.rockingzoo.R

/** The user level as a number on its range background (as on the user tag row). */
fun TextView.setAppLevel(level: Int) {
    text = level.toString()
    setBackgroundResource(
        when (level) {
            in 0..50 -> R.drawable.live_icon_level_0
            in 51..100 -> R.drawable.live_icon_level_50
            in 101..130 -> R.drawable.live_icon_level_100
            in 131..150 -> R.drawable.live_icon_level_150
            in 151..200 -> R.drawable.live_icon_level_200
            else -> R.drawable.live_icon_level_300
        }
    )
}
