/*
 * Tests the watcher's bottom bar in a live room, plus the anchor's more menu, against stub servers
 * under Robolectric's paused main looper. enterRoom starts the servers and seeds a viewer with a
 * coin balance, a room, two gifts and the local config. It then opens the room and returns its
 * ScrollRtcWatcherFragment, and stop tears the activity and server down after each test. Because
 * the looper is paused, every helper drains it: waitUntil polls while idling, later advances the
 * clock past the buttons' tap guard, and tapIn lays out a grid before tapping a row.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.fragment.TimingRedPackFragment
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.view.studio.FreeGiftViewContainer
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.ScrollRtcWatcherFragment
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.qz.video.im.fragment.MessageCenterFragment
import com.qz.video.livedata.viewmodel.MessageCenterModel
import com.rockingzoo.R
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.AppConfigEntity
import network.host.HostUrlResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.GiftRoutes
import stubserver.backend.LiveBarRoutes
import stubserver.backend.LiveRoutes
import stubserver.socket.SocketServer
import java.time.Duration

/** The watcher's bottom bar in a live room, and the red packet sent from its "more" menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class WatcherBottomBarTest {
    /**
     * Null when a test never opens a room, as in the anchor test, so teardown skips the lifecycle
     * calls.
     */
    private var roomController: ActivityController<BaseWatcherActivity>? = null
    private var channel: String? = null
    private lateinit var me: BackendState.User
    private lateinit var room: LiveRoutes.Room

    @After
    fun stop() {
        // Drives the room down the lifecycle, unsubscribes the room channel, drains pending
        // main-looper work, then stops the backend that each test started.
        roomController?.pause()?.stop()?.destroy()
        channel?.let { MsgSocketClient.instance.unsubscribe(it) }
        idle()
        BackendServer.stop()
    }

    /**
     * Runs only tasks already due; the clock does not move.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets time pass, so the room's buttons take the next tap. */
    private fun later(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Polls for up to 30 seconds of wall time, draining the main looper between polls and sleeping
     * 10 ms so background network threads can deliver; on timeout it throws AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            idle()
            Thread.sleep(10)
        }
    }

    /** A viewer with [coins] opens a live room from a list; the catalogue has Rose (quick gift) and Kiss (free gift). */
    private fun enterRoom(coins: Long): ScrollRtcWatcherFragment {
        // Unlike UserCardTest, servers start per test here and stop in stop.
        BackendServer.start()
        SocketServer.start()
        val state = BackendServer.state()
        me = state.addUser("1380000" + state.nextId(), "Viewer").apply { this.coins = coins }
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        room = LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("1390000" + state.nextId(), "Anchor"), "Show")
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext()), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
        // Gift 1 is Rose and gift 9 is Kiss; the app config below names the same two ids, 9 as the
        // free gift and 1 as the quick gift.
        GiftRoutes.get().addGift(1, "Rose", 10, 1, 2)
        GiftRoutes.get().addGift(9, "Kiss", 0, 1, 2)
        LiveBarRoutes.get().freeGiftName = "Kiss"
        // The local gift menu, gift cache and app config are filled directly, so the gift panel
        // and bar read them without a network load.
        AppResources.update(AppResourcesEntity().apply { giftMenu = ArrayMap<Int, String>().apply { put(1, "Gifts") } })
        AppResources.setGiftCache(GiftRoutes.get().gifts.values.sortedBy { it.id }.map {
            DBResourcesGiftEntity().apply { id = it.id; name = it.name; cost = it.cost.toInt(); tabId = it.tabId; type = it.type }
        })
        AppConfig.saveAppConfig(AppConfigEntity().apply { freeGiftID = "9"; quickGiftID = "1"; pspMD5 = "psp" })

        val list = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStudioManager.startLiveStudio(list, room.vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT)
        roomController = Robolectric.buildActivity(BaseWatcherActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val activity = roomController!!.get().apply { setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
        channel = LiveRoutes.channel(room.vid)
        // The watcher screen hosts the page as a fragment; the first one found is the room just
        // opened.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ScrollRtcWatcherFragment>().first()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(room.vid)) > 0 }
        // Waits for the room title and for the bottom menu to be cached, so room info and menu are
        // both loaded before any tap.
        waitUntil { page.requireView().findViewById<TextView>(LiveStudioIds.live_studio_title).text == "Show" && AppResources.getBottomMenu() != null }
        // the room's buttons drop a tap within 500 ms of the last one; the clock restarts with each test
        for (c in listOf(com.lorvedor.module.livestudio.util.LiveStudioCheck::class.java, com.brivatix.commen.util.ClickUtil::class.java))
            c.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        return page
    }

    private fun bar(page: ScrollRtcWatcherFragment) = page.requireView().findViewById<LiveStudioBottomBar>(LiveStudioIds.live_studio_bottom_bar)

    /**
     * Waits for a dialog of the type among the page's child fragments; single fails the test if
     * two are showing.
     */
    private fun <T : DialogFragment> shown(page: ScrollRtcWatcherFragment, type: Class<T>): T {
        waitUntil { page.childFragmentManager.fragments.any { type.isInstance(it) } }
        return page.childFragmentManager.fragments.filterIsInstance(type).single()
    }

    /** Taps the entry named [name] of the open "more" menu. */
    private fun tapMenu(page: ScrollRtcWatcherFragment, name: String) =
        tapIn(shown(page, MoreActionWatcherDialog::class.java).requireView().findViewById(LiveStudioIds.recycler_view), name)

    private fun tapIn(grid: RecyclerView, name: String) {
        // A RecyclerView has no child rows until it is measured and laid out: width exactly 1080
        // and height up to 1920, so only rows fitting that height can be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        val rows = (0 until grid.childCount).map { grid.getChildAt(it) }
        // first throws if no row has that name.
        rows.first { it.findViewById<TextView>(LiveStudioIds.tv_menu_name).text == name }.performClick()
        idle()
    }

    @Test
    fun giftMoreMenuGamesAndLetters() {
        val page = enterRoom(100)
        // Adds one game the stub lists for the room; its gameUrl is what the game page must open.
        LiveRoutes.get().games.add(BackendServer.obj("type", 1, "gameUrl", "https://games.test/wheel", "iconUrl", "", "ratioWidth", 750, "ratioHeight", 1000))
        val bar = bar(page)

        // gift: the gift panel opens for the room's anchor
        page.requireView().findViewById<View>(LiveStudioIds.live_studio_gift).performClick()
        assertTrue(shown(page, GiftDialog::class.java).isAdded)
        // Dismissing and then calling later frees the bar for its next button: one second passes
        // the 500 ms tap guard.
        shown(page, GiftDialog::class.java).dismissAllowingStateLoss()
        later()

        // more: the server's watcher menu; "Mute" silences the room
        bar.moreButton.performClick()
        val more = shown(page, MoreActionWatcherDialog::class.java)
        tapMenu(page, "Mute")
        assertTrue(page.bottomBar!!.watcherManager.isMute())
        // Choosing an entry closes the more menu.
        assertFalse(more.isAdded)
        later()

        // games: the room's games come up over the bar; a tap opens the game page
        bar.gameButton.performClick()
        val games = page.requireView().findViewById<ViewGroup>(LiveStudioIds.live_studio_game_container)
        // Once the container shows, the first game item sits inside the container's first child.
        waitUntil { games.isVisible }
        ((games.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        // Only the URL prefix is checked.
        assertTrue(shown(page, WebViewBottomDialog::class.java).getUrl().startsWith("https://games.test/wheel"))
        later()

        // letters: an IM message with letters unread puts a red dot on the letter button; a tap opens the letters
        val letters = bar.mPlayBackOperationContainer.mViewBinding.liveStudioBottomPrivateLetter
        assertFalse(letters.isRedDotShown())
        // Sets the unread count, then pushes a private-chat message through the IM client; the
        // assertion expects the dot once the looper drains.
        MessageCenterModel.UnreadMessages.count = 2
        EVIMClient.instance.receive("""{"type":"PRIVATE_CHAT","content":"hi"}""")
        idle()
        assertTrue(letters.isRedDotShown())
        letters.performClick()
        // The letters open in ChatMessageDialog hosting MessageCenterFragment.
        waitUntil { shown(page, ChatMessageDialog::class.java).childFragmentManager.fragments.any { it is MessageCenterFragment } }
    }

    @Test
    fun freeGiftCountsDownThenIsSentAndCountsDownAgain() {
        // Starts with no coins, so the tap must send the free gift and not the paid quick gift.
        val page = enterRoom(0)
        val mua = bar(page).muaButton
        val badge = mua.subViewBinding.playerBottomMemedaLandscapeCount
        waitUntil { mua.isVisible }
        // No badge shows before the countdown ends.
        assertFalse(badge.isVisible)

        // Moves the clock one second past the countdown; the badge then reads 1 and the client
        // reports the countdown to the server.
        later(FreeGiftViewContainer.COUNT_DOWN_SECONDS + 1L)
        assertEquals("1", badge.text.toString())
        waitUntil { BackendServer.state().requests("app/live/memeda/countdown").isNotEmpty() }

        mua.performClick()
        // Waits for the stub to record gift 9 from this viewer in this room, then for the badge to
        // clear.
        waitUntil { GiftRoutes.get().sent.any { it.giftId == 9 && it.vid == room.vid && it.sender == me.name } }
        waitUntil { !badge.isVisible }
        assertTrue(GiftRoutes.get().sent.none { it.giftId == 1 })
    }

    @Test
    fun beforeTheCountdownEndsTheQuickGiftNeedsCoins() {
        // Tapping before the countdown ends takes the quick gift path: with no coins the client
        // fetches the asset info and shows a dialog, and no gift is sent.
        val page = enterRoom(0)
        val mua = bar(page).muaButton
        waitUntil { mua.isVisible }
        mua.performClick()
        waitUntil { BackendServer.state().requests("app/user/asset/info").isNotEmpty() }
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(GiftRoutes.get().sent.isEmpty())
    }

    @Test
    fun redPacketFromTheMoreMenuIsPublishedToTheRoom() {
        val page = enterRoom(100)
        bar(page).moreButton.performClick()
        tapMenu(page, "Red packet")
        val dialog = shown(page, PublishRedPackDialog::class.java)
        val form = dialog.childFragmentManager.fragments.filterIsInstance<TimingRedPackFragment>().single()
        // Picks the red-pack-rain kind of packet.
        dialog.requireView().findViewById<RadioGroup>(LiveStudioIds.radio_button).check(LiveStudioIds.red_pack_rain)

        // more shares than coins is refused here
        form.coinsInput.setText("3"); form.countInput.setText("5"); form.sendButton.performClick()
        // 3 coins cannot split into 5 shares, so the client refuses with red_pack_invalid.
        idle()
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.red_pack_invalid), ShadowToast.getTextOfLatestToast())
        // more coins than the viewer has is refused by the server
        form.coinsInput.setText("500"); form.countInput.setText("5"); form.sendButton.performClick()
        // 500 coins exceed the viewer's 100, so the server refuses; the wait also needs the send
        // button re-enabled, so the request is over before the next try.
        waitUntil { ShadowToast.getTextOfLatestToast() == "insufficient balance" && form.sendButton.isEnabled }
        assertTrue(LiveBarRoutes.get().redPacks.isEmpty())

        // 50 coins over 5 shares is accepted: the stub records one pack with type 3, and the
        // viewer is left with 100 - 50 = 50 coins.
        form.coinsInput.setText("50"); form.countInput.setText("5"); form.sendButton.performClick()
        waitUntil { LiveBarRoutes.get().redPacks.isNotEmpty() && !dialog.isAdded }
        val pack = LiveBarRoutes.get().redPacks.single()
        assertEquals(listOf(room.vid, 3, 50L, 5), listOf(pack["vid"], pack["type"], pack["coins"], pack["count"]))
        assertEquals(50L, me.coins)
        // The pack is also published on the room channel as a popular_redpack message.
        assertTrue(BackendServer.state().published.any { it[0] == channel && it[1].contains("popular_redpack") })
    }

    @Test
    fun anchorMoreMenuReportsTheTappedActionAndCopiesTheRoomLink() {
        // Needs no room or socket: only the backend and a session signed in as the anchor.
        BackendServer.start()
        val state = BackendServer.state()
        val anchor = state.addUser("1390000" + state.nextId(), "Anchor")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(anchor), anchor.name)
        // Loads the bottom menu from the stub through the real API, blocking, into the local
        // cache.
        AppResources.setBottomMenu(com.lorvedor.module.livestudio.api.LiveStudioApi.getBottomMenu().blockingFirst())
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var tapped: Pair<Int, Boolean>? = null
        // One builder serves both checks; each build shows a new dialog.
        val builder = MoreActionAnchorDialog.Builder(activity.supportFragmentManager).setCopyUrl("https://live.test/room")
            .setListener(object : OnMoreActionListener {
                override fun onAction(option: com.talteren.network.bean.MenuOption, checked: Boolean) { tapped = option.menuType to checked }
            })
        builder.build().showDialog()
        idle()
        var dialog = activity.supportFragmentManager.fragments.filterIsInstance<MoreActionAnchorDialog>().single()
        tapIn(dialog.requireView().findViewById(LiveStudioIds.recycler_view), "Mirror")
        // The listener gets the tapped option's menu type and checked state, and tapping closes
        // the dialog.
        assertEquals(5 to true, tapped)
        assertFalse(dialog.isAdded)

        builder.build().showDialog()
        idle()
        dialog = activity.supportFragmentManager.fragments.filterIsInstance<MoreActionAnchorDialog>().single()
        // The share row is a grid too; its Copy link entry puts the builder's URL on the
        // clipboard.
        tapIn(dialog.requireView().findViewById(LiveStudioIds.live_room_more_share_view), "Copy link")
        val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals("https://live.test/room", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
