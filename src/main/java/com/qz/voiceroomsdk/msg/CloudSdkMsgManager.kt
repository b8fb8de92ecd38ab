/*
 * Subscribes to a per-room kernel topic and maps its messages to RoomStateEvent values on
 * eventFlow. The flow is the same as in the room manager: UTF-8 bytes are parsed as
 * VoiceRoomMsgBean, then as VoiceRoomMsgBeanData, and the type picks the model class. Types 1000,
 * 1007, 1008, 1009 and 1011 are handled. ON_START adds one event bus listener for
 * VoiceRoomPrtMsgEvent that posts CloudSdkOnSeat, and ON_DESTROY unsubscribes the topic and clears
 * the guard flag.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MessageCenterHelper
import qjly.msgservice.MsgSocketClient

/**
 * Describe:SDK有关的信息
 */
class CloudSdkMsgManager : BaseViewModel(), LifecycleEventObserver {
    /**
     * Written by subscribeRoom and passed to unsubscribe at ON_DESTROY; it is still null there if
     * subscribeRoom was never called.
     */
    private var topicKey: String? = null

    // 邀请上麦监听只注册一次，直到 ON_DESTROY
    private var seatObserved = false

    // 处理不同类型的消息 字段太多统一声明为对象，可能存在不匹配的字段内容
    private fun dispatchMessage(bean: VoiceRoomMsgBean?) {
        // A null bean or a failed parse yields null, and then beanData?.let posts nothing.
        val beanData = JsonUtil
            .fromJson<VoiceRoomMsgBeanData?>(bean?.data, VoiceRoomMsgBeanData::class.java)
        beanData?.let {

            // Any type not listed here, for example 1010, posts no event.
            when (beanData.type) {

                // 房间有关的
                1007 -> {
                    // The model is turned back into JSON and parsed as the class for this type; a
                    // null result is dropped.
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelRoomInDown>(
                        JsonUtil.toJson(beanData.model),
                        VoiceRoomMsgModelRoomInDown::class.java
                    )
                    realApply?.let { eventFlow.value = RoomStateEvent.CloudSdkRoomOn(it) }
                }
                1008 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelRoomOutDown>(
                        JsonUtil.toJson(beanData.model),
                        VoiceRoomMsgModelRoomOutDown::class.java
                    )
                    realApply?.let { eventFlow.value = RoomStateEvent.CloudSdkRoomDown(it) }
                }
                1009 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelChangeSeat>(
                        JsonUtil.toJson(beanData.model),
                        VoiceRoomMsgModelChangeSeat::class.java
                    )
                    // Unlike 1007, 1008 and 1000, this branch posts the parse result without a
                    // null check.
                    eventFlow.value = RoomStateEvent.CloudSdkChangeSeat(realApply)
                }
                // 解散房间
                1000 -> {
                    val realApply = JsonUtil.fromJson<VoiceRoomMsgModelDissolve>(
                        JsonUtil.toJson(beanData.model),
                        VoiceRoomMsgModelDissolve::class.java
                    )
                    realApply?.let { eventFlow.value = RoomStateEvent.CloudSdkRoomDissolve(it) }
                }
                // 用户收听界面是否有声音
                1011 -> {
                    val realApply = JsonUtil.fromJson<RoomSoundChange>(
                        JsonUtil.toJson(beanData.model),
                        RoomSoundChange::class.java
                    )
                    // This branch also posts its parse result without a null check.
                    eventFlow.value = RoomStateEvent.CloudListenSoundChange(realApply)
                }
            }
        }
    }


    // 订阅云端信令
    fun subscribeRoom(source: LifecycleOwner, roomId: String) {
        // For example, roomId "42" gives "ROOM-KERNEL-42", so it differs from the room manager's
        // topic for the same id.
        topicKey = "ROOM-KERNEL-" + roomId
        MessageCenterHelper.subscribe(source, topicKey!!) {
            // A null publish event or null data leaves data null, which is logged as "null".
            val data = it.mPublishEvent?.data?.let { bytes -> String(bytes, Charsets.UTF_8) }
            LogUtil.log("CloudSdkMsgManager", data.toString())
            val bean = JsonUtil.fromJson<VoiceRoomMsgBean>(data, VoiceRoomMsgBean::class.java)
            dispatchMessage(bean)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                LogUtil.log("CloudSdkMsgManager", "ON_START")
                // The log above runs on every ON_START, but the listener is added only while the
                // flag is false.
                if (seatObserved) return
                // The flag is set before registering, so a re-entrant ON_START cannot register
                // twice.
                seatObserved = true
                // 邀请上麦消息
                FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent<VoiceRoomPrtMsgEvent>(
                        source,
                        VoiceRoomPrtMsgEvent::class.java.name,
                        Lifecycle.State.DESTROYED,
                        Dispatchers.Main.immediate,
                        false
                    ) {
                        // The on-seat request field is turned to text and parsed as
                        // VoiceONSeatMsgBean, then posted unchecked.
                        val onLineBean = JsonUtil.fromJson<VoiceONSeatMsgBean>(
                            it.data.request_remote_user_on_seat.toString(),
                            VoiceONSeatMsgBean::class.java
                        )
                        eventFlow.value = RoomStateEvent.CloudSdkOnSeat(onLineBean)
                    }
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.log("CloudSdkMsgManager", "ON_PAUSE")
            }
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.log("CloudSdkMsgManager", "ON_CREATE")
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Unsubscribes the topic last set by subscribeRoom.
                MsgSocketClient.instance.unsubscribe(topicKey)
                // Resetting the flag allows a fresh registration on the next ON_START.
                seatObserved = false
            }
            else -> {}
        }

    }
}
