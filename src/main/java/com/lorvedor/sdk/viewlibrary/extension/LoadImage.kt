package com.lorvedor.sdk.viewlibrary.extension

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [data] (url, file, resource id...) with Glide, showing [placeholder] / [error] when given. */
fun ImageView.loadImage(data: Any?, placeholder: Int = 0, error: Int = 0, isGif: Boolean = false) {
    var request = if (isGif) Glide.with(this).asGif().load(data) else Glide.with(this).load(data)
    if (placeholder != 0) request = request.placeholder(placeholder)
    if (error != 0) request = request.error(error)
    request.into(this)
}

/** Loads [url], showing [placeholder] meanwhile and [error] when it fails. */
fun ImageView.loadImageUrl(url: String, placeholder: Int, error: Int) = loadImage(url, placeholder, error)

fun ImageView.loadImageResource(res: Int) = setImageResource(res)

/** Loads drawable [res] with Glide. */
fun ImageView.loadImageRes(res: Int) = loadImage(res)

/** Shows drawable [res] (0 clears the image). */
fun ImageView.showImage(res: Int) = setImageResource(res)

/** Loads [url], showing [placeHolderResId] meanwhile and [errorResId] when it fails or is empty. */
fun ImageView.load(url: String?, placeHolderResId: Int, errorResId: Int) =
    loadImage(url?.takeIf { it.isNotEmpty() } ?: errorResId, placeHolderResId, errorResId)

fun ImageView.loadResource(res: Int) = setImageResource(res)
