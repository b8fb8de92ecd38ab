/*
 * Tests dispatch intents to the cloud-room view model and collect every state it posts on
 * eventFlow. They then check those states against the requests and room fields the stub backend
 * recorded. The model is created with each test instance and observed at once, so states fills in
 * posting order for the whole test. start starts the servers, seeds the host and a room and logs
 * the host in. The apply test also subscribes a CloudSdkMsgManager to the room's kernel channel so
 * the seat-on event that follows acceptance can be seen.
 */
package com.qz.voiceroomsdk.model

import androidx.activity.ComponentActivity
import com.obtavo.app_base.BaseApplication
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.waitUntil
import com.qz.voiceroomsdk.msg.CloudSdkMsgManager
import com.qz.voiceroomsdk.msg.RoomStateEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.VoiceRoutes

/** The cloud room's logic: the host switches seat review and seats an applicant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class CloudListenControllerViewModelTest {
    private lateinit var host: BackendState.User
    private lateinit var room: VoiceRoutes.Room
    /**
     * States in the order the model posted them; the tests read it by index and by last().
     */
    private val states = mutableListOf<Any>()
    /**
     * observeForever needs no lifecycle owner, so states are collected without any activity; JUnit
     * builds a new instance per test, so each test starts with an empty list.
     */
    private val model = CloudListenControllerViewModel().apply { eventFlow.observeForever { states += it } }

    @Before
    fun start() {
        VoiceRoomTestSupport.startServers()
        host = BackendServer.state().addUser("13800000061", "Host")
        room = VoiceRoutes.get().addRoom(BackendServer.get(), host, "Cloud")
        VoiceRoomTestSupport.logIn(host)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun reviewSwitchAndItsFailureKeepTheLabelRight() {
        // The flag is the reverse of review: passing true sends takeSeatReview "false" and leaves
        // room.review false.
        model.dispatch(RoomIntent.CloudChangeMicMode(true, room.vid))      // automatic seats
        waitUntil { states.isNotEmpty() }
        assertEquals(VoiceRoomState.ChangeModeSuccessState(true), states[0])
        assertFalse(room.review)
        assertEquals("false", BackendServer.state().requests("biz/room/seat/review/toggle").single().param("takeSeatReview"))

        // The unknown room id makes the stub refuse the toggle.
        model.dispatch(RoomIntent.CloudChangeMicMode(false, "no-such-room")) // refused: the mode shown stays automatic
        // The identity check finds a second ChangeModeSuccessState even when it equals the first.
        waitUntil { states.any { it is VoiceRoomState.ChangeModeSuccessState && it !== states[0] } }
        // After the refusal, the last success state still carries true, so a label bound to it
        // keeps showing automatic seats.
        assertEquals(VoiceRoomState.ChangeModeSuccessState(true), states.last { it is VoiceRoomState.ChangeModeSuccessState })
    }

    @Test
    fun hostAcceptsAnApplicationAndTheApplicantTakesTheSeat() {
        // subscribeRoom needs a lifecycle owner, so a real activity is built for it.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val seatEvents = mutableListOf<Any>()
        CloudSdkMsgManager().apply { eventFlow.observeForever { seatEvents += it }; subscribeRoom(screen, room.vid) }
        // The apply and acceptance start only once the kernel channel has a subscriber, so the
        // seat-on message has a listener when it is published.
        waitUntil { stubserver.socket.SocketServer.get().subscribers("ROOM-KERNEL-${room.vid}") > 0 }
        val guest = BackendServer.state().addUser("13800000062", "Guest")
        // Places the guest's application for seat 5 on the stub room.
        VoiceRoutes.get().cloudApply(BackendServer.get(), room, guest, 5)

        model.dispatch(RoomIntent.ApplyList(room.vid, true))
        waitUntil { states.any { it is VoiceRoomState.ApplyListState } }
        // single() requires that the model posted exactly one list state.
        val list = states.filterIsInstance<VoiceRoomState.ApplyListState>().single()
        assertEquals(listOf("Guest"), list.list!!.map { it.user.nickname })

        // The accept intent takes the list item itself, as the model returned it.
        model.dispatch(RoomIntent.AcceptJoinCloudRoom(list.list!![0]))
        // The agree state comes from the model and the seat-on event from the channel; each
        // arrives on its own, so the wait covers both.
        waitUntil { seatEvents.isNotEmpty() && states.any { it is VoiceRoomState.CloudRoomAgreeAddState } }
        // last() relies on the agree state being the final state posted.
        assertEquals(guest.name, (states.last() as VoiceRoomState.CloudRoomAgreeAddState).name)
        assertEquals(5, (seatEvents[0] as RoomStateEvent.CloudSdkRoomOn).data.seatIndex)
        assertEquals(guest.name, room.seats[5])
    }
}
