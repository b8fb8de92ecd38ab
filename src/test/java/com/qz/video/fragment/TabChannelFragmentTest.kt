/*
 * Robolectric tests for TabChannelFragment. Each test starts the stub backend, logs a user in and
 * seeds cooperations through ChannelRoutes. It then opens the home activity's live tab on the
 * channel page and reads the bound rows of its RecyclerView. The results are checked against the
 * views, the started intents and the requests the stub recorded. The helpers must run in order:
 * openChannelPage returns the list, then row lays it out before reading a position.
 */
package com.qz.video.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.waitUntil
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.fragment.version_new.openLivePage
import com.qz.video.activity_new.CooperationDetailListActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.home.CooperationEntity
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
import stubserver.backend.ChannelRoutes
import java.time.Duration

/**
 * The channel page, a page of the home's live tab (kind CHANNEL of the tab configuration), lists the server's
 * cooperations (title, "#number#" to call, two users) and opens one.
 */
@RunWith(RobolectricTestRunner::class)
class TabChannelFragmentTest {
    @Before
    fun start() {
        // The server must run before state() is read and a session is opened, so this call comes
        // first.
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000021", "Me")
        // Logs the app in as the seeded user, using a session that the stub server opened for that
        // user.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = me.nickname })
    }

    @After
    fun stop() = BackendServer.stop()

    /** Opens the home, its live tab, and there the channel page's tab. */
    private fun openChannelPage(): Pair<AppCompatActivity, RecyclerView> {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Opens the live tab's page labelled by this string and returns it typed as
        // TabChannelFragment.
        val page = openLivePage<TabChannelFragment>(home, "频道")
        // Advances the main looper by two seconds of virtual time, so the page's posted and
        // delayed work has run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return home to page.requireView().findViewById(R.id.recycler_view)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView binds rows only after measure and layout. A 20000-pixel-tall layout lets
        // every seeded row get a view holder, and the !! fails the test for a position that was
        // not laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsCooperationsAndOpensOne() {
        val state = BackendServer.state()
        val ann = state.addUser("13800000022", "Ann").name
        val bob = state.addUser("13800000023", "Bob").name
        // The title carries the number between '#' marks. The row is expected to show "Summer
        // studio" as the title and 12345678 in the call text. The returned id is compared with the
        // intent extra later.
        val first = ChannelRoutes.current.addCooperation(state, "Summer studio#12345678#", "Shows of the summer", ann, bob)
        // This cooperation has no number and no users, so the second row must hide its call area
        // and user photo.
        ChannelRoutes.current.addCooperation(state, "Night club", "Late shows")

        val (screen, list) = openChannelPage()
        // The list fills only after the stub answers, so the test polls until both cooperations
        // are in the adapter.
        waitUntil { list.adapter?.itemCount == 2 }
        val top = row(list, 0)
        assertEquals("Summer studio", top.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("点击拨打:12345678", top.findViewById<TextView>(R.id.call_phone_tv).text.toString())
        assertEquals("Ann", top.findViewById<TextView>(R.id.user_name_tv).text.toString())
        assertEquals("Bob", top.findViewById<TextView>(R.id.user_name_tv_1).text.toString())
        val plain = row(list, 1)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.call_phone_rl).visibility)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.my_user_photo).visibility)
        // The first page is requested from start 0.
        assertEquals("0", state.requests("cooperationlist").first().params["start"])

        top.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CooperationDetailListActivity::class.java.name, next.component!!.className)
        // The detail screen gets the id as a string and the whole entity, whose title still holds
        // the raw '#' marks.
        assertEquals(first.toString(), next.getStringExtra("extra_key_coid"))
        assertEquals("Summer studio#12345678#", (next.getSerializableExtra("extra_key_co_entity") as CooperationEntity).title)
    }

    @Test
    fun loadMoreAsksFromTheServersNextStartAndAppends() {
        val state = BackendServer.state()
        // Twenty-five cooperations are more than the first page shows: the wait below expects 20,
        // which leaves 5 for the next page.
        repeat(25) { ChannelRoutes.current.addCooperation(state, "Studio $it", "") }
        val (_, list) = openChannelPage()
        waitUntil { list.adapter?.itemCount == 20 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the refresh header settles first

        // Triggers a load-more on the refresh layout. The request must ask from start 20, the
        // count already shown, and appending its 5 rows gives 25.
        screenRefresh(list).autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { list.adapter?.itemCount == 25 }
        assertEquals("20", state.requests("cooperationlist").last().params["start"])
    }

    private fun screenRefresh(list: RecyclerView) =
        list.parent as com.scwang.smart.refresh.layout.api.RefreshLayout
}
