/*
 * Sends an initialization message to the capture channel over IM: a map with the capture module,
 * the sender name and an empty INITIALIZATION entry is serialized to JSON and sent.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.module.livestudio.bean.CaptureMessageEntity
import com.lorvedor.sdk.im.EVIMClient
import com.brivatix.common.util.JsonUtil
import com.talteren.bridge.utils.AppLocalConfig

/**
 * 描述：通过IM向采集通道发送消息
 *
 */
object CaptureInitMessenger {

    /**
     * Read once, when this object is first used, so later changes to the stored account are not
     * picked up here.
     */
    private val captureChannel = AppLocalConfig.getCaptureAccountInfo()?.captureChannel

    private fun buildMessageParams(): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap()
        // Teenager mode takes the name from userInfo, otherwise from captureUserInfo; a missing
        // name throws.
        val senderName = if (AppLocalConfig.teenagerFlag) {
            AppLocalConfig.getCaptureAccountInfo()?.userInfo?.name!!
        } else {
            AppLocalConfig.getCaptureAccountInfo()?.captureUserInfo?.name!!
        }
        params["module"] = CaptureMessageEntity.MODULE_CAPTURE
        params["sender"] = senderName
        return params
    }

    /**
     * 发送一条初始化消息
     */
    fun sendInitMessage() {
        val baseParams = buildMessageParams()
        baseParams[CaptureMessageEntity.INITIALIZATION] = ""
        EVIMClient.getInstance().imManager.sendMessage(captureChannel!!, JsonUtil.toJson(baseParams))
    }
}
