package common.view.pager.ext

import androidx.viewpager2.widget.ViewPager2

/** The app's pager set-up: neighbour pages stay alive so switching does not rebuild them. */
fun ViewPager2.configurePager() {
    offscreenPageLimit = 1
}
