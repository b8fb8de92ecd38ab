/*
 * The test publishes raw socket messages on room "77"'s two cloud channels and checks which events
 * the two message managers emit. start brings up the stub servers and connects the shared socket
 * client to the gateway host, polling until it reports connected, before any manager subscribes.
 * CloudRoomMsgManager listens on the AUDIO-VIDEO-ROOM channel and CloudSdkMsgManager on
 * ROOM-KERNEL. Each manager's events are kept in publish order in their own list.
 */
package com.qz.voiceroomsdk.msg

import com.dorvilio.cycle.waitUntil
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.obtavo.app_base.BaseApplication
import network.host.HostUrlResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.socket.SocketServer

/** Cloud-room channel messages become the events the cloud room handles; unknown or broken ones are dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class CloudRoomMsgRoutingTest {
    @Before
    fun start() {
        BackendServer.start()
        SocketServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The connection is made asynchronously, so start polls the status before returning.
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(app), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * message(2001, "{\"name\":\"u1\"}") gives
     * {"data":"{\"type\":2001,\"model\":{\"name\":\"u1\"}}"}: Gson turns the inner object text
     * into an escaped string, so the payload is JSON held in a string.
     */
    private fun message(type: Int, model: String) =
        "{\"data\":" + com.google.gson.Gson().toJson("{\"type\":$type,\"model\":$model}") + "}"

    @Test
    fun eachMessageTypeReachesItsEvent() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val applyEvents = mutableListOf<Any>()
        val seatEvents = mutableListOf<Any>()
        // Observers are attached before subscribing, so no event can arrive unseen.
        CloudRoomMsgManager().apply { eventFlow.observeForever { applyEvents += it }; subscribeRoom(screen, "77") }
        CloudSdkMsgManager().apply { eventFlow.observeForever { seatEvents += it }; subscribeRoom(screen, "77") }
        // Publishing starts only once both channels have a subscriber.
        waitUntil { SocketServer.get().subscribers("AUDIO-VIDEO-ROOM-77") > 0 && SocketServer.get().subscribers("ROOM-KERNEL-77") > 0 }

        val state = BackendServer.state()
        // Type 2001 becomes CloudRoomApplySeatNotice.
        state.publish("AUDIO-VIDEO-ROOM-77", message(2001, "{\"name\":\"u1\"}"))
        state.publish("AUDIO-VIDEO-ROOM-77", "not json")                                  // dropped
        state.publish("AUDIO-VIDEO-ROOM-77", message(2999, "{}"))                          // unknown type: dropped
        // Type 2008 becomes TransFerWheatEvent, which carries the toNames list.
        state.publish("AUDIO-VIDEO-ROOM-77", message(2008, "{\"vid\":\"77\",\"fromUserNickName\":\"H\",\"toNames\":[\"u2\"]}"))
        // Type 2010 becomes GetSeatScore, which carries the score and the seat record id.
        state.publish("AUDIO-VIDEO-ROOM-77", message(2010, "{\"vid\":\"77\",\"score\":12,\"seatRecordId\":3}"))
        // On the kernel channel, type 1008 becomes CloudSdkRoomDown; the seatRecordId here is
        // given as a string.
        state.publish("ROOM-KERNEL-77", message(1008, "{\"roomId\":\"77\",\"seatIndex\":4,\"userId\":\"u1\",\"seatRecordId\":\"5\"}"))
        // Type 1011 becomes CloudListenSoundChange.
        state.publish("ROOM-KERNEL-77", message(1011, "{\"roomId\":\"77\",\"enableAudio\":false}"))
        // The wait uses >= so that an extra event cannot hang it; the exact count is asserted
        // afterwards.
        waitUntil { applyEvents.size >= 3 && seatEvents.size >= 2 }

        assertEquals("u1", (applyEvents[0] as SeatApplyEvent.CloudRoomApplySeatNotice).data.name)
        assertEquals(listOf("u2"), (applyEvents[1] as SeatApplyEvent.TransFerWheatEvent).data?.toNames)
        val score = applyEvents[2] as SeatApplyEvent.GetSeatScore
        assertEquals(12 to 3, score.data.score to score.data.seatRecordId)
        // Three apply events from five publishes: the text that is not JSON and the unknown type
        // 2999 produced nothing.
        assertEquals(3, applyEvents.size)
        assertEquals(4, (seatEvents[0] as RoomStateEvent.CloudSdkRoomDown).data.seatIndex)
        assertEquals(false, (seatEvents[1] as RoomStateEvent.CloudListenSoundChange).data?.enableAudio)
    }
}
