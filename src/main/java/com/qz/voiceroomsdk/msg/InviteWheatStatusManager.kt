/*
 * Listens on the app-scoped event bus for VoiceRoomPrtMsgEvent and turns each event into a
 * RoomInviteEvent on eventFlow. A new invitation produces CloudRoomInviteMsg, and every other
 * event produces CloudRoomRejectInviteMsg. The observing flag lets the listener be registered only
 * once, from the first ON_START until ON_DESTROY clears it. The same event key is also observed by
 * CloudSdkMsgManager's on-seat listener.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.lorvedor.sdk.im.bean.PrivateLetterInviteStatusMessageEntity
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MsgSocketClient

/**
 * Describe: 上麦邀请状态消息
 */
class InviteWheatStatusManager : BaseViewModel(), LifecycleEventObserver {
    private var topicKey: String? = null

    /**
     * True from the first ON_START until ON_DESTROY, and guards against adding the listener twice.
     */
    private var observing = false


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_START -> {
                if (observing) return
                // The flag is set before registering, so later ON_START events return early.
                observing = true
                // The listener is tied to source until DESTROYED and runs on Main.immediate.
                FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent<VoiceRoomPrtMsgEvent>(
                        source,
                        VoiceRoomPrtMsgEvent::class.java.name,
                        Lifecycle.State.DESTROYED,
                        Dispatchers.Main.immediate,
                        false
                    ) {
                        // This logs with the "ON_START" text on every received event, not only on
                        // the lifecycle event.
                        LogUtil.log("CloudRoomInviteStatusMsgManager", "ON_START")
                        // The branch is chosen only by whether a new invitation is present.
                        if (it.data.onReceiveNewInvitation != null) {
                            LogUtil.log("CloudRoomInviteStatusMsgManager", "ON_START1")
                            val bean = JsonUtil.fromJson<PrivateLetterInviteStatusMessageEntity>(
                                it.data.onReceiveNewInvitation.toString(),
                                PrivateLetterInviteStatusMessageEntity::class.java
                            )
                            eventFlow.value = RoomInviteEvent.CloudRoomInviteMsg(bean)
                        } else {
                            // Any event without a new invitation is treated as a rejection, even
                            // if onRejectInvitation is also absent.
                            LogUtil.log("CloudRoomInviteStatusMsgManager", "ON_START2")
                            val bean = JsonUtil.fromJson<PrivateLetterInviteStatusMessageEntity>(
                                it.data.onRejectInvitation.toString(),
                                PrivateLetterInviteStatusMessageEntity::class.java
                            )
                            eventFlow.value = RoomInviteEvent.CloudRoomRejectInviteMsg(bean)
                        }
                    }
                // This lifecycle log is reached only on the first ON_START after the flag was
                // cleared.
                LogUtil.log("CloudRoomInviteStatusMsgManager", "ON_START")
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.log("CloudRoomInviteStatusMsgManager", "ON_PAUSE")
            }
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.log("CloudRoomInviteStatusMsgManager", "ON_CREATE")
            }
            Lifecycle.Event.ON_DESTROY -> {
                MsgSocketClient.instance.unsubscribe(topicKey)
                // Clearing the flag lets the next ON_START register the listener again.
                observing = false
            }
            else -> {}
        }

    }
}
