package common.base.ui.image.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Image loading (Glide) for the app's views; an empty url clears the view. */
object ImageLoader2 {
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            return
        }
        Glide.with(view).load(url).into(view)
    }

    /** Shows [placeholder] while loading and when [url] is empty or fails. */
    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Int) {
        if (url.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            return view.setImageResource(placeholder)
        }
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /** Centre-cropped with corners rounded by [radius] px. */
    @JvmStatic
    fun loadRound(view: ImageView, radius: Number, url: String?) {
        if (url.isNullOrEmpty()) return load(view, url)
        Glide.with(view).load(url).transform(CenterCrop(), RoundedCorners(radius.toInt().coerceAtLeast(1))).into(view)
    }

    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return load(view, url)
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /** A blurred copy: the image is decoded at 1/[radius] of its size and stretched back. */
    @JvmStatic
    fun loadBlur(context: Context, url: String?, view: ImageView, radius: Int) {
        if (url.isNullOrEmpty()) return load(view, url)
        Glide.with(context).load(url).sizeMultiplier(1f / radius.coerceAtLeast(1)).centerCrop().into(view)
    }

    /** Loads an image url into a view, with a placeholder while loading or on failure. */
    @JvmStatic
    fun loadImage(context: Context, view: ImageView, url: String?, placeholder: Int) = load(view, url, placeholder)
}
