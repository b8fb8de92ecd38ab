/*
 * Sealed JetpackResult variants for the program list: one carries a list of LiveProgramBean, the
 * other a single programme id.
 */
package com.lorvedor.module.livestudio.model

import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

/**
 * 节目单
 */
sealed class ProgramState : JetpackResult() {
    data class GetProgramState(val programmes: ArrayList<LiveProgramBean>) : ProgramState()

    data class SetProgramState(val programmeId: Int) : ProgramState()
}
