package com.qz.video.mvp.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Image loading into views: plain, rounded corners (radius in px), avatars and covers. */
object ImageLoaderHelper {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    fun loadRoundImage(view: ImageView, radius: Int, url: String?, placeholder: Int) {
        Glide.with(view).load(url).transform(CenterCrop(), RoundedCorners(maxOf(1, radius)))
            .placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    fun loadRoundedImage(view: ImageView, radius: Int, url: String?, placeholder: Int) =
        loadRoundImage(view, radius, url, placeholder)

    @JvmStatic
    fun loadRounded(view: ImageView, radius: Int, url: String?) {
        Glide.with(view).load(url).transform(CenterCrop(), RoundedCorners(maxOf(1, radius))).into(view)
    }

    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, placeholder: Int) = loadImage(view, url, placeholder)

    @JvmStatic
    fun loadCover(view: ImageView, url: String?) {
        Glide.with(view).load(url).centerCrop().into(view)
    }

    /** Local pictures: a file path or a drawable. */
    object ImageLoaderUtil {
        @JvmStatic
        fun loadImage(view: ImageView, url: String?) {
            Glide.with(view).load(url).centerCrop().into(view)
        }

        @JvmStatic
        fun loadFile(view: ImageView, path: String) {
            Glide.with(view).load(java.io.File(path)).centerCrop().into(view)
        }

        @JvmStatic
        fun loadDrawable(view: ImageView, drawable: android.graphics.drawable.Drawable?) {
            Glide.with(view).load(drawable).centerCrop().into(view)
        }
    }
}
