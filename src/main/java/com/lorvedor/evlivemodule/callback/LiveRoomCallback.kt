/*
 * Reports each stage of a live room to the listener: prepared, started with its permission, anchor
 * and option flags, entered with a play URL, stopped, cancelled, finished, or failed with a
 * message.
 */
package com.lorvedor.evlivemodule.callback

import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.talteren.network.bean.LiveInfo

interface LiveRoomCallback {

    fun onPrepared(sessionId: String)

    fun onStopped(sessionId: String)

    /**
     * isUsePosition, isUseQuestionnaire and matchConfigEntity are nullable, so implementations
     * must handle them being absent.
     */
    fun onStarted(
        livePermission: LivePermission,
        sessionId: String,
        anchorInfo: AnchorInfo,
        paymentEntity: PaymentEntity,
        type: String,
        isGen: Boolean,
        isOpenRadar: Boolean,
        isHitskinLive: Boolean,
        isOpenUnique: Boolean,
        isFansOnly: Boolean,
        radioType: Int,
        isUsePosition: Boolean?,
        isUseQuestionnaire: Boolean?,
        matchConfigEntity: LiveInfo?
    )

    fun onCancel()

    fun onFinish()

    fun onError(errMsg: String?)

    fun onEnter(
        sessionId: String, anchorInfo: AnchorInfo, theme: Any, playUrl: String,
        isHitPopularLiving: Boolean, hitHighLivingCount: Boolean
    )

}
