/*
 * Builds a vertical cell with a 48 dp image above name and cost texts, filled from either a shop
 * gift or a package item. Each bind method sets the name, the cost text and the selection from the
 * item's check flag. The image loads only when a picture URL is present, so a missing one keeps
 * the earlier picture.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift
import common.base.ui.image.loader.ImageLoader2

/** One cell of the gift grid: picture, name and price (or owned count); selected while checked. */
class GiftItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    val nameView = TextView(context)
    val costView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(size, size))
        addView(nameView)
        addView(costView)
    }

    fun bindGift(gift: DBResourcesGiftEntity) {
        gift.pic?.let { ImageLoader2.load(image, it) }
        nameView.text = gift.name ?: ""
        costView.text = gift.cost.toString()
        isSelected = gift.check
    }

    fun bindPackage(gift: PackageGift) {
        gift.icon_url?.let { ImageLoader2.load(image, it) }
        nameView.text = gift.tool_name ?: ""
        // A package item shows its owned count in place of a price, for example 3 as "x3".
        costView.text = "x${gift.number}"
        isSelected = gift.check
    }
}
