/*
 * Tests anchor-versus-anchor PK under Robolectric with the stub HTTP backend and its socket
 * server. seed creates two anchors with a room each and cuts the PK and punishment phases to five
 * seconds. It then loads the app config until a PK rank setting can be found, and connects the
 * app's message socket to the gateway. post() plays the other clients by sending plain HTTP
 * requests with a chosen user's session. openStreamer opens this anchor's streamer screen and
 * waits until the socket listens on the room's channel. Each test changes backend state through
 * post and then waits for the views and dialogs that socket pushes produce.
 */
package com.lorvedor.module.livestudio.manager

import com.dorvilio.cycle.waitUntil
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkDecideRevengeDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkInviteRejectedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkRevengeAcceptedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.pk.PkResultDwDialog
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleView
import com.talteren.network.AppConfig
import lib.service.core.config.ConfigInitializer
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.obtavo.app_base.BaseApplication
import network.host.HostUrlResolver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.GiftRoutes
import stubserver.backend.LiveRoutes
import stubserver.backend.PkRoutes
import stubserver.socket.SocketServer
import java.net.HttpURLConnection
import java.net.URL

/** PK: an anchor invites another from the streamer screen; the battle shows scores from gifts, the countdown, the result and the anchor's new PK rank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class AnchorPkTest {
    /**
     * All of these are set again in seed before each test.
     */
    private lateinit var state: BackendState
    private lateinit var me: BackendState.User
    private lateinit var other: BackendState.User
    private lateinit var myRoom: LiveRoutes.Room
    private lateinit var otherRoom: LiveRoutes.Room

    @Before
    fun seed() {
        BackendServer.start()
        // The socket server carries backend events, such as accepts, scores and results, to the
        // app.
        SocketServer.start()
        state = BackendServer.state()
        me = state.addUser("1380000" + state.nextId(), "Anchor A")
        other = state.addUser("1390000" + state.nextId(), "Anchor B")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        myRoom = LiveRoutes.get().addRoom(BackendServer.get(), me, "A's show")
        otherRoom = LiveRoutes.get().addRoom(BackendServer.get(), other, "B's show")
        // Both phases are shortened to five seconds, so a test can watch a whole battle and its
        // punishment.
        PkRoutes.get().durationSeconds = 5
        PkRoutes.get().punishSeconds = 5
        ConfigInitializer.init(ApplicationProvider.getApplicationContext())
        ConfigInitializer.start()
        // Rank settings come from the remote config, so the test waits until they have loaded
        // before any result has to be shown.
        waitUntil { AppConfig.findPkRankSetting(1, 1) != null }
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext<Application>()), false, null)
        // The socket must be connected before any test acts, or the pushes would have nowhere to
        // go.
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
    }

    /** Another app's client calls the backend (the other anchor, or a viewer). */
    private fun post(path: String, user: BackendState.User, vararg params: Pair<String, String>): String {
        // Uses plain HttpURLConnection rather than the app's client, so the request is made as the
        // given user, not as the bound anchor.
        val c = URL(BackendServer.get().url() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // A form body is built from the given pairs plus a session opened for the user.
        val body = (params.toList() + ("sessionid" to state.openSession(user))).joinToString("&") { "${it.first}=${it.second}" }
        c.outputStream.use { it.write(body.toByteArray()) }
        // The raw response text is returned for callers that check it.
        return c.inputStream.bufferedReader().readText()
    }

    private fun openStreamer(): StreamerActivity {
        // The params carry this anchor's room vid and a push address built from it.
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), StreamerActivity::class.java)
            .putExtra("extra_streamer_params", StreamerParams(myRoom.vid, "s", "play", "rtmp://push/" + myRoom.vid, 0))
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        // Pushes sent before the room channel has a subscriber would be missed, so the screen
        // counts as open only once the socket listens on it.
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(myRoom.vid)) > 0 }
        return streamer
    }

    @Test
    fun inviteAcceptedScoresFromGiftsAndResultAtTheEnd() {
        val streamer = openStreamer()
        // The PK button opens a list dialog; its single entry is the other live anchor, which the
        // check on pk.b confirms.
        streamer.findViewById<View>(R.id.fib_pk).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val list = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(1, list.listView.adapter.count)
        list.listView.performItemClick(null, 0, 0)
        // Picking the entry makes the backend create the PK.
        waitUntil { PkRoutes.get().pks.isNotEmpty() }
        val pk = PkRoutes.get().pks.values.single()
        assertEquals(other.name, pk.b.anchor.name)

        // The other anchor accepts over HTTP, and the app learns of it only through the socket.
        post("pk/acceptpk", other, "pkId" to pk.pkId)
        val battle = streamer.findViewById<LiveStudioPKBattleView>(R.id.streamer_pk_battle)
        waitUntil { battle.visibility == View.VISIBLE }
        assertEquals("Anchor B", battle.findViewById<TextView>(R.id.tv_pk_double_mode_remote_nickname).text.toString())
        assertEquals("Anchor B", streamer.findViewById<TextView>(R.id.tv_right_nickname).text.toString())
        assertEquals(View.VISIBLE, streamer.findViewById<View>(R.id.iv_pking).visibility)

        val viewer = state.addUser("1370000" + state.nextId(), "Viewer").also { it.coins = 1000 }
        // Each gift is worth 10, so three to this room give 30 and one to the other room gives 10.
        GiftRoutes.get().addGift(9001, "Rose", 10, 1, 0)
        post("app/gift/send", viewer, "vid" to myRoom.vid, "giftid" to "9001", "number" to "3")
        post("app/gift/send", viewer, "vid" to otherRoom.vid, "giftid" to "9001", "number" to "1")
        val ours = battle.findViewById<TextView>(R.id.tv_our_support_core)
        val theirs = battle.findViewById<TextView>(R.id.tv_opposite_support_core)
        waitUntil { ours.text == "30" && theirs.text == "10" }
        // The backend also records each viewer's support per anchor: 3 × 10 = 30 from this viewer.
        assertEquals(30L, pk.supporters[me.name]!![viewer.name])

        // After the five-second battle the state moves to punishing, and 30 against 10 makes this
        // anchor the winner.
        waitUntil { pk.state == "punishing" }
        val victory = battle.findViewById<View>(R.id.iv_pk_result_status_our_hint_view)
        waitUntil { victory.visibility == View.VISIBLE }
        assertEquals(me.name, pk.winner)
        // the winner's rank: a first star in the first level, shown after five seconds
        assertArrayEquals(intArrayOf(0, 1), PkRoutes.get().ranks[me.name])
        // The loser's rank stays at the start.
        assertArrayEquals(intArrayOf(0, 0), PkRoutes.get().ranks[other.name])
        // The rank dialog comes up on a delay, so five seconds of main-looper time are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val rank = streamer.supportFragmentManager.findFragmentByTag(PkResultDwDialog::class.java.simpleName) as PkResultDwDialog
        assertEquals(View.VISIBLE, rank.requireView().findViewById<View>(R.id.dw_view).visibility)
        // The title is the level name for rank [0, 1].
        assertEquals("青铜I", rank.requireView().findViewById<TextView>(R.id.dw_title).text.toString())
        // Once the punishment seconds have passed, the battle view is hidden and the backend marks
        // the PK ended.
        waitUntil { battle.visibility == View.GONE }
        assertEquals("ended", pk.state)
    }

    @Test
    fun invitedAnchorRefusesAndTheInviterIsTold() {
        val streamer = openStreamer()
        // The other anchor invites this one by name, and the app shows the request dialog.
        post("pk/querypkbyname", other, "name" to me.name)
        waitUntil { streamer.supportFragmentManager.findFragmentByTag(PkReceivedApplyDialog.TAG) != null }
        val apply = streamer.supportFragmentManager.findFragmentByTag(PkReceivedApplyDialog.TAG) as PkReceivedApplyDialog
        // The message starts with the inviter's nickname.
        assertEquals("Anchor B 邀请你PK", apply.binding.nickname.text.toString())
        apply.binding.btnRefuse.performClick()
        val pk = PkRoutes.get().pks.values.single()
        // Refusing makes the backend mark the PK rejected.
        waitUntil { pk.state == "rejected" }

        // this anchor invites; the other refuses and this one is told
        val invite = post("pk/querypkbyname", me, "name" to other.name)
        // The backend must accept the invite, or the refusal step below would have nothing to
        // refuse.
        assert(invite.contains("\"ok\"")) { invite }
        // The other anchor closes the pending invite, and the app shows it to this anchor as a
        // refusal.
        post("pk/closepk", other)
        waitUntil { streamer.supportFragmentManager.findFragmentByTag(PkInviteRejectedDialog.TAG) != null }
        val rejected = streamer.supportFragmentManager.findFragmentByTag(PkInviteRejectedDialog.TAG) as PkInviteRejectedDialog
        assertEquals("Anchor B 拒绝了你的PK邀请", rejected.binding.tvMessage.text.toString())
    }

    @Test
    fun inviteOnAScreenThatIsRecreatedClosesInsteadOfComingBackEmpty() {
        // The dialog is shown on a plain host; after the host is recreated, no dialog may be found
        // under its tag.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        PkReceivedApplyDialog("Anchor B").show(host.get().supportFragmentManager, PkReceivedApplyDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.get().supportFragmentManager.findFragmentByTag(PkReceivedApplyDialog.TAG))
    }

    @Test
    fun loserAsksForRevengeAndTheWinnerAccepts() {
        val streamer = openStreamer()
        post("pk/querypkbyname", other, "name" to me.name)
        waitUntil { streamer.supportFragmentManager.findFragmentByTag(PkReceivedApplyDialog.TAG) != null }
        (streamer.supportFragmentManager.findFragmentByTag(PkReceivedApplyDialog.TAG) as PkReceivedApplyDialog).binding.btnAgree.performClick()
        // After agreeing there is a single PK, and the test waits for it to run.
        val first = PkRoutes.get().pks.values.single()
        waitUntil { first.state == "running" }
        val viewer = state.addUser("1370000" + state.nextId(), "Viewer").also { it.coins = 1000 }
        GiftRoutes.get().addGift(9002, "Rose", 10, 1, 0)
        // Only the other room gets a gift, so this anchor loses 0 to 10 and is offered revenge.
        post("app/gift/send", viewer, "vid" to otherRoom.vid, "giftid" to "9002", "number" to "1")

        waitUntil { streamer.supportFragmentManager.findFragmentByTag(PkDecideRevengeDialog.TAG) != null }
        assertEquals(other.name, first.winner)
        (streamer.supportFragmentManager.findFragmentByTag(PkDecideRevengeDialog.TAG) as PkDecideRevengeDialog).binding.tvAgree.performClick()
        waitUntil { PkRoutes.get().pks.size == 2 }
        val revenge = PkRoutes.get().pks.values.single { it !== first }
        assert(revenge.revenge && revenge.a.anchor.name == me.name)
        // The other anchor accepts the revenge, and the app shows a message naming them.
        post("pk/acceptpk", other, "pkId" to revenge.pkId)
        waitUntil { streamer.supportFragmentManager.findFragmentByTag(PkRevengeAcceptedDialog.TAG) != null }
        val accepted = streamer.supportFragmentManager.findFragmentByTag(PkRevengeAcceptedDialog.TAG) as PkRevengeAcceptedDialog
        assertEquals("Anchor B 接受了你的复仇", accepted.binding.tvMessage.text.toString())
    }
}
