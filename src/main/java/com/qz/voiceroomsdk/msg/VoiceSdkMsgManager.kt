/*
 * Turns raw room messages into events on the view model's event LiveData, from two sources.
 * bindRoom subscribes to a per-room topic tied to the given lifecycle owner, decodes each payload
 * as UTF-8 JSON and hands it to dispatchBean, which picks a model class by type code. Separately,
 * when the observed lifecycle reaches ON_CREATE it starts listening on the event bus for seat
 * requests, and on ON_DESTROY it drops the topic subscription, so bindRoom must have run before
 * destruction for that unsubscribe to reach a topic.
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

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers

import qjly.msgservice.MsgSocketClient
import qjly.msgservice.subscribeMessage

class VoiceSdkMsgManager : BaseViewModel(), LifecycleEventObserver {

    /**
     * Remembers the topic from bindRoom so ON_DESTROY can unsubscribe it; a second bindRoom
     * overwrites it, leaving only the latest topic to be dropped there.
     */
    private var kernelRoomKey: String? = null

    fun bindRoom(source: LifecycleOwner, roomId: String) {
        // Room id 42 gives the topic ROOM-KERNEL-42.
        kernelRoomKey = "ROOM-KERNEL-${roomId}"
        source.subscribeMessage(kernelRoomKey!!) {
            val response = it.mPublishEvent?.data?.let { data -> String(data, Charsets.UTF_8) }
            LogUtil.log("VoiceSdkMsgManager", response.toString())
            dispatchBean(JsonUtil.fromJson(response, VoiceRoomMsgBean::class.java))
        }
    }

    private fun dispatchBean(bean: VoiceRoomMsgBean?) {
        // The message holds JSON inside JSON: data is parsed into the wrapper, whose type selects
        // a branch; a null or unparsable wrapper ends here, and unknown types post nothing.
        val beanData = JsonUtil.fromJson(bean?.data, VoiceRoomMsgBeanData::class.java) ?: return
        when (beanData.type) {
            1000 -> {
                // model is serialized back to JSON and parsed again to obtain the concrete class
                // for this type code; the branches for 1000 to 1008 post only when that parse
                // succeeds.
                val data = JsonUtil.fromJson(JsonUtil.toJson(beanData.model), VoiceRoomMsgModelDissolve::class.java)
                if (data != null) {
                    getEventLiveData().value = VoiceSdkRoomEvent.VoiceSdkRoomDissolve(data)
                }
            }
            1005 -> {
                val data = JsonUtil.fromJson(JsonUtil.toJson(beanData.model), VoiceRoomMsgModelSeatIndexState::class.java)
                if (data != null) {
                    getEventLiveData().value = VoiceSdkRoomEvent.VoiceSdkRoomJinYanState(data)
                }
            }
            1007 -> {
                val data = JsonUtil.fromJson(JsonUtil.toJson(beanData.model), VoiceRoomMsgModelRoomInDown::class.java)
                if (data != null) {
                    getEventLiveData().value = VoiceSdkRoomEvent.VoiceSdkRoomOn(data)
                }
            }
            1008 -> {
                val data = JsonUtil.fromJson(JsonUtil.toJson(beanData.model), VoiceRoomMsgModelRoomOutDown::class.java)
                if (data != null) {
                    getEventLiveData().value = VoiceSdkRoomEvent.VoiceSdkRoomDown(data)
                }
            }
            1009 -> {
                val data = JsonUtil.fromJson(JsonUtil.toJson(beanData.model), VoiceRoomMsgModelChangeSeat::class.java)
                // Unlike the earlier branches, 1009 and 1010 post even when parsing returns null.
                getEventLiveData().value = VoiceSdkRoomEvent.VoiceSdkChangeSeat(data)
            }
            1010 -> {
                val data = JsonUtil.fromJson(JsonUtil.toJson(beanData.model), RoomControlWheat::class.java)
                getEventLiveData().value = VoiceSdkRoomEvent.HostRoomControlWheat(data)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.log("VoiceSdkMsgManager", "ON_CREATE")
                // 通过事件总线接收上麦请求消息
                FlowEventBusApplicationScopeViewModelProvider.eventBusProvider[EventBusCore::class.java]
                    .observeEvent<VoiceRoomPrtMsgEvent>(
                        owner = source,
                        eventId = VoiceRoomPrtMsgEvent::class.java.name,
                        activeState = Lifecycle.State.DESTROYED,
                        dispatcher = Dispatchers.Main.immediate,
                        sticky = false, onEvent = { event ->
                            val data = JsonUtil.fromJson(event.data.request_remote_user_on_seat.toString(), VoiceONSeatMsgBean::class.java)
                            getEventLiveData().value = VoiceSdkRoomEvent.VoiceSdkOnSeat(data)
                        }
                    )
            }
            Lifecycle.Event.ON_START ->
                LogUtil.log("VoiceSdkMsgManager", "ON_START")
            Lifecycle.Event.ON_PAUSE ->
                LogUtil.log("VoiceSdkMsgManager", "ON_PAUSE")
            Lifecycle.Event.ON_DESTROY -> {
                MsgSocketClient.instance.unsubscribe(kernelRoomKey)
            }
            else -> {
            }
        }
    }
}
