/*
 * Binds cover wall tiles: a type 0 item loads its cover with Coil, and any other type shows a
 * fixed add icon. An active photo tile gets a 1dp margin inside a white root background, so the
 * root shows as a border around the image. Inactive photos and the add tile reset the margins to
 * zero and the background to transparent. Rows are reused, so every branch writes both the margins
 * and the background.
 */
package com.qz.video.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.layout_dsl.dpToPx as dp2px
import com.talteren.network.bean.CoverWall
import com.rockingzoo.R
import com.obtavo.app_base.adapter.MyBaseQuickAdapter

class CoverWallImageAdapter protected constructor() :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(
        0, null
    ) {

    /**
     * Counts only data items, so the base adapter's extra rows are not added to the count.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun convert(holder: BaseViewHolder, item: CoverWall) {

        val layout = holder.getView<FrameLayout>(R.id.fl_root)
        val coverImg = holder.getView<ImageView>(R.id.iv_cover)
        // The cast requires iv_cover to sit directly in a FrameLayout. The params are mutated here
        // and reassigned below so the new margins take effect.
        val lp = coverImg.layoutParams as FrameLayout.LayoutParams
        if (item.type == 0) {
            if (item.active) {
                lp.setMargins(dp2px(1), dp2px(1), dp2px(1), dp2px(1))
                layout.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )

            } else {
                lp.setMargins(0, 0, 0, 0)
                layout.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
            }
            // Reassigning the params applies the margins chosen above.
            coverImg.layoutParams = lp

            // The request targets coverImg, so the image lands in this view when loading
            // completes.
            item.cover.let { url ->
                Coil.imageLoader(coverImg.context).enqueue(
                    ImageRequest.Builder(coverImg.context).data(url)
                        .target(coverImg)
                        .build()
                )
            }
        } else {
            // The add tile resets both the margins and the background.
            lp.setMargins(0, 0, 0, 0)
            // Reassigned here as well, so a reused tile that was active loses its 1dp inset.
            coverImg.layoutParams = lp
            layout.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
            // The add tile shows the bundled fm_edt drawable in place of a loaded cover.
            coverImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.fm_edt))


        }

    }
}
