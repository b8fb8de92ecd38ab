package lib.base.ui.utils

import android.view.View
import android.widget.TextView

/** The user level tag ("Lv.n"); level 0 or below hides it. */
object UserLevelUtils {
    @JvmStatic
    fun setUserLevel(view: TextView, level: Int) {
        view.visibility = if (level > 0) View.VISIBLE else View.GONE
        view.text = "Lv.$level"
    }
}
