/*
 * Shows one line for a package item as its name and count, or for a gift as its description or
 * name.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

/** One line about the chosen gift or package item above the panel. */
class GiftTipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setData(gift: PackageGift) {
        text = "${gift.tool_name ?: ""} x${gift.number}"
    }

    fun setData(gift: DBResourcesGiftEntity) {
        // An empty description counts as missing, so the name shows instead.
        text = gift.description?.takeIf { it.isNotEmpty() } ?: gift.name ?: ""
    }
}
