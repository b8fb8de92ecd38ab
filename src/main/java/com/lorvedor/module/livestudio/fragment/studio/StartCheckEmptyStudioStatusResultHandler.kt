/*
 * Handles a studio-status result. A live room with a non-empty vid sets the params to living,
 * hands the vid to the fragment and cancels the pending check. Any other result sets living to
 * false.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.commen.util.Logger
import com.talteren.network.bean.studio.EmptyStudioEntity

private class StartCheckEmptyStudioStatusResultHandler(
    private val fragment: BaseWatcherFragment,
) : (EmptyStudioEntity) -> Unit {
    override fun invoke(it: EmptyStudioEntity) {
        val living = it.living
        Logger.log(LogTag, "检查直播状态：$it")
        val vid = it.vid
        // A result with living true but a null or empty vid is treated as not living.
        if (living && !vid.isNullOrEmpty()) {
            val studioParams = fragment.getLiveStudioParams()
            studioParams.living = true
            fragment.onLiveVidReady(vid)
            BaseWatcherFragment.cancelPendingCheck(fragment)
        } else {
            fragment.getLiveStudioParams().living = false
        }
    }
}
