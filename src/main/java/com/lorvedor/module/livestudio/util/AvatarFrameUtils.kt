package com.lorvedor.module.livestudio.util

import android.content.Context
import android.widget.ImageView
import common.base.ui.image.loader.ImageLoader2

/** Avatar frames drawn over an avatar ([frame] sits on top of [avatar]). */
object AvatarFrameUtils {
    @JvmStatic
    fun loadFrame(context: Context, frame: ImageView, avatar: ImageView, url: String?) = ImageLoader2.load(frame, url)

    @JvmStatic
    fun loadAvatarFrame(context: Context, frame: ImageView, avatar: ImageView, url: String?) = loadFrame(context, frame, avatar, url)

    @JvmStatic
    fun loadAvatarFrame(context: Context, frame: ImageView, avatar: ImageView, url: String?, placeholder: Int) =
        loadFrameWithPlaceholder(context, frame, avatar, url, placeholder)

    @JvmStatic
    fun setLocalAvatarFrame(frame: ImageView?, avatar: ImageView?, resId: Int, width: Int, height: Int) {
        if (frame != null && avatar != null) loadLocalFrame(frame, avatar, resId, width, height)
    }

    /** A frame from the app's own art; the [width] x [height] art is scaled to the frame view. */
    @JvmStatic
    fun loadLocalFrame(frame: ImageView, avatar: ImageView, resId: Int, width: Int, height: Int) {
        frame.scaleType = ImageView.ScaleType.FIT_CENTER
        frame.setImageResource(resId)
    }

    @JvmStatic
    fun loadFrameWithPlaceholder(context: Context, frame: ImageView, avatar: ImageView, url: String?, placeholder: Int) =
        ImageLoader2.load(frame, url, placeholder)
}
