/*
 * Drives YZBShortVideoFragment against the stub BackendServer. start() seeds a logged-in viewer
 * and three clips, and the grid shows each clip's third argument as its praise count (Bob's 5).
 * Each test hosts the fragment, either in a bare FragmentActivity or through HomeTabActivity's
 * discovery tab, then polls until the adapter fills and reads rows through row(). The recommend
 * test also posts an EventShortVideo on the application-scope event bus and checks the grid's
 * praise text. It then checks the intent that a row tap sends to the player. The follow test
 * checks that the server's follow set filters the list.
 */
package com.dorvilio.video

import com.dorvilio.cycle.waitUntil
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.event.EventShortVideo
import com.dorvilio.video.fragment.YZBShortVideoFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.rockingzoo.R
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.app.YZBApplication
import com.qz.video.fragment.version_new.FindsFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SecondMenuType
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.MediaRoutes
import stubserver.backend.StartRoutes

/** The short-video grid (recommend feed), likes kept in sync, and opening the player list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShortVideoGridTest {
    @Before
    fun start() {
        // The server is started before each test and stopped in stop() after it.
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000041", "Viewer")
        // Binds the network client to this user's session, so the grid's requests are made as the
        // viewer.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        // Clips are added in the order c1, c2, c3, and both the grid rows and the player's list
        // are expected in that same order.
        MediaRoutes.current.addClip("c1", "Ann", 3)
        MediaRoutes.current.addClip("c2", "Bob", 5)
        MediaRoutes.current.addClip("c3", "Cid", 8)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Measures and lays the list out at 1080x4000 before each lookup. Without a layout,
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun RecyclerView.row(position: Int) =
        run { measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(position)!!.itemView }

    @Test
    fun recommendGridShowsClipsFollowsLikesAndOpensThePlayerAtTheTappedClip() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Type "2" makes the request go to clips/list/recommend. The follow test passes "1", which
        // goes to clips/list with type=1.
        val fragment = YZBShortVideoFragment.newInstance("2")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)

        waitUntil { grid.adapter?.itemCount == 3 }
        assertEquals("Bob", grid.row(1).findViewById<TextView>(R.id.name).text.toString())
        assertEquals("5", grid.row(1).findViewById<TextView>(R.id.praise).text.toString())
        val req = BackendServer.state().requests("clips/list/recommend").single()
        // The first page asks for start 0 and count 20.
        assertEquals(listOf("0", "20"), listOf(req.param("start"), req.param("count")))

        // a like made in the player reaches the grid
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventShortVideo::class.java.name, EventShortVideo(true, 6, "c2"), 0)
        // The event carries 6 for clip c2, so row 1 (Bob) moves from 5 to 6 without a reload.
        waitUntil { grid.row(1).findViewById<TextView>(R.id.praise).text.toString() == "6" }

        // Row 2 is c3, so the player intent should carry position 2 together with all three clips.
        grid.row(2).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.qz.video.mvp.qz.activity.YZBTikTokActivity", started.component!!.className)
        assertEquals(2, started.getIntExtra("position", -1))
        @Suppress("UNCHECKED_CAST")
        val list = started.getSerializableExtra("list") as ArrayList<ShortVideoListBean>
        assertEquals(listOf("c1", "c2", "c3"), list.map { it.clipsId })
    }

    @Test
    fun followGridListsOnlyTheClipsOfFollowedAuthors() {
        // start() keeps no reference to the viewer, so the user is found again by nickname.
        val me = BackendServer.state().users.values.single { it.nickname == "Viewer" }
        // Follows are stored as "follower>author" strings. Indices 0 and 2 are Ann and Cid, which
        // leaves Bob's clip out of the list.
        for (i in listOf(0, 2)) BackendServer.state().follows.add(me.name + ">" + MediaRoutes.current.clips[i]["name"])
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = YZBShortVideoFragment.newInstance("1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { grid.adapter?.itemCount == 2 }
        assertEquals(listOf("Ann", "Cid"), (0..1).map { grid.row(it).findViewById<TextView>(R.id.name).text.toString() })
        assertEquals("1", BackendServer.state().requests("clips/list").single().param("type"))
    }

    /**
     * Overrides the class-level application for this test only.
     */
    @Test
    @Config(application = YZBApplication::class)
    fun discoveryTabConfiguredWithShortVideosShowsTheGrid() {
        // the served home tab configuration lists the short videos among the discovery pages
        StartRoutes.get().discoveryTabs.add(StartRoutes.Tab("Videos", SecondMenuType.SHORT_VIDEO.type, false))
        val me = BackendServer.state().users.values.single { it.nickname == "Viewer" }
        // Logs the viewer in through AppLocalConfig as well, since the home screen is built after
        // this.
        AppLocalConfig.login(me.name, BackendServer.state().openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // In this setup, bottom-bar child 1 is the entry that shows FindsFragment.
        home.mBinding.llBottom.getChildAt(1).performClick()
        val discovery = home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().single()
        val pages = discovery.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.person_pager)
        waitUntil { pages.adapter?.itemCount == 2 }   // rank and videos (circles are for VIP users)
        // Page 1 is the videos tab added at the top of the test. The wait that follows lets its
        // fragment get a view before the grid is looked up.
        pages.currentItem = 1
        waitUntil { discovery.childFragmentManager.fragments.any { it is YZBShortVideoFragment && it.view != null } }
        val grid = discovery.childFragmentManager.fragments.filterIsInstance<YZBShortVideoFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { grid.adapter?.itemCount == 3 }
        assertEquals("Bob", grid.row(1).findViewById<TextView>(R.id.name).text.toString())
    }
}
