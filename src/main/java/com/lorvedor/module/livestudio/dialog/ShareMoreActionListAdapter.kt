/*
 * The quick adapter binds each MenuOption to the shared menu-item layout and writes only its name
 * into the row.
 */
package com.lorvedor.module.livestudio.dialog

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.talteren.network.bean.MenuOption

/** The share row of a room's "more" menu (e.g. copy the room link). */
class ShareMoreActionListAdapter : MyBaseQuickAdapter<MenuOption, BaseViewHolder>(LiveStudioLayouts.item_more_action_menu, arrayListOf()) {
    override fun convert(holder: BaseViewHolder, item: MenuOption) {
        holder.setText(LiveStudioIds.tv_menu_name, item.name)
        // The red point is hidden on every row, whatever the option's own red-point flag says.
        holder.setGone(LiveStudioIds.view_menu_red_point, true)
    }
}
