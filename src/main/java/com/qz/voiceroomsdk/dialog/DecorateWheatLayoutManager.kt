/*
 * Horizontal carousel layout that turns off drag scrolling, so scrollToPosition calls move it.
 */
package com.qz.voiceroomsdk.dialog

import android.content.Context
import com.brivatix.ui.manager.WrapContentLinearLayoutManager

class DecorateWheatLayoutManager(context: Context?) :
    WrapContentLinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }


}
