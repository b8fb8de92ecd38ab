/*
 * Runs real app screens under Robolectric against a stub HTTP backend and a socket server to check
 * PK gifting end to end. seed starts both servers and creates anchors A and B, each with a room.
 * It registers a Rose and a Sword under two gift-menu tabs, fills the local gift cache from the
 * same routes, and waits for the message socket to connect. Tests act as the app through
 * activities, and as other clients through post. They poll with waitUntil until the UI or the
 * backend state shows the effect. stop tears down the activity, room A's channel subscription and
 * the backend.
 */
package com.lorvedor.module.livestudio.pk

import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.dorvilio.cycle.waitUntil
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.dialog.gift.PKGiftDialog
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.pk.PKContributionFragment
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.ScrollRtcWatcherFragment
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.talteren.network.AppResources
import network.host.HostUrlResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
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

/** PK support: a viewer sends PK gifts from the room's PK bar; the anchor opens each side's supporters from the battle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class PkSupportTest {
    /**
     * Taken from the server started in seed; users, sessions and request logs come from it.
     */
    private lateinit var state: BackendState
    /**
     * Anchor A invites in startPk, and room A is the room watched or streamed.
     */
    private lateinit var a: BackendState.User
    /**
     * Anchor B accepts the invite and is the opposite side in the battle.
     */
    private lateinit var b: BackendState.User
    private lateinit var roomA: LiveRoutes.Room
    /**
     * Whichever activity a test built, so stop can tear it down; null if a test never opened one.
     */
    private var room: ActivityController<*>? = null

    @Before
    fun seed() {
        BackendServer.start()
        SocketServer.start()
        state = BackendServer.state()
        // The first argument has nextId() appended, so each added user gets a distinct one.
        a = state.addUser("1390000" + state.nextId(), "Anchor A")
        b = state.addUser("1390000" + state.nextId(), "Anchor B")
        roomA = LiveRoutes.get().addRoom(BackendServer.get(), a, "A's show")
        LiveRoutes.get().addRoom(BackendServer.get(), b, "B's show")
        GiftRoutes.get().addGift(1, "Rose", 10, 1, 2)
        GiftRoutes.get().addGift(11, "Sword", 10, 11, 2)
        AppResources.update(AppResourcesEntity().apply { giftMenu = ArrayMap<Int, String>().apply { put(1, "Gifts"); put(11, "PK") } })
        // The cache copies id, name, cost, tabId and type from the backend's route gifts. The
        // panel then shows the same gifts the backend charges for.
        AppResources.setGiftCache(GiftRoutes.get().gifts.values.sortedBy { it.id }.map {
            DBResourcesGiftEntity().apply { id = it.id; name = it.name; cost = it.cost.toInt(); tabId = it.tabId; type = it.type }
        })
        // seed blocks until CONNECTED, so room channels can be subscribed before any PK event is
        // pushed.
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext()), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
    }

    @After
    fun stop() {
        // The controller's lifecycle calls are chained so the activity's fragments and dialogs go
        // down before the looper is drained.
        room?.pause()?.stop()?.destroy()
        // Dropping room A's channel keeps a leftover subscription from satisfying the next test's
        // subscriber-count wait too early.
        MsgSocketClient.instance.unsubscribe(LiveRoutes.channel(roomA.vid))
        shadowOf(Looper.getMainLooper()).idle()
        BackendServer.stop()
    }

    /** Another app's client calls the backend (an anchor, or a viewer). */
    private fun post(path: String, user: BackendState.User, vararg params: Pair<String, String>): String {
        val c = URL(BackendServer.get().url() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // A session opened for the given user is appended as sessionid, so the request counts as
        // that user's, not as the app's bound session.
        c.outputStream.use { out -> out.write((params.toList() + ("sessionid" to state.openSession(user))).joinToString("&") { "${it.first}=${it.second}" }.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Anchor A invites anchor B and B accepts. */
    private fun startPk(seconds: Int): PkRoutes.Pk {
        // Set before the invite so the PK it creates uses this length. The second test passes 3
        // seconds so the PK ends while it waits.
        PkRoutes.get().durationSeconds = seconds
        post("pk/querypkbyname", a, "name" to b.name)
        // single() fails the test unless the invite created exactly one PK.
        val pk = PkRoutes.get().pks.values.single()
        post("pk/acceptpk", b, "pkId" to pk.pkId)
        return pk
    }

    /**
     * Depth-first: a matching view comes before its own descendants. Used to reach gift item views
     * nested inside fragment layouts.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val c = getChildAt(it)
        (if (type.isInstance(c)) listOf(type.cast(c)!!) else emptyList()) + ((c as? ViewGroup)?.all(type) ?: emptyList())
    }

    /** A viewer with [coins] watches room A from a list while A and B run a PK of [seconds]; a tap on the PK bar opens the PK gift panel. */
    private fun openPkGifts(coins: Long, seconds: Int): Triple<BackendState.User, PKGiftDialog, PkRoutes.Pk> {
        // A fresh viewer with the given coins. bindSession makes the app's own requests act as
        // this viewer.
        val me = state.addUser("1380000" + state.nextId(), "Viewer").apply { this.coins = coins }
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        val list = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStudioManager.startLiveStudio(list, roomA.vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT)
        // The activity started by startLiveStudio is read from the shadow and built explicitly. It
        // is kept in room so stop destroys it.
        val watcher = Robolectric.buildActivity(BaseWatcherActivity::class.java, shadowOf(list).nextStartedActivity).setup().also { room = it }.get()
        // The PK starts only once the room listens on its channel, so the PK start push has a
        // subscriber.
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(roomA.vid)) > 0 }
        val page = watcher.supportFragmentManager.fragments.filterIsInstance<ScrollRtcWatcherFragment>().first()
        val pk = startPk(seconds)
        val bar = page.requireView().findViewById<View>(LiveStudioIds.live_studio_pk_progress)
        // The bar can be clicked only after it shows, which happens once the page learns the PK
        // has started.
        waitUntil { bar.visibility == View.VISIBLE }
        bar.performClick()
        waitUntil { page.childFragmentManager.fragments.any { it is PKGiftDialog } }
        return Triple(me, page.childFragmentManager.fragments.filterIsInstance<PKGiftDialog>().single(), pk)
    }

    /** Lets 100 ms pass on the main looper. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /**
     * Gift item views across every GiftFragment page in the dialog; empty until those pages have
     * views.
     */
    private fun giftItems(dialog: PKGiftDialog) = dialog.childFragmentManager.fragments.filterIsInstance<GiftFragment>()
        .flatMap { (it.view as? ViewGroup)?.all(GiftItemView::class.java) ?: emptyList() }

    @Test
    fun pkGiftFromThePkBarIsChargedAndScoresForTheAnchor() {
        // 100 coins cover the 10-coin Sword, and 60 seconds keep the PK running through the test.
        val (me, dialog, pk) = openPkGifts(100, 60)
        val view = dialog.requireView()
        val confirm = view.findViewById<View>(R.id.btn_confirm)
        val balance = view.findViewById<TextView>(R.id.tv_balance)
        // Waits for both the balance loaded from the backend and the gift pages before reading
        // names.
        waitUntil { balance.text == "Coins:100" && giftItems(dialog).isNotEmpty() }
        // Only the PK tab's gift is listed in this panel, not the Rose.
        assertEquals(listOf("Sword"), giftItems(dialog).map { it.nameView.text.toString() })
        waitUntil { confirm.isEnabled } // the first PK gift is chosen and the PK is under way

        confirm.performClick()
        waitUntil { balance.text == "Coins:90" }
        // single() asserts one send: the Sword (id 11), one unit, from this viewer to room A.
        val sent = GiftRoutes.get().sent.single()
        assertEquals(listOf(me.name, roomA.vid, 11, 1), listOf(sent.sender, sent.vid, sent.giftId, sent.number))
        assertEquals(90L, me.coins)
        // A's score equals the 10 coins spent on the Sword.
        waitUntil { pk.scores[a.name] == 10L }
    }

    @Test
    fun shortBalanceIsRefusedAndAfterThePkNoPkGiftCanBeSent() {
        // 5 coins cannot pay for the 10-coin Sword, and the 3-second PK ends while the test waits.
        val (me, dialog, pk) = openPkGifts(5, 3)
        val confirm = dialog.requireView().findViewById<View>(R.id.btn_confirm)
        waitUntil { confirm.isEnabled }
        confirm.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "insufficient balance" }
        // A refused send changes neither the balance nor the sent log.
        assertEquals(5L, me.coins)
        assertEquals(0, GiftRoutes.get().sent.size)

        // Once the PK stops running, picking the gift again must leave confirm disabled.
        waitUntil { pk.state != "running" }
        giftItems(dialog).single().performClick()
        // Runs the click's queued work before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(confirm.isEnabled)
    }

    @Test
    fun theBattleOpensEachSidesSupporters() {
        // The app acts as anchor A and opens A's own streamer screen for room A.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(a), a.name)
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), StreamerActivity::class.java)
            .putExtra("extra_streamer_params", StreamerParams(roomA.vid, "s", "play", "rtmp://push/" + roomA.vid, 0))
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().also { room = it }.get()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(roomA.vid)) > 0 }
        val pk = startPk(60)
        waitUntil { streamer.findViewById<View>(R.id.streamer_pk_battle).visibility == View.VISIBLE }
        // Four fans send Rose (10 coins) in counts 5, 4, 3 and 2. That contributes 50, 40, 30 and
        // 20 coins, which ranks Fan 1 to Fan 4.
        for ((i, coins) in listOf(5, 4, 3, 2).withIndex()) {
            val fan = state.addUser("1370000" + state.nextId(), "Fan ${i + 1}").apply { this.coins = 100 }
            post("app/gift/send", fan, "vid" to roomA.vid, "giftid" to "1", "number" to "$coins")
        }
        // Waits until the backend records all four as supporters of A's side.
        waitUntil { pk.supporters[a.name]?.size == 4 }

        // our side: the podium holds the first three, the list the fourth
        streamer.findViewById<View>(R.id.live_studio_pk_contribution_left_view).performClick()
        waitUntil { streamer.supportFragmentManager.fragments.any { it is PKContributionFragment } }
        val ours = streamer.supportFragmentManager.fragments.filterIsInstance<PKContributionFragment>().single().requireView()
        val rows = ours.findViewById<RecyclerView>(LiveStudioIds.recycler_view)
        waitUntil { later(); rows.adapter!!.itemCount == 2 && rows.childCount == 2 } // the list refreshes itself 300 ms after opening
        val podium = rows.getChildAt(0).findViewById<View>(R.id.layout_contribution_item_top_1)
        assertEquals("Fan 1", podium.findViewById<TextView>(LiveStudioIds.tv_contribution_name).text.toString())
        // 5 Roses at 10 coins each give the 50 shown for Fan 1.
        assertEquals("50金币", podium.findViewById<TextView>(LiveStudioIds.tv_contribute_coin_number).text.toString())
        val fourth = rows.getChildAt(1)
        assertEquals(listOf("4", "Fan 4", "20金币"), listOf(LiveStudioIds.tv_contribution_rank, LiveStudioIds.tv_contribution_name,
            LiveStudioIds.tv_contribute_coin_number).map { fourth.findViewById<TextView>(it).text.toString() })
        // Pops the fragment so the single() lookup below finds only the right-side one.
        streamer.supportFragmentManager.popBackStackImmediate()

        // the opposite side has no supporters yet
        streamer.findViewById<View>(R.id.live_studio_pk_contribution_right_view).performClick()
        waitUntil { streamer.supportFragmentManager.fragments.any { it is PKContributionFragment } }
        val theirs = streamer.supportFragmentManager.fragments.filterIsInstance<PKContributionFragment>().single().requireView()
        waitUntil { later(); theirs.findViewById<View>(LiveStudioIds.tv_no_more_data_hint).visibility == View.VISIBLE }
        // The last contribution-list request must name anchor B and this PK, so the right side
        // queries the opponent's supporters.
        assertEquals(listOf(b.name, pk.pkId), BackendServer.state().requests("pk/contributionlist").last().let { listOf(it.param("name"), it.param("pkId")) })
    }
}
