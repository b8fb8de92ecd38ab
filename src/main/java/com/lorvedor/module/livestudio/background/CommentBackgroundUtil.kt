/*
 * Sets a comment row's background either to a left-to-right gradient built from a comma list of
 * colour strings or to an image that Glide loads into the view's background.
 */
package com.lorvedor.module.livestudio.background

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Backgrounds of comment rows: a colour gradient or an image. */
object CommentBackgroundUtil {
    /** [colors]: one colour or several separated by commas ("#FF0000,#00FF00"), left to right. */
    @JvmStatic
    fun setGradientBackground(view: View, colors: String) {
        // Each entry is trimmed, so a list with spaces after the commas still parses; an
        // unparseable entry makes parseColor throw.
        val list = colors.split(',').map { Color.parseColor(it.trim()) }
        // GradientDrawable needs at least two colours, so a single colour is doubled: "#FF0000"
        // gives [red, red], which draws as a flat fill.
        view.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, (if (list.size == 1) list + list else list).toIntArray())
    }

    @JvmStatic
    fun setImageBackground(view: View, url: String) {
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) { view.background = resource }
            // On failure the view keeps the background it already had.
            override fun onLoadFailed(errorDrawable: Drawable?) {}
            override fun onResourceCleared(placeholder: Drawable?) { view.background = placeholder }
        })
    }
}
