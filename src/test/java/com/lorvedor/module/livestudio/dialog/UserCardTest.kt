/*
 * Drives the live-room user card end to end in Robolectric against the stub backend and socket
 * servers. Each test builds a fresh WatchedRoomSeed and opens the room through openRoom, which
 * waits for the anchor name and the room's socket subscription. A card is then reached either by
 * tapping the head bar or by publishing a comment and tapping its author's name link. The card
 * helper finds whichever UserInfoDialog is showing, at any fragment depth, and the tests check the
 * card's texts and what its buttons send to the backend.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brivatix.commen.util.ClickUtil
import com.dorvilio.cycle.waitUntil
import com.lorvedor.module.livestudio.WatchedRoomSeed
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.obtavo.app_base.BaseApplication
import com.rockingzoo.R
import com.qz.video.activity_new.UserCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.CardRoutes
import stubserver.backend.GuardRoutes
import stubserver.backend.LiveRoutes
import stubserver.socket.SocketServer
import java.util.concurrent.ConcurrentHashMap

/** User card in the live room: opened from the head bar and from comment rows; follow, report, a manager's kick-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class UserCardTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            // Servers start once for the class; tests stay apart because each seed adds new users
            // and a new room.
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

    private fun openRoom(): BaseWatcherActivity {
        val room = seed.openRoom()
        // The head bar showing the anchor's name marks the room info as loaded; the subscriber
        // check makes sure comments pushed on the room channel will reach this client.
        waitUntil { room.findViewById<TextView>(LiveStudioIds.name_tv)?.text?.toString() == "Anchor" }
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }
        return room
    }


    /** The card (opened by whichever room part) once it shows [nickname]. */
    private fun card(room: BaseWatcherActivity, nickname: String): View {
        // Walks every fragment manager recursively, since a card may be hosted as a child of
        // another fragment; lastOrNull takes the most recently added card.
        fun cards(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { (if (it is UserInfoDialog) listOf(it) else emptyList()) + cards(it.childFragmentManager) }
        var view: View? = null
        // Polls until a card's view exists and its name matches, so view is non-null once the wait
        // returns.
        waitUntil {
            view = cards(room.supportFragmentManager).lastOrNull()?.view
            view?.findViewById<TextView>(R.id.user_name_tv)?.text?.toString() == nickname
        }
        return view!!
    }

    /** Taps [nickname] in the room's comment list, as on screen (the name is a link in the row). */
    private fun tapCommenter(room: BaseWatcherActivity, nickname: String) {
        val list = room.findViewById<LiveStudioCommentListView>(LiveStudioIds.list_view)
        // Collects, depth-first, each ClickableSpan whose covered text contains the nickname; a
        // row whose name link reads Fan matches the nickname Fan.
        fun links(v: View): List<Pair<TextView, ClickableSpan>> = when {
            v is TextView && v.text is Spanned -> (v.text as Spanned).let { t ->
                t.getSpans(0, t.length, ClickableSpan::class.java).filter { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).contains(nickname) }
                    .map { v to it }
            }
            v is ViewGroup -> (0 until v.childCount).flatMap { links(v.getChildAt(it)) }
            else -> emptyList()
        }
        waitUntil { links(list).isNotEmpty() }
        // Calls the span's onClick directly, as a tap on the link would, using the first match in
        // tree order.
        links(list).first().let { (view, link) -> link.onClick(view) }
    }

    /**
     * Pushes a whole-room barrage through the stub, so it arrives over the socket like any
     * viewer's comment.
     */
    private fun comment(by: BackendState.User, text: String) = LiveRoutes.publishCustom(BackendServer.state(), vid,
        listOf(mapOf("barrage" to mapOf("name" to by.name, "nickname" to by.nickname, "content" to text, "whole_room" to true))))

    @Test
    fun headBarOpensTheAnchorsCardToFollowAndReport() {
        val room = openRoom()
        room.findViewById<View>(LiveStudioIds.head_view).performClick()
        val card = card(room, "Anchor")
        assertEquals("ID:${anchor.name}", card.findViewById<TextView>(R.id.user_id_tv).text.toString())
        val follow = card.findViewById<TextView>(R.id.user_follow_status_tv)
        assertEquals(room.getString(R.string.follow_add), follow.text.toString())

        follow.performClick()
        waitUntil { follow.text.toString() == room.getString(R.string.followed) }
        // The stub records follows as follower>followee.
        assertTrue(BackendServer.state().follows.contains(me.name + ">" + anchor.name))
        // The follow request also carries the room's vid.
        assertEquals(vid, BackendServer.state().requests("social/follow").last().param("vid"))

        val action = card.findViewById<TextView>(R.id.player_action_btn)
        assertEquals(room.getString(R.string.report), action.text.toString())
        action.performClick()
        // The report is checked on the stub's report list, by reporter and reported user.
        waitUntil { CardRoutes.get().reports.any { it["by"] == me.name && it["name"] == anchor.name } }
    }

    /** The card's home-page link opens the user page through the app module. */
    @Test
    fun anchorsCardOpensTheAnchorsUserPage() {
        val room = openRoom()
        room.findViewById<View>(LiveStudioIds.head_view).performClick()
        card(room, "Anchor").findViewById<TextView>(R.id.home_page_tv).performClick()
        val page = shadowOf(room).nextStartedActivity
        // The home-page link starts UserCenterActivity with the anchor's name as extra_user_id.
        assertEquals(UserCenterActivity::class.java.name, page.component!!.className)
        assertEquals(anchor.name, page.getStringExtra("extra_user_id"))
    }

    @Test
    fun roomManagerKicksACommenterOutFromTheirCard() {
        val fan = BackendServer.state().addUser("1370000" + BackendServer.state().nextId(), "Fan")
        // Makes the viewer a manager of the anchor's room before the room opens, so the card shows
        // the manager menu.
        GuardRoutes.get().managers.computeIfAbsent(anchor.name) { ConcurrentHashMap() }[me.name] = 1
        val room = openRoom()
        comment(fan, "hi all")
        tapCommenter(room, "Fan")
        val card = card(room, "Fan")

        // a manager gets the manager menu on other users' cards (a plain viewer gets "report")
        val action = card.findViewById<TextView>(R.id.player_action_btn)
        assertEquals(room.getString(R.string.anchor_manager), action.text.toString())
        action.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Builds the first menu row from the adapter and clicks it; that row must lead to the
        // kick-out dialog.
        menu.listView.performItemClick(menu.listView.adapter.getView(0, null, menu.listView), 0, 0)
        waitUntil { ShadowDialog.getLatestDialog() is KickOutUserDialog }
        // the kick dialog drops taps within 500 ms of the last (by a clock Robolectric restarts per test)
        ClickUtil::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        ShadowDialog.getLatestDialog().findViewById<View>(LiveStudioIds.kick_this_live).performClick()

        waitUntil { LiveRoutes.get().kicked.containsKey(vid + ">" + fan.name) }
        // Checks that the last kickoutuser request named the fan and sent type 2.
        val kick = BackendServer.state().requests("kickoutuser").last()
        assertEquals(fan.name, kick.param("name"))
        assertEquals("2", kick.param("type"))
    }

    @Test
    fun ownCardOffersNoFollowNorActions() {
        val room = openRoom()
        comment(me, "my words")
        tapCommenter(room, "Viewer")
        val card = card(room, "Viewer")
        val follow = card.findViewById<TextView>(R.id.user_follow_status_tv)
        // On one's own card the follow button ends up disabled and the action button invisible.
        waitUntil { !follow.isEnabled }
        assertEquals(View.INVISIBLE, card.findViewById<View>(R.id.player_action_btn).visibility)
        // Counting follow requests around the click shows that the disabled button sends nothing.
        val before = BackendServer.state().requests("social/follow").size
        follow.performClick()
        assertEquals(before, BackendServer.state().requests("social/follow").size)
        assertFalse(BackendServer.state().follows.contains(me.name + ">" + me.name))
    }
}
