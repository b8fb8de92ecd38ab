/*
 * Turns room messages into VoiceRoomApplyEvent values on eventFlow(). subscribe listens on the
 * room's topic, parses each payload as a VoiceRoomMsgBean and passes it to handleMessage, which
 * picks an event by the numeric type. As a lifecycle observer, the class also collects invite
 * events from the first ON_START and unsubscribes the stored topic on ON_DESTROY. subscribe must
 * therefore run before the owner is destroyed for that topic to be released.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomInviteMsgEvent
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.receiveEvent
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeMessages

class VoiceRoomMsgManager : BaseViewModel(), LifecycleEventObserver {
    private var topic: String? = null
    /**
     * Guards against stacking invite collectors across repeated ON_START events; reset on
     * ON_DESTROY.
     */
    private var inviteCollectorRegistered = false

    private fun handleMessage(data: VoiceRoomMsgBean?) {
        // The outer data field is itself JSON and is parsed a second time; a null result posts
        // nothing.
        val msgBeanData =
            JsonUtil.fromJson(data?.data, VoiceRoomMsgBeanData::class.java)
        msgBeanData?.also {
            when (it.type) {
                2001 -> {
                    // Round-tripping model through JSON converts it into the typed bean each type
                    // needs; types 2001, 2002, 2004, 2005 and 2006 share VoiceRoomMsgModelApply,
                    // and any type not listed is ignored.
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.VoiceRoomApplySeatNotice(data)
                    }
                }
                2002 -> {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.VoiceRoomApplySeatCancel(data)
                    }
                }
                2004 -> {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.VoiceRoomApplySeatReject(data)
                    }
                }
                2005 -> {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.VoiceRoomManagerChange(true, data)
                    }
                }
                // Same payload as 2005 with the flag false, so one event class carries both
                // manager-change directions.
                2006 -> {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.VoiceRoomManagerChange(false, data)
                    }
                }
                // The examine event is always posted with false here.
                2007 -> {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        VoiceRoomExamineBean::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.VoiceRoomExamineEvent(false, data)
                    }
                }
                2010 -> {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(it.model),
                        GetRoomScore::class.java
                    )?.let { data ->
                        eventFlow().value = VoiceRoomApplyEvent.GetSeatScore(data)
                    }
                }
            }
        }
    }

    fun subscribe(lifecycleOwner: LifecycleOwner, roomId: String) {
        // Each call replaces the stored topic, so ON_DESTROY only unsubscribes the most recent
        // room.
        topic = "TELE-HOUSE-$roomId"
        lifecycleOwner.observeMessages(topic!!) {
            // A missing payload becomes null, which is logged as "null" and passed on for JsonUtil
            // to handle.
            val message = it.mPublishEvent?.data?.let { bytes -> String(bytes) }
            LogUtil.MsgLog("VoiceRoomMsgManager", message.toString())
            val messageBean =
                JsonUtil.fromJson(message, VoiceRoomMsgBean::class.java)
            handleMessage(messageBean)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.MsgLog("VoiceRoomMsgManager", "ON_CREATE")
            }
            Lifecycle.Event.ON_START -> {
                // Collected on the main dispatcher until the owner is destroyed. Only the first
                // ON_START registers a collector.
                if (!inviteCollectorRegistered) {
                inviteCollectorRegistered = true
                source.receiveEvent<VoiceRoomInviteMsgEvent>(
                    Lifecycle.State.DESTROYED,
                    Dispatchers.Main.immediate
                ) {
                    // A missing private letter or content falls back to an empty string, and the
                    // event is posted whatever the parse returns.
                    val messageContent = it.data.privateLetterMessage?.messageContent ?: ""
                    val messageBean =
                        JsonUtil.fromJson(messageContent, VoiceRoomInviteMsgBean::class.java)
                    eventFlow().value = VoiceRoomApplyEvent.VoiceRoomInviteMsg(messageBean)
                }
                }
                LogUtil.MsgLog("VoiceRoomMsgManager", "ON_START")
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.MsgLog("VoiceRoomMsgManager", "ON_PAUSE")
            }
            Lifecycle.Event.ON_DESTROY -> {
                MsgSocketClient.instance.unsubscribe(topic)
                // Clearing the flag lets the next ON_START register a fresh collector, since the
                // old one stops at DESTROYED.
                inviteCollectorRegistered = false
            }
            else -> {}
        }
    }
}
