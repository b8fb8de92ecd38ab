/*
 * Drives the app's socket client against the local stub backend and socket servers, which start
 * once for the class. Each test opens a ComponentActivity that observes a channel and waits until
 * the socket server counts a subscriber. It then pushes payloads through the backend's publish or
 * straight from the socket server, and checks what the observer collected. All tests share the one
 * client instance and run in name order, so the test that drops every connection runs last.
 */
package qjly.msgservice

import com.dorvilio.cycle.waitUntil
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.socket.SocketServer

// Own sandbox (own package list), so the app's socket client starts fresh in this class.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["qjly.msgservice"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MsgSocketClientTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            BackendServer.start()
            SocketServer.start()
        }
    }

    /**
     * A getter, so every use reads MsgSocketClient.instance afresh rather than a value captured
     * once.
     */
    private val client get() = MsgSocketClient.instance

    @Before
    fun appStartConnects() {
        // YZBApplication's start fetched the socket url from the backend and connected
        waitUntil { client.getStatus() == IMSocketStatus.CONNECTED }
    }

    /**
     * Returns the controller, so a test can destroy the screen later, and the list that the
     * observer fills with each event's data decoded as UTF-8.
     */
    private fun observe(channel: String): Pair<ActivityController<ComponentActivity>, MutableList<String>> {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val got = mutableListOf<String>()
        screen.get().observeMessages(channel) { got += String(it.mPublishEvent!!.data, Charsets.UTF_8) }
        // Publishing only after this wait means the server already holds the subscription.
        waitUntil { SocketServer.get().subscribers(channel) > 0 }
        return screen to got
    }

    @Test
    fun a_roomEventPublishedByTheBackendReachesTheSubscribedScreen() {
        val (_, got) = observe("ROOM-KERNEL-7")
        val event = SocketServer.roomEvent(1007, mapOf("roomId" to "7", "seatIndex" to 2))
        BackendServer.state().publish("ROOM-KERNEL-7", event)
        waitUntil { got.isNotEmpty() }

        assertEquals(listOf(event), got)
        // the url and token came from the config call; no IM token was given, so the fetched one is used
        assertTrue(BackendServer.state().requests("mb/messagebridge/config").isNotEmpty())
        assertTrue(SocketServer.get().tokens().last().startsWith("guest-"))
    }

    @Test
    fun b_onlyTheChannelsOwnObserversGetItAndNotAfterTheScreenIsGone() {
        val (screenA, gotA) = observe("TELE-HOUSE-8")
        val (_, gotB) = observe("AUDIO-VIDEO-ROOM-8")
        SocketServer.publish("TELE-HOUSE-8", "{\"data\":\"a\"}")
        SocketServer.publish("AUDIO-VIDEO-ROOM-8", "{\"data\":\"b\"}")
        // Each list must hold one payload before the asserts, which then show that no channel's
        // payload reached the other list.
        waitUntil { gotA.size == 1 && gotB.size == 1 }
        assertEquals(listOf("{\"data\":\"a\"}"), gotA)
        assertEquals(listOf("{\"data\":\"b\"}"), gotB)

        screenA.pause().stop().destroy()
        SocketServer.publish("TELE-HOUSE-8", "{\"data\":\"c\"}")
        SocketServer.publish("AUDIO-VIDEO-ROOM-8", "{\"data\":\"d\"}")
        // A's count is checked only after B got d, which was published after c, so the destroyed
        // screen must have missed c.
        waitUntil { gotB.size == 2 }
        assertEquals(1, gotA.size)
    }

    @Test
    fun c_reconnectsOnTheNextTickWithTheNewImTokenAndSubscribesAgain() {
        val (_, got) = observe("ROOM-KERNEL-9")
        client.updateToken("im-token-9") // used from the next connection on
        SocketServer.get().dropConnections()
        // NONE is the status awaited once the server has dropped the client.
        waitUntil { client.getStatus() == IMSocketStatus.NONE }

        // the loop ticks every 20 s; the next tick builds a new client and re-subscribes the channel
        waitUntil(25_000) { SocketServer.get().subscribers("ROOM-KERNEL-9") > 0 }
        assertEquals(IMSocketStatus.CONNECTED, client.getStatus())
        // The new connection must carry the token given to updateToken, not the guest token
        // fetched earlier.
        assertEquals("im-token-9", SocketServer.get().tokens().last())
        SocketServer.publish("ROOM-KERNEL-9", "{\"data\":\"again\"}")
        waitUntil { got.isNotEmpty() }
        assertEquals(listOf("{\"data\":\"again\"}"), got)
    }
}
