/*
 * Shows a certification's badge image by handing its icon to ImageLoader2. The static bind works
 * for any ImageView, and dynamicVip binds this view.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.talteren.network.bean.CertificationEntity
import common.base.ui.image.loader.ImageLoader2

/** Shows a certification's badge image on an avatar. */
class DynamicVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** Shows [certification]'s badge in this view. */
    fun dynamicVip(certification: CertificationEntity?) = bind(this, certification)

    companion object {
        // A null certification passes a null icon on to ImageLoader2.
        @JvmStatic
        fun bind(view: ImageView, certification: CertificationEntity?) = ImageLoader2.load(view, certification?.icon)
    }
}
