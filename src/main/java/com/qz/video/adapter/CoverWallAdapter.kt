/*
 * Shows a cover wall grid in which a type 0 CoverWall is a photo tile and any other type shows the
 * add layout. Each tile also gets its audit status. convert switches between the photo and add
 * layouts, then sets the info label and the delete button from auditStatus. hasAddItem looks
 * specifically for a type 1 item, so callers can tell whether an add tile is already present.
 */
package com.qz.video.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtil
import com.talteren.network.bean.CoverWall
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.rockingzoo.R

class CoverWallAdapter(data: MutableList<CoverWall>) :
    MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall, data) {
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
            Glide.with(helper.getView<ImageView>(R.id.img).context).load(url).into(helper.getView<ImageView>(R.id.img))
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }
        // Made visible first so that status 1 is the only case that hides it.
        helper.getView<View>(R.id.info).visibility = View.VISIBLE
        // Status 0 shows head_type_in and hides delete with INVISIBLE, keeping its space. Status 1
        // hides the label. Any other value shows head_type_no with delete visible.
        when (item.auditStatus) {
            0 ->  {
                helper.setText(R.id.info, context.getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.INVISIBLE
            }
            1 -> {
                helper.getView<View>(R.id.info).visibility = View.GONE
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
            else -> {
                helper.setText(R.id.info, context.getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Linear scan that stops at the first type 1 item; an empty list returns false.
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
}
