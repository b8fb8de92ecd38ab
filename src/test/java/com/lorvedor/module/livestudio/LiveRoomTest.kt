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
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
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

/** The live room opened from a list: E1 room + swipe, E2 comments, E3 head bar, E6 kick-out, E7 programmes, E9 room games, E11 PK score bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class LiveRoomTest {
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
        seed = WatchedRoomSeed()
        me = seed.me; anchor = seed.anchor; vid = seed.vid
    }

    private fun joins() = BackendServer.state().requests("app/video/join").filter { it.param("vid") == vid }

    /** A home list item opens the room the way FollowFragment does. */
    private fun openRoom(): BaseWatcherActivity {
        val room = seed.openRoom()
        waitUntil { joins().isNotEmpty() }
        return room
    }

    private fun page(room: BaseWatcherActivity): Fragment = room.supportFragmentManager.fragments.filterIsInstance<ScrollRtcWatcherFragment>().first()

    @Test
    fun openRoomFromListSwipeAndSendComment() {
        LiveRoutes.get().addRoom(BackendServer.get(), BackendServer.state().addUser("1370000", "Other"), "Morning show")
        val room = openRoom()
        waitUntil { room.pager.adapter!!.itemCount >= 2 }
        val title = room.findViewById<TextView>(LiveStudioIds.live_studio_title)
        waitUntil { title.text.toString() == "Evening show" }
        assertEquals(1, (page(room) as ScrollRtcWatcherFragment).player!!.isPlaying())
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }

        room.findViewById<View>(LiveStudioIds.live_studio_comment_entry).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = page(room).childFragmentManager.findFragmentByTag(CommendInputDialogFragment.TAG) as DialogFragment
        input.dialog!!.findViewById<EditText>(LiveStudioIds.et_comment).setText("hello room")
        input.dialog!!.findViewById<View>(LiveStudioIds.tv_send).performClick()

        val comments = room.findViewById<LiveStudioCommentListView>(LiveStudioIds.list_view)
        waitUntil { comments.getComments().isNotEmpty() }
        assertEquals(listOf("Viewer：hello room"), comments.getComments())
        assertEquals("hello room", BackendServer.state().requests("app/video/comment/send").last().param("content"))

        val before = BackendServer.state().requests("app/video/join").size
        room.pager.setCurrentItem(1, false)
        waitUntil { BackendServer.state().requests("app/video/join").size > before }
    }

    @Test
    fun headBarShowsAnchorFollowsAndJoinsFanClub() {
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
        val settle = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < settle) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        follow.performClick()
        waitUntil { follow.visibility == View.INVISIBLE && fans.visibility == View.VISIBLE }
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
    }

    @Test
    fun openingAGuardChargesTheViewerAndRefusesAShortBalance() {
        me.coins = 1500
        val room = openRoom()
        waitUntil { room.findViewById<TextView>(LiveStudioIds.name_tv).text.toString() == "Anchor" }
        room.findViewById<View>(LiveStudioIds.iv_guard_entrance).performClick()
        val head = page(room).childFragmentManager.fragments.first { it is LiveStudioWatcherHeadFragment }
        waitUntil { head.childFragmentManager.findFragmentByTag("AudienceFragment") != null }
        val sheet = head.childFragmentManager.findFragmentByTag("AudienceFragment") as AudienceFragment
        waitUntil { sheet.dialog?.findViewById<TextView>(LiveStudioIds.tv_guard_count)?.text?.isNotEmpty() == true }
        val open = sheet.dialog!!.findViewById<View>(LiveStudioIds.layout_open_guard_container)

        open.performClick() // the first level, 1000 coins
        waitUntil { LiveRoutes.get().guards[anchor.name]?.contains(me.name) == true }
        assertEquals(500L, me.coins)

        me.coins = 10 // a renewal with too few coins is refused and charges nothing
        open.performClick()
        waitUntil { BackendServer.state().requests("app/guardian/open").size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10L, me.coins)

        sheet.dialog!!.findViewById<View>(LiveStudioIds.iv_question_hint).performClick()
        val intro = shadowOf(room).nextStartedActivity
        assertEquals(GuardLevelIntroActivity::class.java.name, intro.component!!.className)
        val page = Robolectric.buildActivity(GuardLevelIntroActivity::class.java, intro).setup().get()
        val rows = page.findViewById<TextView>(com.rockingzoo.R.id.screens_page_text).parent as android.view.ViewGroup
        assertEquals(listOf("Lv.1", "Lv.2", "Lv.3"), (3 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun anchorAddsProgrammeAndViewersSeeItInTheRoom() {
        // the anchor's programme list, opened the way the prepare screen opens it
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(anchor), anchor.name)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ProgrammesDialog(false) {}.show()
        waitUntil { BackendServer.state().requests("app/video/programme/list/all").isNotEmpty() }
        val list = screen.supportFragmentManager.findFragmentByTag("ProgrammesDialog") as DialogFragment
        list.dialog!!.findViewById<View>(LiveStudioIds.tv_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val add = screen.supportFragmentManager.findFragmentByTag("AddProgramFragment") as DialogFragment
        add.dialog!!.findViewById<EditText>(LiveStudioIds.et_editor).setText("Singing")
        add.dialog!!.findViewById<View>(LiveStudioIds.btn_add).performClick()
        val rows = list.dialog!!.findViewById<RecyclerView>(LiveStudioIds.rv_programmes)
        waitUntil { rows.childCount == 1 }
        assertEquals("Singing", rows.getChildAt(0).findViewById<TextView>(LiveStudioIds.tv_program).text.toString())
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(LiveStudioIds.tv_audit).visibility)

        // once approved, a viewer sees it on the room's programme strip
        LiveRoutes.get().programmes[anchor.name]!!.forEach { it.audit = 2 }
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(me), me.name)
        val room = openRoom()
        val strip = room.findViewById<RecyclerView>(LiveStudioIds.rv_program)
        waitUntil { strip.childCount == 1 }
        assertEquals("Singing", strip.getChildAt(0).findViewById<TextView>(LiveStudioIds.tv_program).text.toString())
    }

    @Test
    fun anchorKicksViewerOutOfTheRoom() {
        val room = openRoom()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }

        // the anchor (this process plays both users: the session is the anchor's while they act)
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(anchor), anchor.name)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = KickOutUserDialog(screen, anchor.name, me.name, vid)
        dialog.show()
        dialog.findViewById<View>(LiveStudioIds.kick_this_live).performClick()
        val end = System.currentTimeMillis() + 30_000
        while (BackendServer.state().requests("kickoutuser").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(me), me.name)

        waitUntil { room.isFinishing }
        assertEquals("2", BackendServer.state().requests("kickoutuser")[0].param("type"))
        // kept out of this live
        Robolectric.buildActivity(BaseWatcherActivity::class.java, room.intent).setup()
        waitUntil { BackendServer.state().requests("app/video/join").size >= 2 }
        assertTrue(LiveRoutes.get().kicked.containsKey(vid + ">" + me.name))
    }

    @Test
    fun pkEventsShowTheScoreBar() {
        val room = openRoom()
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }
        waitUntil { room.findViewById<TextView>(LiveStudioIds.name_tv).text.toString() == "Anchor" }
        val bar = room.findViewById<View>(LiveStudioIds.live_studio_pk_progress)
        assertEquals(View.GONE, bar.visibility)

        // the backend's PK publishes to the room: the PK starts, then the scores change
        val state = BackendServer.state()
        LiveRoutes.publishCustom(state, vid, listOf(mapOf("pk_info" to mapOf("pkId" to "p1", "opposite" to "other"))))
        LiveRoutes.publishCustom(state, vid, listOf(mapOf("pk_score" to mapOf("pkId" to "p1", "scores" to mapOf(anchor.name to 30, "other" to 10)))))
        val left = bar.findViewById<TextView>(com.rockingzoo.R.id.tv_left)
        waitUntil { left.text.toString() == "我方30" }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("10对方", bar.findViewById<TextView>(com.rockingzoo.R.id.tv_right).text.toString())

        LiveRoutes.publishCustom(state, vid, listOf(mapOf("pk_end" to mapOf("pkId" to "p1"))))
        waitUntil { bar.visibility == View.GONE }
    }

    @Test
    fun roomGameOpensInAWebSheet() {
        LiveRoutes.get().games.clear()
        LiveRoutes.get().games.add(mapOf("type" to 1, "gameUrl" to "https://games.example/wheel", "iconUrl" to "", "ratioWidth" to 750, "ratioHeight" to 1000))
        val room = openRoom()
        val list = room.findViewById<RecyclerView>(LiveStudioIds.rv_recommend)
        waitUntil { list.childCount == 1 }
        assertEquals(vid, BackendServer.state().requests("app/live/game/list").last().param("vid"))

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page(room).childFragmentManager.findFragmentByTag("WebViewBottomDialog")
            as com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
        assertTrue(sheet.getUrl().startsWith("https://games.example/wheel?vid=$vid&sessionid="))
    }
}
