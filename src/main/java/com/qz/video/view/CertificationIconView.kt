/*
 * Shows a certification's icon, loaded through ImageLoader2, and uses the certification's name as
 * the view's content description.
 */
package com.qz.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talteren.network.bean.CertificationEntity
import common.base.ui.image.loader.ImageLoader2

/** The verification (VIP) badge: the icon of the user's certification. */
class CertificationIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun showVip(certification: CertificationEntity?) {
        // A null certification sets a null description and passes a null icon to the loader.
        contentDescription = certification?.name
        ImageLoader2.load(this, certification?.icon)
    }
}
