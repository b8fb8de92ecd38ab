/*
 * Tests the notice page of the live tab, opened through openLivePage by its tab title. Its list
 * starts with a header row followed by the server's notices. Each test logs one user in before any
 * screen is built. The tests then cover subscribing, deleting one's own notice through a
 * CustomCenterDialog, the empty hint, and a reload triggered by an EventBus post. Activity
 * controllers are kept so @After can tear them down before the backend stops.
 */
package com.qz.video.fragment.version_new

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.dialog.CustomCenterDialog
import com.dorvilio.cycle.waitUntil
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.bean.eventbus.EventBusMessage
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.backend.BackendServer
import stubserver.backend.ScreensRoutes

/**
 * The live-notice page, a page of the home's live tab (kind NOTICE of the tab configuration): header then the
 * server's notices; subscribe, long-press delete of one's own, reload on events.
 */
@RunWith(RobolectricTestRunner::class)
class MainNoticeFragmentTest {
    private lateinit var me: String
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<out AppCompatActivity>>()

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000041", "Me")
        me = user.name
        AppLocalConfig.login(me, state.openSession(user), UserInfoEntity().apply { name = me; nickname = "Me" })
    }

    @After
    fun stop() {
        // Screens are torn down before the backend stops.
        screens.forEach { it.pause().stop().destroy() }
        BackendServer.stop()
    }

    /** Opens the home, its live tab, and there the notice page's tab. */
    private fun openNoticePage(): Pair<AppCompatActivity, RecyclerView> {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().also { screens.add(it) }.get()
        // The tab is found by its exact title text, as shown by the indicator.
        return home to openLivePage<MainNoticeFragment>(home, "预告").requireView().findViewById(R.id.recycler_view)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // The list is laid out again on every call at a large height, because its contents change
        // between calls and each row needs a fresh holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsNoticesSubscribesAndDeletesOwn() {
        val state = BackendServer.state()
        val host = state.addUser("13800000042", "Host").name
        // addNotice returns the notice id, which is later compared with the noticeId parameter of
        // the subscribe and delete requests.
        val theirs = ScreensRoutes.current.addNotice(state, host, "Morning show")
        val mine = ScreensRoutes.current.addNotice(state, me, "My show")

        val (screen, list) = openNoticePage()
        // Three items are expected: the header at position 0 and the two notices after it.
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.tv_notice_empty).visibility)
        assertEquals("Morning show", row(list, 1).findViewById<TextView>(R.id.notice_title).text.toString())
        assertEquals("Host", row(list, 1).findViewById<TextView>(R.id.notice_nick_name).text.toString())

        row(list, 1).findViewById<View>(R.id.notice_button).performClick()
        // The subscribe count becomes "1" after the click.
        waitUntil { row(list, 1).findViewById<TextView>(R.id.notice_subscribe_number).text.toString() == "1" }
        // single() also checks that exactly one subscribe request was made.
        assertEquals(theirs, state.requests("app/live/notice/sub").single().params["noticeId"])

        // Position 2 holds the user's own notice, the second one added. Long-pressing it opens the
        // delete confirmation.
        row(list, 2).performLongClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is CustomCenterDialog } }
        val confirm = screen.supportFragmentManager.fragments.first { it is CustomCenterDialog } as CustomCenterDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the header and one notice remain.
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(mine, state.requests("app/live/notice/del").single().params["noticeId"])
    }

    @Test
    fun emptyListShowsTheHintAndANewNoticeEventReloads() {
        val state = BackendServer.state()
        val (_, list) = openNoticePage()
        // With no notices, only the header row exists, and it shows the empty hint.
        waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.tv_notice_empty).visibility)
        // someone else's notice has no delete on long press
        ScreensRoutes.current.addNotice(state, state.addUser("13800000043", "Other").name, "Evening show")
        // Posting this event makes the page fetch the list again. The list request count of 2
        // below is the first load plus this reload.
        EventBus.getDefault().post(EventBusMessage(35))
        waitUntil { list.adapter?.itemCount == 2 }
        // performLongClick returns false when nothing handled the long press, so another user's
        // notice offers no delete.
        assertEquals(false, row(list, 1).performLongClick())
        assertEquals(2, state.requests("app/live/notice/list").size)
    }
}
