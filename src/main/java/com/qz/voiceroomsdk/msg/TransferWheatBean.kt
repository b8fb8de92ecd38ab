package com.qz.voiceroomsdk.msg

import java.io.Serializable

/**
 * 转让麦位
 */
class TransferWheatBean(
    var vid: String?,
    var fromUserNickName: String?,
    var toNames: List<String>
) : Serializable
