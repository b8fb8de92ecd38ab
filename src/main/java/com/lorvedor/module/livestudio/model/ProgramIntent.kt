package com.lorvedor.module.livestudio.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class ProgramIntent: MVIIntent {
    /**
     * 获取直播间当前的节目单
     * @param userId 用户id
     * @param isAnchor 是否是主播
     */
    data class GetProgram(val userId: String, val isAnchor: Boolean = true): ProgramIntent()

    /**
     * 修改节目单
     * @property program 需要修改的节目
     */
    data class SetProgram(val program: Any, val iconId: Int = 0, val isAdd: Boolean): ProgramIntent()

    /**
     * Shows or hides the programme list.
     */
    data class ShowProgram(val isShow: Boolean): ProgramIntent()
}
