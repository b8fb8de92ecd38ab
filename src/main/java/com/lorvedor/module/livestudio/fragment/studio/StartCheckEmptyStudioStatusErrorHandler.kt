/*
 * When the status check fails, logs it and shows a toast. If the fragment is detached, null is
 * passed as the toast's context.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.commen.util.Logger
import com.brivatix.common.util.ToastUtil

private class StartCheckEmptyStudioStatusErrorHandler(
    private val fragment: BaseWatcherFragment,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.log(LogTag, "检查直播状态异常")
        ToastUtil.show(fragment.context?.applicationContext, "检查直播状态异常")
    }
}
