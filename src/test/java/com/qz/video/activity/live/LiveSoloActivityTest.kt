/*
 * Plays a paid one-to-one video call end to end under Robolectric, using the stub backend for HTTP
 * and a stub socket server for the message channel. Each test logs one user in through openHome,
 * which connects the app's message socket. The other side is played by posting as that user with
 * postAs, or by joining the media channel with a second RtcEngine. The caller path runs from the
 * followed list through the waiting screen and the call room to the after-call page, where the
 * server has charged the caller; the other tests cover a refusal and the callee's answer. Call
 * state is read from ScreensRoutes.current.calls, keyed by the call id.
 */
package com.qz.video.activity.live

import com.dorvilio.cycle.waitUntil
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity
import com.qz.video.activity_new.HangUpBackActivity
import com.qz.video.app.YZBApplication
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.qz.video.fragment.version_new.MakeFriendsFragment
import com.qz.video.fragment.version_new.TabFollowPrivateChatFragment
import com.qz.video.live.solo.ui.GridVideoViewContainer
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.postAs
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.GiftSendingOptionsBean
import com.talteren.network.response.UserInfoEntity
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import lib.video.base.cache.AppCache
import network.host.HostUrlResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.talteren.network.bean.SoloEntity
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.ChatRoutes
import stubserver.backend.ScreensRoutes
import stubserver.backend.SocialRoutes
import stubserver.socket.SocketServer

