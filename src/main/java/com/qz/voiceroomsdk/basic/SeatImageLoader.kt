/*
 * Image helpers for seat views: every URL helper funnels into loadUrl, using either no_head or a
 * caller-given resource, and every resource helper funnels into loadResource. loadUrl returns on a
 * null view and sets the placeholder at once for a null or empty URL. Otherwise it lets Coil load
 * the URL, with that same resource shown while loading and on error.
 */
package com.qz.voiceroomsdk.basic

import android.content.Context
import android.widget.ImageView
import coil.load
import com.qz.voiceroomsdk.R

/** Loads seat avatars and seat art into image views. */
object SeatImageLoader {
    fun loadImage(context: Context?, view: ImageView?, url: String?) = loadUrl(context, view, url, R.drawable.no_head)

    fun loadAvatar(context: Context?, view: ImageView?, url: String?) = loadUrl(context, view, url, R.drawable.no_head)

    fun loadAvatarWithDefault(context: Context?, view: ImageView?, url: String?, defaultRes: Int) = loadUrl(context, view, url, defaultRes)

    fun loadAvatarWithPlaceholder(context: Context?, view: ImageView?, url: String?, placeholder: Int) = loadUrl(context, view, url, placeholder)

    /** [url] into [view], showing [placeholder] while loading and when there is no image. */
    fun loadUrl(context: Context?, view: ImageView?, url: String?, placeholder: Int) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.setImageResource(placeholder)
            return
        }
        view.load(url) {
            placeholder(placeholder)
            error(placeholder)
        }
    }

    /**
     * Resource helpers set the drawable directly and synchronously, without a Coil request; a null
     * view does nothing.
     */
    fun load(context: Context?, view: ImageView?, resId: Int) = loadResource(context, view, resId)

    fun loadDrawable(context: Context?, view: ImageView?, resId: Int) = loadResource(context, view, resId)

    fun loadResource(context: Context?, view: ImageView?, resId: Int) {
        view?.setImageResource(resId)
    }
}
