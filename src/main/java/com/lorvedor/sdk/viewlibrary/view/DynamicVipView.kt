package com.lorvedor.sdk.viewlibrary.view

import android.widget.ImageView
import com.talteren.network.bean.CertificationEntity
import common.base.ui.image.loader.ImageLoader2

/** Shows a certification's badge image on an avatar. */
object DynamicVipView {
    @JvmStatic
    fun bind(view: ImageView, certification: CertificationEntity?) = ImageLoader2.load(view, certification?.icon)
}
