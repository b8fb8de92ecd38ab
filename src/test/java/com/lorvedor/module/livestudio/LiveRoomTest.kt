/*
 * Tests the watcher live room end to end against the stub BackendServer and SocketServer. Both are
 * started once for the class, so their state and request logs build up across tests. Each test
 * draws a viewer, an anchor and a vid from a new WatchedRoomSeed. Where a request type repeats
 * across tests, the test counts from a value taken just before or filters by vid. openRoom() opens
 * the room and waits until the join request for this vid reaches the server. When the anchor has
 * to act, a test rebinds EVBaseNetworkClient to the anchor's session and then back to the
 * viewer's, since this process plays both users. Results are checked through the views and through
 * server state such as coins, follows, fans, guards, kicks and published socket messages.
 */
package com.lorvedor.module.livestudio

import com.dorvilio.cycle.waitUntil
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.dialog.KickOutUserDialog
import com.lorvedor.module.livestudio.dialog.ProgrammesDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceGuardFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioWatcherHeadFragment
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.ScrollRtcWatcherFragment
import com.qz.video.activity.GuardLevelIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.LiveRoutes
import stubserver.socket.SocketServer

/** The live room opened from a list: room + swipe, comments, head bar, kick-out, programmes (and the anchor's strip), room games and corner banner, PK score bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class LiveRoomTest {
    /**
     * Starting once per class means earlier tests' requests stay in the logs that these tests
     * read.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            BackendServer.start()
            SocketServer.start()
        }
    }

    private lateinit var seed: WatchedRoomSeed
    private lateinit var me: BackendState.User
    private lateinit var anchor: BackendState.User
    private lateinit var vid: String

    @Before
    fun seed() {
        // A new seed for every test. joins() filters by its vid, so joins from other tests' rooms
        // are not counted.
        seed = WatchedRoomSeed()
        me = seed.me; anchor = seed.anchor; vid = seed.vid
    }

    private fun joins() = BackendServer.state().requests("app/video/join").filter { it.param("vid") == vid }

    /** A home list item opens the room the way FollowFragment does. */
    private fun openRoom(): BaseWatcherActivity {
        // Returns before the room has joined. The wait below holds until the server has logged the
        // join for this vid.
        val room = seed.openRoom()
        waitUntil { joins().isNotEmpty() }
        return room
    }

    /**
     * Takes the first ScrollRtcWatcherFragment. Dialogs and views that belong to the room page are
     * looked up through its child fragment manager.
     */
    private fun page(room: BaseWatcherActivity): Fragment = room.supportFragmentManager.fragments.filterIsInstance<ScrollRtcWatcherFragment>().first()

    @Test
    fun openRoomFromListSwipeAndSendComment() {
        // A second room gives the pager something to swipe to. The seed's own room is expected to
        // be titled "Evening show".
        LiveRoutes.get().addRoom(BackendServer.get(), BackendServer.state().addUser("1370000", "Other"), "Morning show")
        val room = openRoom()
        waitUntil { room.pager.adapter!!.itemCount >= 2 }
        val title = room.findViewById<TextView>(LiveStudioIds.live_studio_title)
        waitUntil { title.text.toString() == "Evening show" }
        // The player reports playing as the int 1.
        assertEquals(1, (page(room) as ScrollRtcWatcherFragment).player!!.isPlaying())
        // Waits until the room's socket channel has a subscriber before the comment is sent.
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }

        room.findViewById<View>(LiveStudioIds.live_studio_comment_entry).performClick()
        // Idles the main looper so the input dialog fragment is added before it is looked up by
        // TAG.
        shadowOf(Looper.getMainLooper()).idle()
        val input = page(room).childFragmentManager.findFragmentByTag(CommendInputDialogFragment.TAG) as DialogFragment
        input.dialog!!.findViewById<EditText>(LiveStudioIds.et_comment).setText("hello room")
        input.dialog!!.findViewById<View>(LiveStudioIds.tv_send).performClick()

        val comments = room.findViewById<LiveStudioCommentListView>(LiveStudioIds.list_view)
        waitUntil { comments.getComments().isNotEmpty() }
        // The list shows the sender's nickname, a full-width colon, then the text.
        assertEquals(listOf("Viewer：hello room"), comments.getComments())
        assertEquals("hello room", BackendServer.state().requests("app/video/comment/send").last().param("content"))

        // Takes the join count before the swipe. Moving to page 1 must join the other room, which
        // adds a join request.
        val before = BackendServer.state().requests("app/video/join").size
        room.pager.setCurrentItem(1, false)
        waitUntil { BackendServer.state().requests("app/video/join").size > before }
    }

    @Test
    fun headBarShowsAnchorFollowsAndJoinsFanClub() {
        // Starts the viewer with 50 coins. Opening the fan club below leaves 40, so joining costs
        // 10.
        me.coins = 50
        val room = openRoom()
        val name = room.findViewById<TextView>(LiveStudioIds.name_tv)
        waitUntil { name.text.toString() == "Anchor" }
        assertEquals(anchor.name, room.findViewById<TextView>(LiveStudioIds.info_tv).text.toString())
        val follow = room.findViewById<View>(LiveStudioIds.iv_follow)
        val fans = room.findViewById<View>(LiveStudioIds.iv_fans_group_entrance)
        assertEquals(View.VISIBLE, follow.visibility)
        // the head bar's first follow state comes with the anchor's user info: let it arrive before the click
        waitUntil { BackendServer.state().requests("app/user/simple/userInfo").isNotEmpty() }
        // Idles the main looper with real sleeps for 1500 ms, so replies arriving on other threads
        // can settle the follow state.
        val settle = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < settle) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        follow.performClick()
        // A successful follow hides the follow button (INVISIBLE, so it keeps its space) and shows
        // the fan-club entrance.
        waitUntil { follow.visibility == View.INVISIBLE && fans.visibility == View.VISIBLE }
        // The server records the follow as "viewer>anchor".
        assertTrue(BackendServer.state().follows.contains(me.name + ">" + anchor.name))

        fans.performClick()
        val head = page(room).childFragmentManager.fragments.first { it is LiveStudioWatcherHeadFragment }
        waitUntil { head.childFragmentManager.findFragmentByTag("AudienceFragment") != null }
        val sheet = head.childFragmentManager.findFragmentByTag("AudienceFragment") as AudienceFragment
        val groupName = { sheet.dialog?.findViewById<TextView>(LiveStudioIds.tv_fans_group_name)?.text?.toString() }
        waitUntil { groupName() == "Fans of ${anchor.name}" }

        sheet.dialog!!.findViewById<View>(LiveStudioIds.btn_open_fans).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(40L, me.coins)
        assertTrue(LiveRoutes.get().fans.containsKey(me.name + ">" + anchor.name))
        assertEquals(vid, BackendServer.state().requests("app/fans/group/join").single().param("vid"))
        // the room hears of the new member: the corner banner's fan-club page names them
        val corner = page(room).requireView().findViewById<com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent>(LiveStudioIds.live_studio_live_corner_view)
        val joined = corner.getFansView().findViewById<TextView>(com.lorvedor.sdk.viewlibrary.R.id.page_text)
        // The fans page of the corner banner names the new member from the room's message.
        waitUntil { joined.text.toString() == "${me.nickname}加入了粉丝团" }
    }

    @Test
    fun openingAGuardChargesTheViewerAndRefusesAShortBalance() {
        // With 1500 coins, the first guard level at 1000 leaves 500.
        me.coins = 1500
        // Another user guards the anchor first, so the sheet's count reads "1 guards >". nextId()
        // keeps the phone number unique in the shared state.
        LiveRoutes.get().openGuard(BackendServer.state().addUser("1350000" + BackendServer.state().nextId(), "Guard").name, anchor.name, 2)
        val room = openRoom()
        waitUntil { room.findViewById<TextView>(LiveStudioIds.name_tv).text.toString() == "Anchor" }
        room.findViewById<View>(LiveStudioIds.iv_guard_entrance).performClick()
        val head = page(room).childFragmentManager.fragments.first { it is LiveStudioWatcherHeadFragment }
        waitUntil { head.childFragmentManager.findFragmentByTag("AudienceFragment") != null }
        val sheet = head.childFragmentManager.findFragmentByTag("AudienceFragment") as AudienceFragment
        // the anchor's guard count, then the options (the member list may set the count first)
        waitUntil { sheet.dialog?.findViewById<TextView>(LiveStudioIds.tv_guard_count)?.text?.toString() == "1 guards >" }
        val options = sheet.childFragmentManager.fragments.first { it is AudienceGuardFragment }.requireView()
        waitUntil { (options.findViewById<RecyclerView>(LiveStudioIds.option_recycler).adapter?.itemCount ?: 0) > 0 }
        val open = sheet.dialog!!.findViewById<View>(LiveStudioIds.layout_open_guard_container)

        open.performClick() // the first level, 1000 coins
        waitUntil { LiveRoutes.get().guards[anchor.name]?.contains(me.name) == true }
        assertEquals(500L, me.coins)

        me.coins = 10 // a renewal with too few coins is refused and charges nothing
        open.performClick()
        // The second open request still reaches the server. After idling, the balance is still 10,
        // so nothing was charged.
        waitUntil { BackendServer.state().requests("app/guardian/open").size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10L, me.coins)

        sheet.dialog!!.findViewById<View>(LiveStudioIds.iv_question_hint).performClick()
        val intro = shadowOf(room).nextStartedActivity
        assertEquals(GuardLevelIntroActivity::class.java.name, intro.component!!.className)
        val page = Robolectric.buildActivity(GuardLevelIntroActivity::class.java, intro).setup().get()
        val rows = page.findViewById<TextView>(com.rockingzoo.R.id.screens_page_text).parent as android.view.ViewGroup
        // The intro page's level rows start at child 3 of the text's parent, one row for each of
        // Lv.1 to Lv.3.
        assertEquals(listOf("Lv.1", "Lv.2", "Lv.3"), (3 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun anchorAddsProgrammeAndViewersSeeItInTheRoom() {
        // the anchor's programme list, opened the way the prepare screen opens it
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(anchor), anchor.name)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lists = BackendServer.state().requests("app/video/programme/list/all").size
        // The dialog is shown without an activity argument, and the test finds it under screen's
        // fragment manager by the tag "ProgrammesDialog".
        ProgrammesDialog(false) {}.show()
        // Waits for the list request this dialog makes, counted from the size taken just before.
        waitUntil { BackendServer.state().requests("app/video/programme/list/all").size > lists }
        val list = screen.supportFragmentManager.findFragmentByTag("ProgrammesDialog") as DialogFragment
        list.dialog!!.findViewById<View>(LiveStudioIds.tv_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping tv_add opens the add form under the same activity, tagged "AddProgramFragment".
        val add = screen.supportFragmentManager.findFragmentByTag("AddProgramFragment") as DialogFragment
        add.dialog!!.findViewById<EditText>(LiveStudioIds.et_editor).setText("Singing")
        add.dialog!!.findViewById<View>(LiveStudioIds.btn_add).performClick()
        val rows = list.dialog!!.findViewById<RecyclerView>(LiveStudioIds.rv_programmes)
        // The new programme appears as the single row of the anchor's list.
        waitUntil { rows.childCount == 1 }
        assertEquals("Singing", rows.getChildAt(0).findViewById<TextView>(LiveStudioIds.tv_program).text.toString())

        // the server's review approves it, and a viewer sees it on the room's programme strip
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(me), me.name)
        val room = openRoom()
        val strip = room.findViewById<RecyclerView>(LiveStudioIds.rv_program)
        // The viewer's room strip shows the approved programme as its single row.
        waitUntil { strip.childCount == 1 }
        assertEquals("Singing", strip.getChildAt(0).findViewById<TextView>(LiveStudioIds.tv_program).text.toString())
    }

    @Test
    fun anchorEditsProgrammesFromTheLiveScreen() {
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(anchor), anchor.name)
        val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), StreamerActivity::class.java)
            .putExtra("extra_streamer_params", StreamerParams(vid, "p", "play", "push", 0))
        val lists = BackendServer.state().requests("app/video/programme/list/all").size
        val adds = BackendServer.state().requests("app/video/programme/add").size
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        val edit = streamer.findViewById<View>(LiveStudioIds.tv_edit)
        waitUntil { BackendServer.state().requests("app/video/programme/list/all").size > lists }
        // The edit entry is checked only after the streamer has fetched its programme list.
        assertEquals(View.VISIBLE, edit.visibility)

        // the strip's editor: pick a title, add it, close
        edit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = streamer.supportFragmentManager.findFragmentByTag("LiveEditProgramFragment") as DialogFragment
        editor.dialog!!.findViewById<View>(LiveStudioIds.tv_editor).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val add = streamer.supportFragmentManager.findFragmentByTag("AddProgramFragment") as DialogFragment
        add.dialog!!.findViewById<EditText>(LiveStudioIds.et_editor).setText("Dancing")
        add.dialog!!.findViewById<View>(LiveStudioIds.btn_add).performClick()
        // The add form hands its title back, and the editor's tv_editor shows it.
        waitUntil { editor.dialog!!.findViewById<TextView>(LiveStudioIds.tv_editor).text.toString() == "Dancing" }
        editor.dialog!!.findViewById<View>(LiveStudioIds.btn_add).performClick()
        waitUntil { BackendServer.state().requests("app/video/programme/add").size > adds }
        // btn_add is enabled again after the add request, and only then is the editor confirmed.
        waitUntil { editor.dialog!!.findViewById<View>(LiveStudioIds.btn_add).isEnabled }
        editor.dialog!!.findViewById<View>(LiveStudioIds.tv_confirm).performClick()

        // approved by the server's review, it shows on the anchor's strip
        val strip = streamer.findViewById<RecyclerView>(LiveStudioIds.rv_program)
        waitUntil { strip.childCount == 1 }
        assertEquals("Dancing", strip.getChildAt(0).findViewById<TextView>(LiveStudioIds.tv_program).text.toString())
        // The title is sent in the "programme" parameter.
        assertEquals("Dancing", BackendServer.state().requests("app/video/programme/add").last().param("programme"))
    }

    @Test
    fun anchorKicksViewerOutOfTheRoom() {
        val room = openRoom()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }

        // the anchor (this process plays both users: the session is the anchor's while they act)
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(anchor), anchor.name)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The anchor kicks the viewer (me) out of this vid, with screen hosting the dialog.
        val dialog = KickOutUserDialog(screen, anchor.name, me.name, vid)
        dialog.show()
        dialog.findViewById<View>(LiveStudioIds.kick_this_live).performClick()
        // Polls the server log with plain sleeps, for up to 30 000 ms, without idling the main
        // looper. Only after the kick request is logged is the viewer's session bound again, so
        // the kick goes out as the anchor.
        val end = System.currentTimeMillis() + 30_000
        while (BackendServer.state().requests("kickoutuser").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(me), me.name)

        waitUntil { room.isFinishing }
        // The kick_this_live option sends type "2".
        assertEquals("2", BackendServer.state().requests("kickoutuser")[0].param("type"))
        // kept out of this live
        Robolectric.buildActivity(BaseWatcherActivity::class.java, room.intent).setup()
        // Reopening with the room's own intent makes a second join. The server then records the
        // kick under "vid>viewer".
        waitUntil { joins().size >= 2 }
        assertTrue(LiveRoutes.get().kicked.containsKey(vid + ">" + me.name))
    }

    @Test
    fun pkEventsShowTheScoreBar() {
        val room = openRoom()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }
        waitUntil { room.findViewById<TextView>(LiveStudioIds.name_tv).text.toString() == "Anchor" }
        val bar = room.findViewById<View>(LiveStudioIds.live_studio_pk_progress)
        // The PK bar stays hidden until a PK starts.
        assertEquals(View.GONE, bar.visibility)

        // the backend's PK publishes to the room: the PK starts, then the scores change
        val state = BackendServer.state()
        // pk_info starts PK "p1" against "other". The scores that follow are keyed by user name,
        // and the anchor's score goes to the left text and the opponent's to the right.
        LiveRoutes.publishCustom(state, vid, listOf(mapOf("pk_info" to mapOf("pkId" to "p1", "opposite" to "other"))))
        LiveRoutes.publishCustom(state, vid, listOf(mapOf("pk_score" to mapOf("pkId" to "p1", "scores" to mapOf(anchor.name to 30, "other" to 10)))))
        val left = bar.findViewById<TextView>(com.rockingzoo.R.id.tv_left)
        waitUntil { left.text.toString() == "我方30" }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("10对方", bar.findViewById<TextView>(com.rockingzoo.R.id.tv_right).text.toString())

        // pk_end with the same pkId hides the bar again.
        LiveRoutes.publishCustom(state, vid, listOf(mapOf("pk_end" to mapOf("pkId" to "p1"))))
        waitUntil { bar.visibility == View.GONE }
    }

    @Test
    fun cornerBannerShowsTheWeekRankAndRoomEvents() {
        val state = BackendServer.state()
        val ranks = stubserver.backend.RankRoutes.get()
        // Week contributions of 500, 350, 300 (the viewer's, below) and 120 rank the viewer third.
        // 500−300, 350−300 and 300−120 give the 200, 50 and 180 checked below.
        mapOf("Top" to 500L, "Mid" to 350L, "Low" to 120L).forEach { (nick, coins) ->
            ranks.contribute("WEEK", anchor.name, state.addUser("1360000" + state.nextId(), nick).name, coins)
        }
        ranks.contribute("WEEK", anchor.name, me.name, 300L)
        val room = openRoom()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }
        val corner = page(room).requireView().findViewById<com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent>(LiveStudioIds.live_studio_live_corner_view)
        // The corner banner is visible as soon as the room has opened.
        assertEquals(View.VISIBLE, corner.visibility)

        // the week rank page: third, 200 behind the first, 50 behind the one before, 180 ahead of the next
        val week = corner.getWeekRankContainer().dataBinding
        waitUntil { week.currentNumber.text.toString() == "3" }
        assertEquals(listOf("200", "50", "180"), listOf(week.fromFirst, week.fromPrevious, week.toNext).map { it.text.toString() })
        val pager = corner.findViewById<androidx.viewpager.widget.ViewPager>(LiveStudioIds.view_pager)
        // The corner pager holds six pages.
        assertEquals(6, pager.adapter!!.count)
        // the pager's timer turns every page in turn, the new one too
        (0 until 6).forEach { pager.currentItem = it; shadowOf(Looper.getMainLooper()).idle() }
        // Once the pages have been turned, the latest contributor-list request asks for the WEEK
        // rank.
        assertEquals("WEEK", state.requests("app/contributor/list").last().param("type"))

        // the room's lucky-gift award
        LiveRoutes.publishCustom(state, vid, listOf(mapOf("giftaward" to mapOf("name" to "Lucky star", "percentage" to 40))))
        // The award's percentage 40 is shown as "40%", next to the award's name.
        val lucky = corner.getLuckyGiftView().dataBinding
        waitUntil { lucky.tvFigureHotDegree.text.toString() == "40%" }
        assertEquals("Lucky star", lucky.tvFigureHotName.text.toString())
    }

    @Test
    fun roomGameOpensInAWebSheet() {
        // The game list lives in the shared LiveRoutes, so it is cleared to leave exactly one
        // game.
        LiveRoutes.get().games.clear()
        LiveRoutes.get().games.add(mapOf("type" to 1, "gameUrl" to "https://games.example/wheel", "iconUrl" to "", "ratioWidth" to 750, "ratioHeight" to 1000))
        val room = openRoom()
        val list = room.findViewById<RecyclerView>(LiveStudioIds.rv_recommend)
        waitUntil { list.childCount == 1 }
        // The room asks for its game list with its own vid.
        assertEquals(vid, BackendServer.state().requests("app/live/game/list").last().param("vid"))

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page(room).childFragmentManager.findFragmentByTag("WebViewBottomDialog")
            as com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
        // The sheet opens the game's URL with vid and then sessionid added as query parameters.
        assertTrue(sheet.getUrl().startsWith("https://games.example/wheel?vid=$vid&sessionid="))
    }
}
