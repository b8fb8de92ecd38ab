/*
 * Sealed result type for seat applications, examination, manager changes and related room notices,
 * so handlers can match each message kind exhaustively.
 */
package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

sealed class SeatApplyEvent : JetpackResult() {
    /**
     * Only the notice requires a payload; cancel and reject accept null, so handlers must check
     * before use.
     */
    data class CloudRoomApplySeatNotice(
        val data: VoiceRoomMsgModelApply,
    ) : SeatApplyEvent()

    data class CloudRoomApplySeatCancel(
        val data: VoiceRoomMsgModelApply?,
    ) : SeatApplyEvent()

    data class CloudRoomApplySeatReject(
        val data: VoiceRoomMsgModelApply?,
    ) : SeatApplyEvent()

    /**
     * isAdd carries the direction separately from the payload, so it is still available when data
     * is null.
     */
    data class CloudRoomExamineEvent(
        val isAdd: Boolean,
        val data: VoiceRoomExamineBean?,
    ) : SeatApplyEvent()

    data class CloudRoomInviteMsg(
        val data: VoiceRoomInviteMsgBean?,
    ) : SeatApplyEvent()

    data class CloudRoomManagerChange(
        val isAdd: Boolean,
        val data: VoiceRoomMsgModelApply?,
    ) : SeatApplyEvent()

    data class CloudSoundLightCicleBean(
        val data: SoundLightCicleBean,
    ) : SeatApplyEvent()

    data class GetSeatScore(
        val data: GetRoomScore,
    ) : SeatApplyEvent()

    data class TransFerWheatEvent(
        val data: TransferWheatBean?,
    ) : SeatApplyEvent()
}
