/*
 * Fills each cell of the more-action menu grid from a MenuOption. The adapter starts with an empty
 * list, so no cells exist until data is supplied.
 */
package com.lorvedor.module.livestudio.dialog

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.talteren.network.bean.MenuOption

/** The grid of a room's "more" menu: each entry's name, checked state and red point. */
class AnchorMoreActionListAdapter : MyBaseQuickAdapter<MenuOption, BaseViewHolder>(LiveStudioLayouts.item_more_action_menu, arrayListOf()) {
    override fun convert(holder: BaseViewHolder, item: MenuOption) {
        holder.setText(LiveStudioIds.tv_menu_name, item.name)
        // The checked flag becomes the name view's selected state, leaving the drawn look to the
        // layout.
        holder.getView<View>(LiveStudioIds.tv_menu_name).isSelected = item.isChecked
        // The red point is hidden whenever isShowRedPoint is false.
        holder.setGone(LiveStudioIds.view_menu_red_point, !item.isShowRedPoint)
    }
}
