/*
 * Robolectric tests of YSNoticeActivity's live-notice list against the stub backend, logged in as
 * a fan. Notices are seeded through ScreensRoutes before the activity is built. Each test waits
 * for the adapter count, lays out the list so rows are bound, then taps and checks the requests
 * the backend recorded. The list is loaded 20 notices at a time, and loading more sends the next
 * start offset.
 */
package com.qz.video.fragment.youshou

import com.dorvilio.cycle.waitUntil
import android.os.Looper
import android.widget.TextView
import com.brivatix.ui.view.RefreshView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.activity.LiveNoticeDetailActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer
import stubserver.backend.ScreensRoutes
import java.time.Duration

/** The live-notice list: rows from the server, subscribe from a row, open a notice's detail. */
@RunWith(RobolectricTestRunner::class)
class YSNoticeActivityTest {
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000007", "Fan")
        // The fan is logged in before any activity is built, so subscriptions are made under this
        // session.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = me.nickname })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun listsNoticesSubscribesAndOpensOne() {
        val state = BackendServer.state()
        val host = state.addUser("13800000008", "Host").name
        // addNotice returns the notice id; the first one is kept for the subscribe and detail
        // checks.
        val first = ScreensRoutes.current.addNotice(state, host, "Morning show")
        ScreensRoutes.current.addNotice(state, host, "Night show")

        val activity = Robolectric.buildActivity(YSNoticeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notice_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Rows are bound only after layout; 1080x1920 fits both notices.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning show", row.findViewById<TextView>(R.id.notice_title).text.toString())
        assertEquals("Host", row.findViewById<TextView>(R.id.notice_nick_name).text.toString())

        // The row's button subscribes: one sub request with the notice id and subscribe "1", after
        // which the count on the row reads "1".
        row.findViewById<TextView>(R.id.notice_button).performClick()
        waitUntil { state.requests("app/live/notice/sub").isNotEmpty() }
        assertEquals(first, state.requests("app/live/notice/sub").single().params["noticeId"])
        assertEquals("1", state.requests("app/live/notice/sub").single().params["subscribe"])
        waitUntil { row.findViewById<TextView>(R.id.notice_subscribe_number).text.toString() == "1" }

        // Tapping the row itself opens LiveNoticeDetailActivity with the id under
        // extra_live_notice_id.
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LiveNoticeDetailActivity::class.java.name, next.component!!.className)
        assertEquals(first, next.getStringExtra("extra_live_notice_id"))
    }

    @Test
    fun loadMoreAppendsTheNextPage() {
        val state = BackendServer.state()
        val host = state.addUser("13800000009", "Host").name
        // 41 notices make two full pages of 20 with one left over; the test only reaches the
        // second page.
        repeat(41) { ScreensRoutes.current.addNotice(state, host, "Show $it") }
        val activity = Robolectric.buildActivity(YSNoticeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notice_list)
        waitUntil { list.adapter!!.itemCount == 20 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the refresh header settles first

        // autoLoadMore asks for the second page, so the last list request must start at "20" and
        // the list grows to 40.
        activity.findViewById<RefreshView>(R.id.notice_refresh_layout).autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { list.adapter!!.itemCount == 40 }
        assertEquals("20", state.requests("app/live/notice/list").last().params["start"])
    }
}
