/*
 * Drives the cloud-listen room screen end to end against the backend and socket stub servers. Each
 * test seeds users and a room, logs one of them in, opens VoiceRoomWatchActivity on the room id
 * and waits until the fragment has subscribed to the room's socket topics and bound its first
 * seat. Actions are taps on real views and dialog rows, or form posts made as the other user
 * through postAs. Checks read both the rendered views and the stub state: room seats, recorded
 * requests, reports and coins. Backend seat 0 is the host, shown in its own views, and adapter
 * position p shows backend seat p + 1.
 */
package com.qz.voiceroomsdk.fragment

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomWatchActivity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.view.CustomSixSeatLayout
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.dialogOf
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.findText
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.postAs
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.waitUntil
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import android.media.MediaFormat
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import android.app.AlertDialog
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.module.livestudio.dialog.KickOutUserDialog
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.CloudRoutes
import stubserver.backend.VoiceRoutes
import stubserver.socket.SocketServer

/** The cloud-listen room, opened from the room list's host screen like any room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class CloudListenRoomFragmentTest {
    /**
     * Recreated in start before every test, so no user or room carries over between tests.
     */
    private lateinit var owner: BackendState.User
    private lateinit var guest: BackendState.User
    /**
     * The stub's room record. Tests write its seats, managers and seatCount before opening the
     * screen so the screen loads them, and read them afterwards to see what the server did.
     */
    private lateinit var room: VoiceRoutes.Room

    @Before
    fun start() {
        // Users and the room are added to the running backend's state, so the servers start first.
        VoiceRoomTestSupport.startServers()
        owner = BackendServer.state().addUser("13800000051", "Host")
        guest = BackendServer.state().addUser("13800000052", "Guest")
        room = CloudRoutes.get().addRoom(BackendServer.get(), owner, "Night radio")
        // RECORD_AUDIO is granted to the application in every test; the recording test grants
        // storage on top.
        shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Opens the room the way the room list does, with the room vid as the only extra, and returns
     * the fragment only once it is ready to receive pushed events.
     */
    private fun openRoom(): CloudListenRoomFragment {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val intent = Intent(app, VoiceRoomWatchActivity::class.java).putExtra(VoiceRoomWatchActivity.EXTRA_ROOM_ID, room.vid)
        val activity = Robolectric.buildActivity(VoiceRoomWatchActivity::class.java, intent).setup().get()
        // The activity adds its room fragment after setup, so the fragment list is polled before
        // single() is taken; single() fails the test unless exactly one fragment is present.
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val screen = activity.supportFragmentManager.fragments.single() as CloudListenRoomFragment
        // Ready means the screen has subscribed to both room topics on the socket stub, so later
        // pushes reach it, and seat() can return a bound view for position 0.
        waitUntil {
            SocketServer.get().subscribers("ROOM-KERNEL-${room.vid}") > 0 && SocketServer.get().subscribers("AUDIO-VIDEO-ROOM-${room.vid}") > 0 &&
                seat(screen, 0) != null
        }
        return screen
    }

    /**
     * Null while the RecyclerView has not laid out that adapter position.
     */
    private fun seat(screen: CloudListenRoomFragment, position: Int): View? =
        screen.requireView().findViewById<RecyclerView>(R.id.rv_cloud_seat).findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Null when the view is null or holds no TextView with that id.
     */
    private fun text(view: View?, id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Taps the entry labelled [label] in the dialog fragment named [dialog]. It waits until the
     * dialog's view shows the label and pauses past the click guard. It then climbs from the
     * label's TextView to the nearest ancestor with a click listener. If no ancestor has one, the
     * climb ends at the topmost view, and that view gets the click.
     */
    private fun clickInDialog(screen: CloudListenRoomFragment, dialog: String, label: String) {
        waitUntil { dialogOf(screen, dialog)?.view?.let { findText(it, label) } != null }
        Thread.sleep(450) // the room's double-tap guard
        var item: View = findText(dialogOf(screen, dialog)!!.requireView(), label)!!
        while (!item.hasOnClickListeners() && item.parent is View) item = item.parent as View // menu items listen on their row
        item.performClick()
    }

    @Test
    fun ownerOpensTheRoomAndSeatsAnApplicant() {
        VoiceRoomTestSupport.logIn(owner)
        val screen = openRoom()
        val root = screen.requireView()
        // The button text is checked before the tap that opens the room.
        assertEquals("开厅", text(root, R.id.atv_cloud_listen))

        // the owner opens the room: takes the host seat and joins the RTC room
        root.findViewById<View>(R.id.atv_cloud_listen).performClick()
        waitUntil { text(root, R.id.tv_cloud_host_name) == "Host" }
        // Opening the room is sent as a seat application for index 0, the host seat; single() also
        // proves it was posted once.
        assertEquals("0", BackendServer.state().requests("biz/room/seat/apply").single().param("seatIndex"))
        waitUntil { BackendServer.state().requests("video/live/kernel/room/enter/success").isNotEmpty() }

        // a listener applies for seat 2 (review room): the apply badge counts it
        postAs(guest, "biz/room/seat/apply", "vid" to room.vid, "seatIndex" to "2")
        // The badge reaches 1 from the guest's post alone, without any tap by the owner.
        waitUntil { text(root, R.id.tv_connection_count) == "1" }

        // the owner opens the list and agrees: the listener shows on seat 2
        Thread.sleep(450)
        root.findViewById<View>(R.id.iv_cloud_connection_apply).performClick()
        clickInDialog(screen, "CloudRoomApplyConnectListDialog", "同意")
        // Backend seat 2 appears at adapter position 1.
        waitUntil { text(seat(screen, 1), R.id.tv_name) == "Guest" }
        assertEquals(guest.name, room.seats[2])
        assertEquals("", BackendServer.state().requests("biz/room/seat/apply/review").single().param("status"))
    }

    @Test
    fun theOpenedRoomRecordsThirtySecondsAndReportsTheUpload() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // what the RTC SDK's local recording leaves in the file the record view names
        val recording = "${app.cacheDir.absolutePath}.mp4"
        // The file only has to exist and be non-empty. ShadowMediaExtractor is told it holds one
        // AAC track at 44100 Hz mono, which matches the "aac" format checked in the report.
        java.io.File(recording).writeBytes(ByteArray(2048))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(recording),
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), ByteArray(2048) { it.toByte() })
        VoiceRoomTestSupport.logIn(owner)
        val screen = openRoom()
        screen.requireView().findViewById<View>(R.id.atv_cloud_listen).performClick()
        // one task at a time with the clock moving, as on a phone (the record timer reads the time left)
        val end = System.currentTimeMillis() + 8000
        // The loop ends when the RTC room entry is reported, or after 8 s of wall time. Each pass
        // moves the shadow clock by 1 ms, so timed code sees time pass while tasks run one at a
        // time.
        while (BackendServer.state().requests("video/live/kernel/room/enter/success").isEmpty() && System.currentTimeMillis() < end) {
            // An idle looper means the next step depends on other threads, such as the stub server
            // answering, so the test sleeps instead of running a task.
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else shadowOf(Looper.getMainLooper()).runOneTask()
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        }
        waitUntil { text(screen.requireView(), R.id.tv_cloud_host_name) == "Host" }

        // nobody speaks: the recording runs through its first six-second window (cleared at 27 s
        // left), stops at its check (9 s in), is uploaded and reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // At 7 s the 9 s check has not yet run, so the RTC cloud still holds a recording.
        assertNotNull(VoiceRoomTRTCService.getInstance().getTrtcCloud()!!.recording)
        // Three more seconds take the clock to 10 s, past the check, so the stop, upload and
        // report can follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitUntil { CloudRoutes.get().audioReports.isNotEmpty() }
        val report = CloudRoutes.get().audioReports.single()
        assertEquals(listOf(room.vid, "aac"), listOf(report["vid"], report["format"]))
        // The upload reached the backend stub's file store.
        assertTrue(BackendServer.state().files.isNotEmpty())
    }

    @Test
    fun listenerAppliesForASeatAndIsRefused() {
        // The host seat is filled in the stub before the screen opens, so a host shows without
        // anyone opening the room.
        room.seats[0] = owner.name
        VoiceRoomTestSupport.logIn(guest)
        val screen = openRoom()
        waitUntil { text(screen.requireView(), R.id.tv_cloud_host_name) == "Host" }

        Thread.sleep(450)
        // Adapter position 2 is backend seat 3, as the seatIndex check below confirms.
        seat(screen, 2)!!.performClick()
        clickInDialog(screen, "BottomActionCustomDialog", "申请连麦")
        waitUntil { room.cloudApplies.isNotEmpty() }
        assertEquals("3", BackendServer.state().requests("biz/room/seat/apply").single().param("seatIndex"))
        // while waiting, the first free seat says so
        waitUntil { text(seat(screen, 0), R.id.tv_start_chat) == "审核待通过" }

        // The owner answers the application from their phone by the id the stub gave it. The test
        // then expects the waiting label to go and seat 3 to stay empty.
        postAs(owner, "biz/room/seat/apply/review", "id" to room.cloudApplies[0]["id"].toString(), "status" to "3")
        waitUntil { text(seat(screen, 0), R.id.tv_start_chat) != "审核待通过" }
        assertNull(room.seats[3])
    }

    @Test
    fun hostTakesAGuestOffTheSeatAndCanKickThemOut() {
        // The guest sits on backend seat 2, which the grid shows at position 1.
        room.seats[0] = owner.name
        room.seats[2] = guest.name
        VoiceRoomTestSupport.logIn(owner)
        val screen = openRoom()
        waitUntil { text(seat(screen, 1), R.id.tv_name) == "Guest" }

        // the host's menu on a guest offers "踢出房间" (the kick-out sheet) and "请下坐席"
        Thread.sleep(450)
        seat(screen, 1)!!.performClick()
        clickInDialog(screen, "CloudRoomClickAvatarMoreActionDialog", "踢出房间")
        // The kick-out entry only opens KickOutUserDialog; it is dismissed unanswered, so the
        // guest is still seated for the second half.
        waitUntil { ShadowDialog.getLatestDialog() is KickOutUserDialog }
        ShadowDialog.getLatestDialog().dismiss()

        // Each tap on a seat comes after a pause longer than the 400 ms click window.
        Thread.sleep(450)
        seat(screen, 1)!!.performClick()
        clickInDialog(screen, "CloudRoomClickAvatarMoreActionDialog", "请下坐席")
        waitUntil { text(seat(screen, 1), R.id.tv_name) != "Guest" }
        assertNull(room.seats[2])
        // The host's action is sent as a seat-leave request naming the guest.
        assertEquals(guest.name, BackendServer.state().requests("biz/room/seat/leave").single().param("name"))
    }

    @Test
    fun hostBuysASoundLightCircleUntilTheCoinsRunOut() {
        room.seats[0] = owner.name
        // 150 coins buy the first circle, which leaves 50 and so costs 100, but not the second.
        owner.coins = 150
        VoiceRoomTestSupport.logIn(owner)
        val screen = openRoom()
        val root = screen.requireView()
        waitUntil { text(root, R.id.tv_cloud_host_name) == "Host" }

        Thread.sleep(450)
        // Tapping the host's own avatar opens the same more-action menu that guests get.
        root.findViewById<View>(R.id.img_cloud_head).performClick()
        clickInDialog(screen, "CloudRoomClickAvatarMoreActionDialog", "装扮麦位")
        clickInDialog(screen, "DecorateWheatDialog", "购买")
        // The stub records circle 1 as the owner's chosen circle once the purchase completes.
        waitUntil { CloudRoutes.get().chosenCircle[owner.name] == 1 }
        assertEquals(50L, owner.coins)

        // the second circle costs more than is left: refused, nothing charged
        val sheet = dialogOf(screen, "DecorateWheatDialog")!!.requireView()
        Thread.sleep(450)
        sheet.findViewById<View>(R.id.iv_arrow_right).performClick()
        clickInDialog(screen, "DecorateWheatDialog", "购买")
        waitUntil { BackendServer.state().requests("app/decoration/sound/wave/buy").size == 2 }
        // Two buy requests, for uiLevel 1 and 2, show the second was sent and refused by the
        // server: coins stay at 50 and only circle 1 is owned.
        assertEquals(listOf("1", "2"), BackendServer.state().requests("app/decoration/sound/wave/buy").map { it.param("uiLevel") })
        assertEquals(50L, owner.coins)
        assertEquals(setOf(1), CloudRoutes.get().ownCircles[owner.name])
    }

    @Test
    fun aSeatedGuestAcceptsTheHostSeatHandedOver() {
        room.seats[0] = owner.name
        room.seats[2] = guest.name
        VoiceRoomTestSupport.logIn(guest)
        EVIMClient.instance.login(guest.name, guest.name) // the IM channel the app opens on log-in
        val screen = openRoom()
        // Waiting for the guest's IM topic subscription makes sure the invitation sent over IM can
        // reach the app.
        waitUntil { text(seat(screen, 1), R.id.tv_name) == "Guest" && SocketServer.get().subscribers("IM-${guest.name}") > 0 }

        // the host hands the room over; the guest is asked and agrees
        postAs(owner, "biz/room/invitation/take/seat", "vid" to room.vid, "name" to guest.name, "seatIndex" to "0")
        // The question is a CustomCenterDialog, and its AlertDialog must be showing before its
        // positive button can be tapped.
        waitUntil { (dialogOf(screen, "CustomCenterDialog")?.dialog as? AlertDialog)?.isShowing == true }
        (dialogOf(screen, "CustomCenterDialog")!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { text(screen.requireView(), R.id.tv_cloud_host_name) == "Guest" }
        // Accepting moves the guest from seat 2 to seat 0, leaving seat 2 empty.
        assertEquals(listOf(guest.name, null), listOf(room.seats[0], room.seats[2]))
        val apply = BackendServer.state().requests("biz/room/seat/apply").single()
        // The guest's acceptance is sent as a seat application for index 0 carrying the id of the
        // one stored invitation.
        assertEquals(listOf("0", CloudRoutes.get().invitations.keys.single().toString()), listOf(apply.param("seatIndex"), apply.param("invitationId")))
    }

    @Test
    fun theHostHandsTheRoomToASeatedManager() {
        room.seats[0] = owner.name
        room.seats[2] = guest.name
        // The guest is a manager in the stub; the wait below also checks that the app has resolved
        // the guest's rights as RightsManagement.HOST.
        room.managers.add(guest.name)
        VoiceRoomTestSupport.logIn(owner)
        val screen = openRoom()
        waitUntil { text(seat(screen, 1), R.id.tv_name) == "Guest" &&
            com.talteren.network.AppConfig.resolveRightsManagement(guest.name, false) == com.talteren.network.RightsManagement.HOST }

        Thread.sleep(450)
        seat(screen, 1)!!.performClick()
        clickInDialog(screen, "CloudRoomClickAvatarMoreActionDialog", "移交房间")
        waitUntil { CloudRoutes.get().invitations.isNotEmpty() }
        val handOver = BackendServer.state().requests("biz/room/invitation/take/seat").single()
        // The hand-over is the invitation request that the guest-side test answers: the guest's
        // name and seat index 0.
        assertEquals(listOf(guest.name, "0"), listOf(handOver.param("name"), handOver.param("seatIndex")))
    }

    @Test
    fun aSevenSeatRoomShowsTheSixSeatRow() {
        room.seatCount = 7
        room.seats[0] = owner.name
        room.seats[3] = guest.name
        VoiceRoomTestSupport.logIn(guest)
        val screen = openRoom()
        val seats = screen.requireView().findViewById<RecyclerView>(R.id.rv_cloud_seat)
        waitUntil { "Guest" in VoiceRoomTestSupport.texts(seats) }
        // one row holding the six seats
        fun sixSeats(v: View): Int = (if (v is CustomSixSeatLayout) 1 else 0) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { sixSeats(g.getChildAt(it)) } } ?: 0)
        // sixSeats counts every CustomSixSeatLayout in the grid by recursing through ViewGroups. A
        // seven-seat room must give a single adapter item with six such layouts inside it.
        assertEquals(listOf(1, 6), listOf(seats.adapter!!.itemCount, sixSeats(seats)))
    }

    @Test
    fun aNewManagerGetsTheApplyListUntilRemoved() {
        room.seats[0] = owner.name
        VoiceRoomTestSupport.logIn(guest)
        val screen = openRoom()
        val apply = screen.requireView().findViewById<View>(R.id.iv_cloud_connection_apply)
        waitUntil { text(screen.requireView(), R.id.tv_cloud_host_name) == "Host" }
        // A plain listener does not see the apply-list button.
        assertEquals(View.GONE, apply.visibility)

        // Adding and then removing the guest as manager from the owner's phone toggles the button
        // on the open screen, without reopening the room.
        postAs(owner, "biz/teleHouse/add/manager", "vid" to room.vid, "name" to guest.name)
        waitUntil { apply.visibility == View.VISIBLE }
        postAs(owner, "biz/teleHouse/cancel/manager", "vid" to room.vid, "name" to guest.name)
        waitUntil { apply.visibility == View.GONE }
        // The cancel leaves the stub room with no managers at all.
        assertEquals(emptyList<String>(), room.managers)
    }
}
