/*
 * Runs the owner's voice-room broadcast screen against the backend and socket stubs. Each test
 * logs the owner in, starts RtcStreamerActivity with StreamerParams for the stub room, and takes
 * its single VoiceRoomAnchorFragment. The guest acts only through form posts made with postAs, as
 * if from another phone. Checks combine the stubbed TRTCCloud state, the requests the backend stub
 * recorded, the messages it published to socket topics, and the seat grid, where adapter position
 * p shows backend seat p + 1.
 */
package com.qz.voiceroomsdk.fragment

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivatix.ui.dialog.ConfirmDialog
import com.lorvedor.evlivemodule.StreamerParams
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.stream.RtcStreamerActivity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.dialogOf
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.findText
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.postAs
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.texts
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.waitUntil
import com.tencent.trtc.TRTCCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.VoiceRoutes

/** The owner's voice room goes live, a guest's seat application arrives and the owner seats them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class VoiceRoomAnchorFragmentTest {
    /**
     * Recreated before every test; start also logs the owner in, so each screen opens as the
     * owner.
     */
    private lateinit var owner: BackendState.User
    private lateinit var guest: BackendState.User
    private lateinit var room: VoiceRoutes.Room

    @Before
    fun start() {
        VoiceRoomTestSupport.startServers()
        owner = BackendServer.state().addUser("13800000031", "Host")
        guest = BackendServer.state().addUser("13800000032", "Guest")
        room = VoiceRoutes.get().addRoom(BackendServer.get(), owner, "Night chat")
        VoiceRoomTestSupport.logIn(owner)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Nothing is awaited here beyond activity setup; callers wait for the conditions they need.
     */
    private fun goLive(): VoiceRoomAnchorFragment {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val intent = Intent(app, RtcStreamerActivity::class.java)
            .putExtra(RtcStreamerActivity.EXTRA_PARAMS, StreamerParams(room.vid, "", "", "", 10))
        val activity = Robolectric.buildActivity(RtcStreamerActivity::class.java, intent).setup().get()
        // single() fails unless exactly one fragment is present right after setup.
        return activity.supportFragmentManager.fragments.single() as VoiceRoomAnchorFragment
    }

    /** The room goes live with automatic seats and the guest, applying from their phone, is seated at once on seat 1. */
    private fun liveWithASeatedGuest(): VoiceRoomAnchorFragment {
        // With review off, the stub seats the applicant at once, with no agreement from the owner.
        room.review = false
        val screen = goLive()
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        // The guest applies only after the server has heard that the room is up.
        waitUntil { BackendServer.state().requests("video/live/kernel/room/create/success").isNotEmpty() }
        postAs(guest, "biz/teleHouse/apply", "vid" to room.vid, "index" to "1")
        // Backend seat 1 is shown at adapter position 0.
        waitUntil { seats.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text == "Guest" }
        return screen
    }

    @Test
    fun ownerGoesLiveAndSeatsAnApplicant() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val screen = goLive()

        // the RTC room is created and mixed to the CDN, and the server hears the room is up
        val trtc = TRTCCloud.sharedInstance(app)
        // publishTarget is set once the stubbed TRTCCloud is told to mix to the CDN; the
        // create-success request marks the room as up on the server.
        waitUntil { trtc.publishTarget != null && BackendServer.state().requests("video/live/kernel/room/create/success").isNotEmpty() }
        assertEquals(room.vid, BackendServer.state().requests("video/live/kernel/room/create").single().param("roomId"))
        val backend = java.net.URI(BackendServer.get().url())
        // The CDN url is built from the backend stub's own host and port, followed by /live/ and
        // the room vid.
        assertEquals("rtmp://${backend.host}:${backend.port}/live/${room.vid}", trtc.publishTarget.cdnUrlList[0].rtmpUrl)
        assertTrue(trtc.localAudioStarted)

        // a guest asks for seat 2 from their phone; the owner opens the application list and agrees
        postAs(guest, "biz/teleHouse/apply", "vid" to room.vid, "index" to "2")
        // The owner's screen requests the apply list after the guest's post; waiting for that
        // request means the list dialog can show the entry.
        waitUntil { BackendServer.state().requests("biz/teleHouse/list/apply").isNotEmpty() }
        screen.requireView().findViewById<android.view.View>(R.id.iv_connection_apply).performClick()
        waitUntil { dialogOf(screen, "VoiceRoomApplyConnectListDialog")?.view != null }
        val list = dialogOf(screen, "VoiceRoomApplyConnectListDialog")!!.requireView()
        // The row text joins the applicant's name with the seat index asked for.
        assertTrue(texts(list).contains("Guest 申请2号位"))
        findText(list, "同意")!!.performClick()

        // the server seats the guest and the seat grid shows them on seat 2
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        // Seat 2 is at adapter position 1.
        waitUntil { seats.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text == "Guest" }
        assertEquals(guest.name, room.seats[2])
        // The owner's agreement is sent as an accept request naming the guest, and sent only once.
        assertEquals(guest.name, BackendServer.state().requests("biz/teleHouse/accept/apply").single().param("name"))
    }

    @Test
    fun ownerInvitesAFollowerToAnEmptySeat() {
        // Adds the pair owner>guest to the stub's follows, so the guest shows in the owner's
        // invite list.
        BackendServer.state().follows.add(owner.name + ">" + guest.name)
        val screen = goLive()
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        // Position 2, backend seat 3, must be bound before it can be tapped.
        waitUntil { seats.findViewHolderForAdapterPosition(2) != null }

        // an empty seat offers the users the owner follows
        seats.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil { dialogOf(screen, "VoiceRoomInviteFriendDialog")?.view?.let { texts(it).contains("Guest") } == true }
        val dialog = dialogOf(screen, "VoiceRoomInviteFriendDialog")!!.requireView()
        // The invite list is loaded with a followers request for the owner's name.
        assertEquals(owner.name, BackendServer.state().requests("social/list/followers").last().param("name"))
        findText(dialog, "邀请")!!.performClick()

        // the server sends the invitation to the guest's IM channel
        waitUntil { BackendServer.state().published.any { it[0] == "IM-" + guest.name } }
        val req = BackendServer.state().requests("biz/teleHouse/invite/guest").single()
        assertEquals(listOf(guest.name, "3", room.vid), listOf(req.param("name"), req.param("index"), req.param("vid")))
        val im = BackendServer.state().published.last { it[0] == "IM-" + guest.name }[1]
        // The message is also the assertion message, so a failure shows what was sent.
        assertTrue(im, im.contains("Host") && im.contains(room.vid))
    }

    @Test
    fun ownerMutesASeatedGuestFromTheSeatMenu() {
        val screen = liveWithASeatedGuest()
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_seat)

        // The guest sits at position 0, which is backend seat 1.
        seats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { dialogOf(screen, "VoiceRoomClickAvatarMoreActionDialog")?.view != null }
        // the item row (icon + text) takes the tap
        (findText(dialogOf(screen, "VoiceRoomClickAvatarMoreActionDialog")!!.requireView(), "静音")!!.parent as android.view.View).performClick()

        // the server mutes the guest and tells the room; the seat shows the mute mark
        waitUntil { seats.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.View>(R.id.iv_mute)?.visibility == android.view.View.VISIBLE }
        val req = BackendServer.state().requests("biz/teleHouse/mute").single()
        // One mute request is sent, carrying the guest's name, mute 1 and this room's vid.
        assertEquals(listOf(guest.name, "1", room.vid), listOf(req.param("name"), req.param("mute"), req.param("vid")))
    }

    @Test
    fun ownerClosesEveryGuestsMicFromTheMicControl() {
        val screen = liveWithASeatedGuest()

        val control = screen.requireView().findViewById<TextView>(R.id.tv_control_wheat)
        control.performClick()
        // The ConfirmDialog is looked up on the activity's fragment manager, not on the fragment's
        // child manager that dialogOf searches.
        val confirm = { screen.requireActivity().supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog }
        waitUntil { (confirm()?.dialog as? AlertDialog)?.isShowing == true }
        (confirm()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The control's label changes only after the room mute has gone through.
        waitUntil { control.text == "解除控麦" }
        // The room-wide mute is sent as enableAudio false.
        assertEquals("false", BackendServer.state().requests("biz/room/room/mute").single().param("enableAudio"))
    }
}
