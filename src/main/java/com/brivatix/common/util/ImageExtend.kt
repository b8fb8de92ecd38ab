package com.brivatix.common.util

import android.widget.ImageView
import common.base.ui.image.loader.ImageLoader2

/** Image loading for views given a url or a local file path. */
object ImageExtend {
    @JvmStatic fun load(view: ImageView, url: String?) = ImageLoader2.load(view, url)
}
