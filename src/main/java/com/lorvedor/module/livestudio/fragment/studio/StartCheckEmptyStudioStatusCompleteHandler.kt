/*
 * Logs that the empty-studio status check has finished, and does nothing else.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.commen.util.Logger

private object StartCheckEmptyStudioStatusCompleteHandler : () -> Unit {
    override fun invoke() {
        Logger.log(LogTag, "检查直播状态结束")
    }
}
