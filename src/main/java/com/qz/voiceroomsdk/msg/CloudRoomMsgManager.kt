/*
 * Subscribes to a per-room cloud topic and turns each published payload into a SeatApplyEvent on
 * eventFlow. The payload bytes are decoded as UTF-8, parsed as a VoiceRoomMsgBean, and its data is
 * parsed again into a VoiceRoomMsgBeanData whose numeric type picks the concrete model class. As a
 * lifecycle observer it also registers, once per ON_START/ON_DESTROY cycle, an app-scoped event
 * bus listener that turns invite private letters into CloudRoomInviteMsg events. subscribeRoom
 * must run before ON_DESTROY so that the unsubscribe there gets a real topic.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomInviteMsgEvent
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MessageCenterHelper
import qjly.msgservice.MsgSocketClient

/**
 * Describe: 房间有关信息
 */
class CloudRoomMsgManager : BaseViewModel(), LifecycleEventObserver {
    /**
     * Written by subscribeRoom and read at ON_DESTROY; it stays null until subscribeRoom runs, and
     * each new call overwrites it without unsubscribing the previous topic.
     */
    private var topicKey: String? = null

    // Set once the invite listener is registered for the current owner, cleared at ON_DESTROY.
    private var inviteObserved = false

    // 处理不同类型的消息 字段太多统一声明为对象，可能存在不匹配的字段内容
    private fun dispatchMessage(bean: VoiceRoomMsgBean?) {

        // A null bean passes null data into the parse, and a null parse result skips the whole
        // dispatch through ?.run.
        val beanData = JsonUtil.fromJson<VoiceRoomMsgBeanData>(bean?.data, VoiceRoomMsgBeanData::class.java)
        beanData?.run {
            // 房间有关的
            when (type) {
                // For each type, the generic model is turned back into JSON and parsed as that
                // type's class; a null parse posts nothing.
                2001 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelApply>(
                        JsonUtil.toJson(model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    // For example, type 2001 parsed into a VoiceRoomMsgModelApply becomes
                    // CloudRoomApplySeatNotice with that object.
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudRoomApplySeatNotice(it) }
                }
                // There is no 2003 branch; any type not listed here falls through the when and no
                // event is posted.
                2002 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelApply>(
                        JsonUtil.toJson(model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudRoomApplySeatCancel(it) }
                }
                2004 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelApply>(
                        JsonUtil.toJson(model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudRoomApplySeatReject(it) }
                }
                2005 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelApply>(
                        JsonUtil.toJson(model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    // Types 2005 and 2006 share one model class and one event, told apart only by
                    // the flag: true for 2005 and false for 2006.
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudRoomManagerChange(true, it) }
                }
                2006 // 撤回管理员
                -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelApply>(
                        JsonUtil.toJson(model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudRoomManagerChange(false, it) }
                }
                // 审核信息
                2007 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomExamineBean>(
                        JsonUtil.toJson(model),
                        VoiceRoomExamineBean::class.java
                    )
                    // The examine event is always posted with false as its first argument.
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudRoomExamineEvent(false, it) }
                }
                // 转移麦位
                2008 -> {
                    val realApply = JsonUtil.fromJson<TransferWheatBean>(
                        JsonUtil.toJson(model),
                        TransferWheatBean::class.java
                    )
                    realApply?.let { eventFlow.value = SeatApplyEvent.TransFerWheatEvent(it) }
                }
                // 声浪光圈
                2009 -> {
                    val realApply = JsonUtil.fromJson<SoundLightCicleBean>(
                        JsonUtil.toJson(model),
                        SoundLightCicleBean::class.java
                    )
                    realApply?.let { eventFlow.value = SeatApplyEvent.CloudSoundLightCicleBean(it) }
                }
                // 推送上麦伴唱分
                2010 -> {
                    val realApply = JsonUtil.fromJson<GetRoomScore>(
                        JsonUtil.toJson(model),
                        GetRoomScore::class.java
                    )
                    realApply?.let { eventFlow.value = SeatApplyEvent.GetSeatScore(it) }
                }
            }
        }
    }


    // 订阅云端信令
    fun subscribeRoom(source: LifecycleOwner, roomId: String) {
        // For example, roomId "42" gives the topic "AUDIO-VIDEO-ROOM-42".
        topicKey = "AUDIO-VIDEO-ROOM-" + roomId
        // topicKey was assigned on the line above, so the !! here cannot throw.
        MessageCenterHelper.subscribe(source, topicKey!!) {
            // If the publish event or its data is null, data is null and gets logged as the text
            // "null".
            val data = it.mPublishEvent?.data?.let { bytes -> String(bytes, Charsets.UTF_8) }
            LogUtil.log("CloudRoomMsgManager", data.toString())
            val bean = JsonUtil.fromJson<VoiceRoomMsgBean>(data, VoiceRoomMsgBean::class.java)
            dispatchMessage(bean)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_START -> {
                // The flag stops a repeated ON_START from adding another listener. The listener is
                // bound to source until DESTROYED and runs on Main.immediate.
                if (!inviteObserved) FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent<VoiceRoomInviteMsgEvent>(
                        source,
                        VoiceRoomInviteMsgEvent::class.java.name,
                        Lifecycle.State.DESTROYED,
                        Dispatchers.Main.immediate,
                        false
                    ) {
                        // 邀请上麦消息
                        val voiceRoomInviteMsgBean =
                                JsonUtil.fromJson<VoiceRoomInviteMsgBean>(
                                    it.data.privateLetterMessage?.messageContent ?: "",
                                    VoiceRoomInviteMsgBean::class.java
                                )
                        // The parse result is posted without a null check, unlike the socket
                        // branches above.
                        eventFlow.value = SeatApplyEvent.CloudRoomInviteMsg(voiceRoomInviteMsgBean)
                    }
                // The flag is set after the guarded registration, on every ON_START.
                inviteObserved = true
                LogUtil.log("VoiceRoomMsgManager", "ON_START")
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.log("VoiceRoomMsgManager", "ON_PAUSE")
            }
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.log("VoiceRoomMsgManager", "ON_CREATE")
            }
            Lifecycle.Event.ON_DESTROY -> {
                // This passes whatever topicKey was last set by subscribeRoom, or null if it never
                // ran.
                MsgSocketClient.instance.unsubscribe(topicKey)
                // Clearing the flag lets the next ON_START of a new owner register the invite
                // listener again.
                inviteObserved = false
            }
            else -> {}
        }

    }


}
