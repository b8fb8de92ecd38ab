package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

/**
 *
 *
 * 房间内申请相关上麦事件
 *
 *
 */
sealed class VoiceRoomApplyEvent : JetpackResult() {
    // 有人申请上麦了
    data class VoiceRoomApplySeatNotice(val data: VoiceRoomMsgModelApply) : VoiceRoomApplyEvent()

    // 拒绝上麦消息
    data class VoiceRoomApplySeatReject(val data: VoiceRoomMsgModelApply?) : VoiceRoomApplyEvent()

    // 取消上麦消息
    data class VoiceRoomApplySeatCancel(val data: VoiceRoomMsgModelApply?) : VoiceRoomApplyEvent()

    // 邀请上麦消息
    data class VoiceRoomInviteMsg(val data: VoiceRoomInviteMsgBean?) : VoiceRoomApplyEvent()

    // 设置管理变更
    data class VoiceRoomManagerChange(val isAdd: Boolean, val data: VoiceRoomMsgModelApply?) : VoiceRoomApplyEvent()

    // 设置审核变更
    data class VoiceRoomExamineEvent(val isAdd: Boolean, val data: VoiceRoomExamineBean?) : VoiceRoomApplyEvent()

    // 获取座位分值
    data class GetSeatScore(val data: GetRoomScore) : VoiceRoomApplyEvent()
}