/** A paid 1-to-1 video call, the caller's side from the tap to the after-hang-up page and its charge, and the callee's answer. */
// Own sandbox (own package list), so the app's message-socket client starts fresh in this class.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["qjly.msgservice"])
class LiveSoloActivityTest {
    /**
     * Shared within each test: the backend state and the two users seeded in start().
     */
    private lateinit var state: BackendState
    private lateinit var caller: BackendState.User
    private lateinit var anchor: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        SocketServer.start()
        state = BackendServer.state()
        // The caller starts with 100 coins and the anchor's call price is 30, so one charged
        // minute leaves the caller with 70.
        caller = state.addUser("13800000003", "Caller").apply { coins = 100 }
        anchor = state.addUser("13800000004", "Anchor")
        // The anchor is registered with the chat routes and given its solo price before any screen
        // loads.
        ChatRoutes.get().addAnchor(anchor.name, 1, "")
        SocialRoutes.current.soloPrices[anchor.name] = 30
        val app = ApplicationProvider.getApplicationContext<YZBApplication>()
        // Permissions are granted up front so the call screens can use the camera, microphone and
        // Bluetooth without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        // the configuration the app loads at start: the gift counts offered in rooms
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            // Three gift counts are configured: 1, 10 and 66.
            giftSendingOptions = arrayListOf(1, 10, 66).mapTo(ArrayList()) { GiftSendingOptionsBean().apply { num = it } }
        })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /** Signs [user] in as the app does (session, IM channel IM-<name>) and opens the home shell. */
    private fun openHome(user: BackendState.User): HomeTabActivity {
        AppLocalConfig.login(user.name, state.openSession(user), UserInfoEntity().apply { name = user.name; nickname = user.nickname; imUser = user.name })
        // Points the message socket at the gateway host the app resolves; the wait below checks
        // for its subscription on the stub socket server.
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext()), false, null)
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Waits until the client is connected and the socket server has a subscriber on the user's
        // IM channel, so later pushes on that channel are not missed.
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED && SocketServer.get().subscribers("IM-${user.name}") > 0 }
        return home
    }

    @Test
    fun aCallFromTheTapToTheAfterCallPageChargesTheCallerPerMinute() {
        // The follow relation puts the anchor in the caller's followed list, which the wait below
        // expects to hold exactly one row.
        state.follows.add(caller.name + ">" + anchor.name)
        val home = openHome(caller)
        lateinit var page: TabFollowPrivateChatFragment
        // The list fragment sits three fragment levels deep and attaches asynchronously, so each
        // step is null-safe, and the fragment is captured once it is found.
        waitUntil {
            home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<MakeFriendsFragment>()?.firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<TabFollowPrivateChatFragment>()?.firstOrNull()
                ?.let { page = it; it.requireBinding().rvPrivateChat.adapter!!.itemCount == 1 } == true
        }
        // Laying the list out creates its view holders; tapping the video area of the first row
        // starts the waiting screen.
        val list = page.requireBinding().rvPrivateChat.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_video_layout).performClick()

        // the call rings: the anchor hears of it on its IM channel
        val waiting = Robolectric.buildActivity(NewLiveWaitingCallActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val status = waiting.findViewById<TextView>(R.id.tv_video_chat_status)
        waitUntil { status.text.toString() == waiting.getString(R.string.solo_waiting_answer, "Anchor") }
        // The tap created exactly one call on the server. Its id links the IM push, the cache
        // entry, the heartbeat and the media channel.
        val mlId = ScreensRoutes.current.calls.keys.single()
        // published holds channel and payload pairs; the anchor's channel must carry a user_call
        // message that names this call.
        assertTrue(state.published.any { it[0] == "IM-${anchor.name}" && it[1].contains("\"user_call\"") && it[1].contains(mlId) })

        // the anchor accepts on its phone: the caller moves on to the call room
        postAs(anchor, "ml/anchor/accept", "userName" to caller.name, "accept" to "true")
        // The accept is posted over HTTP and reaches the caller asynchronously, so the next
        // activity appears only after a wait.
        waitUntil { shadowOf(waiting).peekNextStartedActivity() != null }
        val intent = shadowOf(waiting).nextStartedActivity
        assertEquals(LiveSoloActivity::class.java.name, intent.component!!.className)
        // The call id is also kept in AppCache under key_solo_id.
        assertEquals(mlId, AppCache.getInstance(waiting).getString("key_solo_id"))
        // visible() attaches the window so the video views get laid out.
        val room = Robolectric.buildActivity(LiveSoloActivity::class.java, intent).setup().visible().get()

        // joined the media channel: the caller keeps the call alive; the gift counts come from the configuration
        waitUntil { state.requests("ml/user/updateHeartBt").isNotEmpty() }
        // The first heartbeat names the same call id.
        assertEquals(mlId, state.requests("ml/user/updateHeartBt").first().params["mlId"])
        assertEquals("ID:${anchor.name}", room.findViewById<TextView>(R.id.player_anchor_name).text.toString())
        // The gift count list shows four entries for the three configured counts.
        assertEquals(4, room.findViewById<RecyclerView>(R.id.gift_quantity_list).adapter!!.itemCount)

        // the anchor joins the same channel and its app starts the charge
        RtcEngine.create(room, "", object : IRtcEngineEventHandler() {}).joinChannel(mlId, "solo-$mlId", "", 0)
        val grid = room.findViewById<GridVideoViewContainer>(R.id.grid_video_view_container)
        waitUntil { grid.childCount == 1 }
        postAs(anchor, "ml/anchor/start", "mlId" to mlId)

        // hang up: the call ends on the server, which charges one minute at the anchor's price
        waitUntil { state.requests("app/user/userInfo").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        // Closing asks for confirmation. tv_ok in the last dialog confirms, which finishes the
        // room and starts the after-call page.
        room.findViewById<View>(R.id.live_close_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        val next = shadowOf(room).nextStartedActivity
        assertEquals(HangUpBackActivity::class.java.name, next.component!!.className)
        assertTrue(room.isFinishing)
        waitUntil { ScreensRoutes.current.calls[mlId]!!.containsKey("charged") }
        // One minute at price 30 is charged, so the caller's coins go from 100 to 70.
        assertEquals(30L, ScreensRoutes.current.calls[mlId]!!["charged"])
        assertEquals(70L, caller.coins)

        val after = Robolectric.buildActivity(HangUpBackActivity::class.java, next).setup().get()
        // the after-call page: the anchor, already followed by the caller
        waitUntil { after.findViewById<TextView>(R.id.tvAnchorNickname).text.toString() == "Anchor" }
        // The follow box shows the followed label because the caller followed the anchor at the
        // start of the test.
        assertEquals("已关注", after.findViewById<CheckBox>(R.id.isFollow).text.toString())
    }

    @Test
    fun aCallTheAnchorRefusesClosesTheWaitingScreen() {
        openHome(caller)
        // The waiting screen is opened directly, with the anchor's SoloEntity in the data extra,
        // which skips the list.
        val entity = SoloEntity().apply { name = anchor.name; nickname = "Anchor"; price = 30; status = 1 }
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewLiveWaitingCallActivity::class.java).putExtra("data", entity)
        val waiting = Robolectric.buildActivity(NewLiveWaitingCallActivity::class.java, intent).setup().get()
        val status = waiting.findViewById<TextView>(R.id.tv_video_chat_status)
        waitUntil { status.text.toString() == waiting.getString(R.string.solo_waiting_answer, "Anchor") }

        // A refusal finishes the waiting screen with the refused toast, starts no activity and
        // marks the call as ended on the server.
        postAs(anchor, "ml/anchor/accept", "userName" to caller.name, "accept" to "false")
        waitUntil { waiting.isFinishing }
        assertEquals(waiting.getString(R.string.solo_refused, "Anchor"), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(waiting).nextStartedActivity)
        assertEquals(true, ScreensRoutes.current.calls.values.single()["ended"])
    }

    @Test
    fun theCalleeHearsTheCallAndAcceptingOpensTheCallRoomOnBothSides() {
        val home = openHome(anchor)
        // The caller places the call over HTTP, and the server creates exactly one call.
        postAs(caller, "ml/user/call", "name" to anchor.name, "acceptTicket" to "0")
        val mlId = ScreensRoutes.current.calls.keys.single()

        // the home shell shows the incoming call; the anchor accepts
        lateinit var dialog: android.app.Dialog
        // The incoming-call dialog is picked from all shown dialogs by its invitation text, rather
        // than by taking the latest dialog.
        waitUntil {
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_name)?.text?.toString() ==
                "Caller invites you to a video chat" }?.let { dialog = it } != null
        }
        dialog.findViewById<View>(R.id.tv_ok).performClick()

        val app = ApplicationProvider.getApplicationContext<YZBApplication>()
        // The call room is started from the application context, not from home, so the started
        // activity is read from the application's shadow.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LiveSoloActivity::class.java.name, intent.component!!.className)
        // The room data marks this side as the anchor and names the channel as solo- followed by
        // the call id.
        val room = intent.getParcelableExtra<AnchorAcceptSoloEntity2>("data")!!
        assertTrue(room.isAnchor)
        assertEquals("solo-$mlId", room.channelId)
        assertEquals(mlId, AppCache.getInstance(home).getString("key_solo_id"))
        // Accepting sends one accept request naming the caller.
        assertEquals(caller.name, state.requests("ml/anchor/accept").single().params["userName"])
        // the caller's app hears of the accept on its IM channel, with the same room
        assertTrue(state.published.any { it[0] == "IM-${caller.name}" && it[1].contains("\"anchor_accept\"") && it[1].contains("solo-$mlId") })

        // the anchor's call room: once the caller joins the channel, the anchor's app starts the charge
        val anchorRoom = Robolectric.buildActivity(LiveSoloActivity::class.java, intent).setup().visible().get()
        // A second engine joining the channel stands for the caller. The anchor's app then sends
        // start, which stamps startedAt on the call.
        RtcEngine.create(anchorRoom, "", object : IRtcEngineEventHandler() {}).joinChannel(mlId, "solo-$mlId", "", 0)
        waitUntil { ScreensRoutes.current.calls[mlId]!!.containsKey("startedAt") }
        // user() gives the user behind the start request, which must be the anchor.
        assertEquals(anchor.name, state.requests("ml/anchor/start").single().user().name)
    }
}
