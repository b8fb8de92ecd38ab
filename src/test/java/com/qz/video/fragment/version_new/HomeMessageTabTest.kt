/*
 * Checks the home's message tab against the stub backend: chat sessions with unread counts, the
 * unread badge on the bottom bar, clearing all unread through a confirmation dialog, the friends
 * page, and the unread tip on the chats title. Chats and follows are seeded before the user logs
 * in and the home is built. Chat and friend pages are reached through MessageFragment's child
 * fragments and read as text rows.
 */
package com.qz.video.fragment.version_new

import com.dorvilio.cycle.waitUntil
import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.im.MyFriendFragment
import com.qz.video.im.fragment.MessageCenterFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer
import stubserver.backend.HomeRoutes

/** The message tab lists chat sessions with their unread counts (badged on the shell) and the friends. */
@RunWith(RobolectricTestRunner::class)
class HomeMessageTabTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Expects a ScrollView wrapping a LinearLayout of TextViews. Any other shape, or a null view,
     * gives an empty list, so waits keep polling until the page is built.
     */
    private fun rows(view: View?) = ((view as? ScrollView)?.getChildAt(0) as? LinearLayout)?.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }.orEmpty()

    @Test
    fun chatsUnreadBadgeIgnoreAllAndFriends() {
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        val star = state.addUser("13800000002", "Star")
        val fan = state.addUser("13800000003", "Fan")
        // The last argument is the unread count: the chat with 0 shows no suffix and the one with
        // 2 shows "(2)".
        HomeRoutes.get().addChat(me, fan, "see you", 0)
        HomeRoutes.get().addChat(me, star, "hello", 2)
        // The user and this anchor follow each other, while the third user is only followed by the
        // user. The friends page expecting only "Star" shows that friends need a follow both ways.
        state.follows.add(me.name + ">" + star.name)
        state.follows.add(star.name + ">" + me.name)
        state.follows.add(me.name + ">" + fan.name)
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()

        // The fifth child of the bottom bar opens the message tab.
        home.mBinding.llBottom.getChildAt(4).performClick()
        val page = { home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first() }
        val chats = { page().childFragmentManager.fragments.filterIsInstance<MessageCenterFragment>().firstOrNull()?.view }
        waitUntil { rows(chats()).size == 2 }
        assertEquals(listOf("Star: hello (2)", "Fan: see you"), rows(chats()))
        // The shell's badge shows the total unread, here 2 from the single unread chat.
        waitUntil { home.mBinding.ivTabMessageUnread.text.toString() == "2" }
        assertEquals(View.VISIBLE, home.mBinding.ivTabMessageUnread.visibility)

        // The clear button opens an AlertDialog, and clicking its positive button confirms.
        // Afterwards the badge turns INVISIBLE and the "(2)" suffix is gone from the row.
        page().mBinding.titleClear.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { home.mBinding.ivTabMessageUnread.visibility == View.INVISIBLE }
        assertEquals(listOf("Star: hello", "Fan: see you"), rows(chats()))

        // Page 1 of the view pager is the friends page.
        page().mBinding.viewPager.currentItem = 1
        val friends = { page().childFragmentManager.fragments.filterIsInstance<MyFriendFragment>().firstOrNull()?.view }
        waitUntil { rows(friends()).isNotEmpty() }
        assertEquals(listOf("Star"), rows(friends()))
        assertEquals(me.name, state.requests("social/list/friends")[0].user().name)

        // back on the chats the unread tip is still there, until the title is tapped
        page().mBinding.viewPager.currentItem = 0
        // The option icon becoming visible signals that the chats page is showing again, before
        // the tip is checked.
        waitUntil { page().mBinding.groupMessageOptionIcon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page().mBinding.msgInfoView.rtView.visibility)
        page().mBinding.titleMsg.performClick()
        assertEquals(View.GONE, page().mBinding.msgInfoView.rtView.visibility)
    }
}
