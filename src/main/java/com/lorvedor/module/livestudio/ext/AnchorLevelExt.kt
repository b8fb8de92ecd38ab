package com.lorvedor.module.livestudio.ext

import android.widget.ImageView

/** Shows the anchor level badge at [level] (drawable level); level 0 or below hides the view. */
fun ImageView.setAnchorLevel(level: Int) = setWealthLevel(level)
