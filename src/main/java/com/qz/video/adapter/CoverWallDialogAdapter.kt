/*
 * Dialog form of the cover wall. It binds photo and add tiles like the grid adapter, but marks one
 * selected tile instead of showing audit status. selectedPosition holds the highlighted adapter
 * position, with -1 meaning none. setSelectedPosition updates it and rebinds every row. convert
 * then compares each row's adapterPosition with it to show ckView.
 */
package com.qz.video.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtil
import com.talteren.network.bean.CoverWall
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.qz.video.mvp.util.image.ImageLoaderHelper
import com.rockingzoo.R
import kotlin.jvm.JvmField

class CoverWallDialogAdapter(data: MutableList<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall_dialog, data) {
    /**
     * A public Java field; writing it directly skips the rebind that setSelectedPosition performs.
     */
    @JvmField
    var selectedPosition:Int = -1
    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        var url: String? = null
        if (item.type == 0) {
            url = item.cover
            if(url!=null&&!url.contains("http")){
                url= "file://$url"
            }
            LogUtil.debug("CoverWallAdapter","url=$url")
            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE
            ImageLoaderHelper.loadRounded(helper.getView<ImageView>(R.id.img),15,url!!)
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the check mark's space, so tiles keep their layout when
        // the selection moves.
        if(helper.adapterPosition == selectedPosition){
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        }else{
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }

    }

    /**
     * Returns true at the first type 1 item; an empty list gives false.
     */
    fun hasAddItem(): Boolean {
        var count = data.size
        var isHas = false
        for (i in 0 until count) {
            val item = data[i]
            if (item != null && item.type == 1) {
                isHas = true
                break
            }
        }
        return isHas
    }

    fun setSelectedPosition(position:Int){
        selectedPosition = position
        // Rebinds every row because the previous selected position is not kept, so its check mark
        // must be cleared by a full redraw.
        notifyDataSetChanged()
    }
}
