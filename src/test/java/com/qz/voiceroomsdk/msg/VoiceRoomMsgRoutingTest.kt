/*
 * The test runs a guest's seat request, the host's acceptance and the switch to automatic seats
 * through repository calls against the stub servers. It checks the events two message managers
 * build from the room's channels. start seeds a host, a guest and a room, then connects the shared
 * socket client. actAs rebinds the network session, so each repository call goes out as the user
 * bound most recently. VoiceRoomMsgManager listens on TELE-HOUSE and VoiceSdkMsgManager on
 * ROOM-KERNEL, and the test waits for both subscriptions before the first request.
 */
package com.qz.voiceroomsdk.msg

import com.dorvilio.cycle.waitUntil
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import d.v.c.repository.VoiceUserRepository
import kotlinx.coroutines.runBlocking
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
import stubserver.backend.BackendState
import stubserver.backend.VoiceRoutes
import stubserver.socket.SocketServer

/**
 * What users do in a voice room comes back over the room's channels and the message managers
 * turn it into the events the room screens handle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class VoiceRoomMsgRoutingTest {
    private lateinit var owner: BackendState.User
    private lateinit var guest: BackendState.User
    private lateinit var room: VoiceRoutes.Room

    @Before
    fun start() {
        BackendServer.start()
        SocketServer.start()
        val state = BackendServer.state()
        owner = state.addUser("13800000011", "Host")
        guest = state.addUser("13800000012", "Guest")
        room = VoiceRoutes.get().addRoom(BackendServer.get(), owner, "Chat")
        val app = ApplicationProvider.getApplicationContext<Application>()
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(app), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * bindSession replaces the shared client's session, so calls made after it carry this user.
     */
    private fun actAs(user: BackendState.User) =
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(user), user.name)

    @Test
    fun applyingAcceptingAndSwitchingToAutoSeatsReachTheRoomScreens() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val applyEvents = mutableListOf<Any>()
        val seatEvents = mutableListOf<Any>()
        // Observers are attached before subscribing, so the first notice cannot be missed.
        val applyManager = VoiceRoomMsgManager().apply { eventFlow().observeForever { applyEvents += it } }
        val seatManager = VoiceSdkMsgManager().apply { getEventLiveData().observeForever { seatEvents += it } }
        applyManager.subscribe(screen, room.vid)
        seatManager.bindRoom(screen, room.vid)
        waitUntil { SocketServer.get().subscribers("TELE-HOUSE-${room.vid}") > 0 && SocketServer.get().subscribers("ROOM-KERNEL-${room.vid}") > 0 }

        // the guest asks for seat 3 of a room that reviews seats
        actAs(guest)
        // Sent with the guest's session while review is on, so it produces an application notice
        // instead of a seat.
        runBlocking { VoiceUserRepository.operateUserSeat(owner.name, room.vid, 3) }
        waitUntil { applyEvents.isNotEmpty() }
        // The notice names the guest whose session sent the request.
        assertEquals(guest.name, (applyEvents[0] as VoiceRoomApplyEvent.VoiceRoomApplySeatNotice).data.name)

        // the host accepts: the guest is on seat 3
        actAs(owner)
        // Sent with the owner's session, placing the guest on seat 3.
        runBlocking { VoiceUserRepository.inviteUser(guest.name, owner.name, room.vid, 3) }
        waitUntil { seatEvents.isNotEmpty() }
        // The first kernel event is the seat-on; its userInfo nickname is the display name the
        // guest was seeded with.
        val on = seatEvents[0] as VoiceSdkRoomEvent.VoiceSdkRoomOn
        assertEquals(3, on.data.seatIndex)
        assertEquals("Guest", on.data.userInfo?.nickname)
        assertEquals(guest.name, room.seats[3])

        // the host switches to automatic seats: "0.0" is the value the screens test for
        runBlocking { VoiceUserRepository.checkUserStatus(0, room.vid) }
        waitUntil { applyEvents.size > 1 }
        assertEquals("0.0", (applyEvents[1] as VoiceRoomApplyEvent.VoiceRoomExamineEvent).data?.check)
        // Only the guest's own request reached the apply route; the acceptance and the mode switch
        // added none.
        assertEquals(1, BackendServer.state().requests("biz/teleHouse/apply").size)
    }
}
