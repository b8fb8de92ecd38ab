/*
 * Renders ThemeItemBean rows in which one row can be marked selected, and rows whose id is in
 * purchasedIds show the yigou view. Callers set selectedPosition and fill purchasedIds. Each
 * convert call reads both to set checkbox visibility, title colour and the yigou view, then loads
 * the preview image.
 */
package com.symetec.scattered.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import coil.load
import coil.size.Scale
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.ScreenUtils
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.bean.ThemeItemBean

import app.res3.LayoutIds
import app.res3.ViewIds

class LivingThemeAdapter :
    MyBaseQuickAdapter<ThemeItemBean, BaseViewHolder>(LayoutIds.scattered_item_living_theme,
        arrayListOf()) {
    /**
     * Adapter position of the highlighted row. -1 matches no row. Assigning it rebinds every row,
     * so the old and the new selection both redraw.
     */
    var selectedPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Checked against item.id in convert. Editing this list does not trigger a rebind by itself.
     */
    val purchasedIds = ArrayList<Int>()

    override fun convert(holder: BaseViewHolder, item: ThemeItemBean) {
        super.convert(holder, item)
        // Compares the row index, not the item, so the highlight stays on a position if the data
        // shifts.
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<View>(ViewIds.checkbox).visibility = View.VISIBLE
            holder.getView<TextView>(ViewIds.name_tv).setTextColor(Color.parseColor("#333333"))
        } else {
            holder.getView<View>(ViewIds.checkbox).visibility = View.GONE
            holder.getView<TextView>(ViewIds.name_tv).setTextColor(Color.parseColor("#666666"))
        }
        if (purchasedIds.contains(item.id)) {
            holder.setVisible(ViewIds.yigou, true)
        } else {
            holder.setVisible(ViewIds.yigou, false)
        }
        holder.getView<AppCompatTextView>(ViewIds.name_tv).text = item.title
        holder.getView<ImageView>(ViewIds.img)
            .let {
                it.load(item.previewImage) {
                    // Corner radius is 5dp converted to pixels for the current screen density.
                    transformations(RoundedCornersTransformation(ScreenUtils.dp2px(context, 5).toFloat()))
                    scale(Scale.FILL)
                }
            }

    }

}
