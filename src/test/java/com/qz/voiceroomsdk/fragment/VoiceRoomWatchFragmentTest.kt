/*
 * Robolectric tests drive the listener's voice-room screen against in-process stub backend and
 * socket servers. They check both the views and the requests the stub recorded. start seeds a
 * host, a listener and a room with seat review off, logs the listener in and grants the microphone
 * permission, so every test begins signed in as the listener. openRoom launches the watch activity
 * with the room id and returns its one fragment. The tests cover hearing the stream and taking a
 * seat, agreeing to a host invitation, per-seat scores, and the seat action sheet across activity
 * recreation.
 */
package com.qz.voiceroomsdk.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivatix.ui.dialog.BottomActionCustomDialog
import com.brivatix.ui.dialog.ConfirmDialog
import com.lorvedor.sdk.im.EVIMClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomWatchActivity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.dialogOf
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.findText
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.waitUntil
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.tencent.trtc.TRTCCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.VoiceRoutes
import stubserver.socket.SocketServer

/** A listener opens a voice room, hears its stream and asks for a free seat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class VoiceRoomWatchFragmentTest {
    private lateinit var me: BackendState.User
    /**
     * Tests change this stub room's review flag, seats and scores directly, both before opening
     * the screen and when checking results.
     */
    private lateinit var room: VoiceRoutes.Room

    @Before
    fun start() {
        // The next lines add users and a room to the stub state, so the servers have to be up
        // first.
        VoiceRoomTestSupport.startServers()
        val owner = BackendServer.state().addUser("13800000041", "Host")
        me = BackendServer.state().addUser("13800000042", "Listener")
        room = VoiceRoutes.get().addRoom(BackendServer.get(), owner, "Songs")
        // With review off, a seat request is granted at once, which the first test needs to see
        // the listener seated without any host action.
        room.review = false
        // Logging in after seeding makes the listener the session user for every request the
        // screen sends.
        VoiceRoomTestSupport.logIn(me)
        // Granted up front because the first test expects local audio to start once the listener
        // is seated.
        shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * setup() takes the activity through create, start and resume with the room id extra; the cast
     * then fails the test if the only fragment is not a VoiceRoomWatchFragment.
     */
    private fun openRoom(): VoiceRoomWatchFragment {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val intent = Intent(app, VoiceRoomWatchActivity::class.java).putExtra(VoiceRoomWatchActivity.EXTRA_ROOM_ID, room.vid)
        val activity = Robolectric.buildActivity(VoiceRoomWatchActivity::class.java, intent).setup().get()
        // The fragment may not exist yet when setup returns, so the list is polled, and single()
        // fails if more than one fragment was added.
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        return activity.supportFragmentManager.fragments.single() as VoiceRoomWatchFragment
    }

    @Test
    fun listenerHearsTheStreamAndTakesAFreeSeat() {
        val screen = openRoom()

        // the room's CDN stream plays until the listener is on a seat
        val player = screen.requireView().findViewById<V2MediaPlayerView>(R.id.v2_media_player)
        // A stream URL on the player before any seat is taken shows the listener hears the room
        // through the player.
        assertTrue(player.hasStreamUrl())
        // single() also requires that the screen sent exactly one watch request.
        assertEquals(room.vid, BackendServer.state().requests("app/video/watch").single().param("vid"))

        // tapping the third free seat offers "申请连麦"; the room seats at once, so the listener shows on it
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        // The seat list can lay out after its data arrives, so the click waits until a holder
        // exists at position 2.
        waitUntil { seats.findViewHolderForAdapterPosition(2) != null }
        seats.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The sheet is a dialog fragment whose view is built after it is shown, so the click waits
        // for that view.
        waitUntil { dialogOf(screen, "BottomActionCustomDialog")?.view != null }
        findText(dialogOf(screen, "BottomActionCustomDialog")!!.requireView(), "申请连麦")!!.performClick()

        // Adapter position 2 shows backend seat index 3: tapping the third item produces index "3"
        // in the apply request and fills room.seats[3].
        waitUntil { seats.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text == "Listener" }
        val apply = BackendServer.state().requests("biz/teleHouse/apply").single()
        // Expected payload: the room id, the seat index sent as the string "3", and the room
        // owner's name as anchorName.
        assertEquals(listOf(room.vid, "3", room.owner.name), listOf(apply.param("vid"), apply.param("index"), apply.param("anchorName")))
        // The stub records the seat right away because review is off.
        assertEquals(me.name, room.seats[3])

        // seated, the listener fetches their RTC signature and enters the room's audio
        val trtc = TRTCCloud.sharedInstance(ApplicationProvider.getApplicationContext())
        // The enter-success report comes at the end of entering, so the RTC state is read only
        // after it.
        waitUntil { BackendServer.state().requests("video/live/kernel/room/enter/success").isNotEmpty() }
        // distinct() allows the token to be fetched more than once, as long as every token request
        // names this room.
        assertEquals(listOf(room.vid), BackendServer.state().requests("video/live/kernel/room/token").map { it.param("roomId") }.distinct())
        // The RTC room id is the voice room's vid and the RTC user id is the listener's name.
        assertEquals(listOf(room.vid, me.name), listOf(trtc.roomParams.strRoomId, trtc.roomParams.userId))
        assertTrue(trtc.localAudioStarted)
    }

    /** The host invites the listener to seat 3 of a room that reviews seats; agreeing seats them without review. */
    @Test
    fun listenerAgreesToAnInvitationAndTakesTheSeat() {
        // Review on: the check on the apply list at the end then shows the invited listener
        // skipped review.
        room.review = true
        EVIMClient.instance.login(me.name, me.name) // the IM channel the app opens on log-in
        val screen = openRoom()
        // The invitation arrives over the listener's IM channel, so the host posts only after the
        // socket server has a subscriber for it.
        waitUntil { SocketServer.get().subscribers("IM-${me.name}") > 0 }

        // Sent with the owner's session, naming the listener and seat index "3".
        VoiceRoomTestSupport.postAs(room.owner, "biz/teleHouse/invite/guest", "vid" to room.vid, "name" to me.name, "index" to "3")
        // A lambda, so each poll looks the dialog up again instead of holding a lookup made before
        // the fragment existed.
        val invitation = { screen.requireActivity().supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog }
        // Waits until the AlertDialog is actually showing, not only until the fragment exists, so
        // its positive button can be clicked.
        waitUntil { (invitation()?.dialog as? AlertDialog)?.isShowing == true }
        (invitation()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { room.seats[3] == me.name }
        // Agreeing sends exactly one apply, for the invited seat.
        assertEquals("3", BackendServer.state().requests("biz/teleHouse/apply").single().param("index"))
        // An empty apply list means no application is left waiting for review.
        assertTrue(room.applies.isEmpty())
    }

    @Test
    fun everySeatKeepsItsOwnScore() {
        // Two guests fill seat indexes 2 and 3; the host's score is kept at index 0.
        val guests = listOf(BackendServer.state().addUser("13800000043", "A"), BackendServer.state().addUser("13800000044", "B"))
        room.seats[2] = guests[0].name
        room.seats[3] = guests[1].name
        // Index 0 is the host's score, shown in a separate view outside the seat list.
        room.scores[0] = 500
        room.scores[2] = 120
        room.scores[3] = 35
        val screen = openRoom()
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        // Returns null until the holder at that position is laid out, which lets the wait below
        // poll on it.
        fun shown(position: Int) = seats.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<TextView>(R.id.voice_contribute_value)?.text?.toString()
        // Position p shows seat index p + 1, so scores[2] = 120 appears at position 1 and
        // scores[3] = 35 at position 2.
        waitUntil { shown(1) == "120" }
        assertEquals(listOf("120", "35"), (1..2).map { shown(it) })
        assertEquals("500", screen.requireView().findViewById<TextView>(R.id.host_voice_contribute_value).text.toString())
        // The names follow the same offset as the scores: A from seat 2 sits at position 1 and B
        // from seat 3 at position 2.
        assertEquals(listOf("A", "B"), (1..2).map { seats.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString() })
    }

    @Test
    fun seatSheetOnAScreenThatIsRecreatedClosesInsteadOfFailingToBeBuilt() {
        // A plain AppCompatActivity hosts the sheet, so only the dialog builder and the fragment
        // manager take part.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        BottomActionCustomDialog.Builder(host.get().supportFragmentManager).addAction("申请连麦") {}.build().showDialog()
        // Idling runs the pending show transaction, so the sheet is attached before the recreate.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one, and the fragment manager then tries
        // to restore the fragments it held.
        host.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A null lookup on the new activity shows the sheet was dismissed rather than restored.
        assertNull(host.get().supportFragmentManager.findFragmentByTag("BottomActionCustomDialog"))
    }
}
