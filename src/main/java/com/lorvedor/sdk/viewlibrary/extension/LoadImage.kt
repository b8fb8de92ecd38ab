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
