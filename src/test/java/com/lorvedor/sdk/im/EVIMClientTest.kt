/*
 * Checks that IM messages published on a user's channel of the stub socket server reach the SDK's
 * annotated receivers by type, and that a voice-room module message reaches the flow event bus.
 * The stub servers start once for the class. The test first waits for the app's message socket to
 * connect. It then registers a receiver, subscribes an activity to the invite event, and logs in
 * with imUser "u1". After the server counts a subscriber on "IM-u1", it publishes four messages
 * and waits for both sinks before asserting. Logging out must then drop that channel's
 * subscription.
 */
package com.lorvedor.sdk.im

import com.dorvilio.cycle.waitUntil
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.obtavo.lib_flow_event_bus.receiveEvent
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.socket.SocketServer

// Own sandbox (own package list), so the app's socket client starts fresh in this class.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lorvedor.sdk.im"])
class EVIMClientTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            BackendServer.start()
            SocketServer.start()
        }
    }

    /**
     * Per the asserts, onChat gets only entities whose type is in monitorFilter, and onModule gets
     * the raw invite body. The IMAGE message and the unparseable text reach neither list.
     */
    class Receiver {
        val chats = mutableListOf<MessageType>()
        val modules = mutableListOf<String>()

        @EVIMMessageReceiver(monitorFilter = [MessageType.TEXT, MessageType.GIFT])
        fun onChat(entity: EVIMMessageEntity) {
            chats += entity.type
        }

        @EVIMUnknownMessageType
        fun onModule(body: String) {
            modules += body
        }
    }

    @Test
    fun imMessagesOnTheUsersChannelReachReceiversByTypeAndVoiceRoomInvitesTheBus() {
        // YZBApplication's start set up EVIMClient and connected the message socket
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
        val receiver = Receiver()
        EVIMClient.getInstance().getReceiverManager().register(receiver)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val invites = mutableListOf<String?>()
        screen.receiveEvent<VoiceRoomInviteMsgEvent>(Lifecycle.State.CREATED) {
            invites += it.data.privateLetterMessage?.messageContent
        }
        // The wait on the subscriber count keeps the publishes from going out before the client
        // listens on "IM-u1".
        AppLocalConfig.login("1", "session-1", UserInfoEntity().apply { name = "1"; imUser = "u1" })
        waitUntil { SocketServer.get().subscribers("IM-u1") > 0 }

        // messageContent is itself a JSON string, escaped a second time; the bus handler must hand
        // that inner string on unchanged, as checked by the third assert.
        val invite = "{\"module\":\"voiceRoom\",\"pl_message\":{\"messageContent\":\"{\\\"vid\\\":\\\"v1\\\",\\\"index\\\":3}\"}}"
        listOf("{\"type\":\"TEXT\",\"text\":\"hi\"}", "{\"type\":\"IMAGE\"}", "not json", invite)
            .forEach { BackendServer.state().publish("IM-u1", it) }
        // chats is not waited on; its assert relies on the TEXT message, published first, having
        // arrived by the time both other sinks have.
        waitUntil { receiver.modules.isNotEmpty() && invites.isNotEmpty() }

        assertEquals(listOf(MessageType.TEXT), receiver.chats) // IMAGE is not in the filter, "not json" is dropped
        assertEquals(listOf(invite), receiver.modules)
        assertEquals(listOf("{\"vid\":\"v1\",\"index\":3}"), invites)
        EVIMClient.getInstance().getReceiverManager().unregister(receiver)
        AppLocalConfig.logout()
        waitUntil { SocketServer.get().subscribers("IM-u1") == 0 } // logging out leaves the IM channel
    }
}
