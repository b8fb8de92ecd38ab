/*
 * Covers the live tab's hot page and quality replay page, which MainPageFragment builds from the
 * tab configuration in MainTabModel, as well as the teenager replay list. openHome logs in with a
 * chosen vip flag, builds the home and waits for the tab entry. pages then lists the fragments
 * under MainPageFragment, and laidOut forces a layout so holders exist. Each test polls pages for
 * its fragment, checks rows, the backend request log and the started intent. The vip flag alone
 * decides whether the quality page shows up.
 */
package com.qz.video.fragment.version_new

import com.dorvilio.cycle.waitUntil
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.flavor.activity.HomeTabActivity
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.model.MainTabModel
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import com.talteren.bridge.activity.TeenagerListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer
import stubserver.backend.HomeListRoutes
import stubserver.backend.LiveRoutes

/** The home "hot" page (featured four, rest, live rank) and the quality replays page, from the tab configuration. */
@RunWith(RobolectricTestRunner::class)
class HomeHotQualityTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /** Logs in, opens the home and its live page, whose HOT and QUALITY_VIDEO pages come from the backend's tab configuration. */
    private fun openHome(vip: Boolean): HomeTabActivity {
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        // isvip on the local user entity is the switch: the vip run finds
        // PlayBackQualityVideoListFragment and the non-vip run finds none.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; isvip = vip })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first().selectMainPage()
        // The pages are created from the activity-scoped tab entry, so before it arrives pages()
        // can return an empty list.
        waitUntil { ViewModelProvider(home)[MainTabModel::class.java].getMainTabEntry().value != null }
        return home
    }

    /**
     * Gives an empty list while MainPageFragment is not attached yet, so callers can poll it
     * inside waitUntil without null checks.
     */
    private fun pages(home: HomeTabActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()?.childFragmentManager?.fragments.orEmpty()

    /**
     * A 6000-pixel height lets outer and nested lists bind all their rows in one pass.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1080, 6000) }

    @Test
    fun hotPageFeaturesFourLivesListsTheRestAndOpensRoom() {
        val state = BackendServer.state()
        // Five living rooms, each with its own anchor, numbered 1 to 5 in both phone and title.
        val rooms = (1..5).map { LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("1390000000$it", "Anchor$it"), "Show $it") }
        val home = openHome(vip = false)

        lateinit var hot: HotVideoFragment
        waitUntil {
            // The outer list has two rows: one holds the nested featured list and the other the
            // room left over. With five rooms that is 4 featured plus "Show 5".
            pages(home).filterIsInstance<HotVideoFragment>().firstOrNull()?.let { hot = it; it.mBinding.recyclerView.adapter!!.itemCount == 2 } == true
        }
        val main = laidOut(hot.mBinding.recyclerView)
        // The nested featured list needs its own layout, because laying out the outer list does
        // not give the inner one holders here.
        val featured = laidOut(main.findViewById(R.id.rv_hot_feat))
        assertEquals(4, featured.adapter!!.itemCount)
        val last = main.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Show 5", last.findViewById<TextView>(R.id.tv_followed_title).text.toString())
        // The rank list fills on its own, and it must count all five rooms before the rank section
        // is checked as visible.
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_hot_rank).adapter!!.itemCount == 5 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_hot_rank).visibility)
        // The hot-list request must carry the logged-in user's nickname.
        assertEquals("Me", state.requests("app/home/hot/list")[0].user().nickname)

        featured.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(rooms[0].vid, started.getStringExtra(LiveStudioManager.EXTRA_VID))
        // The hot page opens rooms as LIVE, while the quality test below expects PLAYBACK for a
        // replay.
        assertEquals(ScrollableLiveStudioAdapter.StudioType.LIVE, started.getSerializableExtra(LiveStudioManager.EXTRA_STUDIO_TYPE))
    }

    @Test
    fun qualityPageShowsQualityReplaysToVipAndPlaysOne() {
        val state = BackendServer.state()
        val anchor = state.addUser("13900000001", "Anchor")
        // The last flag marks a replay as quality. Two of the three are flagged, so the list
        // expects two rows in the order they were added.
        HomeListRoutes.get().addReplay(anchor, "r1", "Best of May", 0, true)
        HomeListRoutes.get().addReplay(anchor, "r2", "Ordinary", 0, false)
        HomeListRoutes.get().addReplay(anchor, "r3", "Best of June", 0, true)
        val home = openHome(vip = true)

        lateinit var list: RecyclerView
        waitUntil {
            pages(home).filterIsInstance<PlayBackQualityVideoListFragment>().firstOrNull()
                ?.let { list = it.mBinding.recyclerView; list.adapter!!.itemCount == 2 } == true
        }
        laidOut(list)
        val titles = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_followed_title).text.toString() }
        assertEquals(listOf("Best of May", "Best of June"), titles)

        // Position 1 is the second quality replay, so the vid extra must be its id "r3".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals("r3", started.getStringExtra(LiveStudioManager.EXTRA_VID))
        assertEquals(ScrollableLiveStudioAdapter.StudioType.PLAYBACK, started.getSerializableExtra(LiveStudioManager.EXTRA_STUDIO_TYPE))
    }

    /** Teenager mode's home lists only the selected (quality) replays. */
    @Test
    fun teenagerHomeListsTheQualityReplays() {
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val anchor = state.addUser("13900000001", "Anchor")
        HomeListRoutes.get().addReplay(anchor, "r1", "Best of May", 0, true)
        HomeListRoutes.get().addReplay(anchor, "r2", "Ordinary", 0, false)
        // The teenager screen hosts the replay fragment in its own fragment manager, not under the
        // home's pages.
        val teen = Robolectric.buildActivity(TeenagerListActivity::class.java).setup().get()
        lateinit var list: RecyclerView
        waitUntil {
            teen.supportFragmentManager.fragments.filterIsInstance<PlayBackQualityVideoListFragment>().firstOrNull()
                ?.let { list = it.mBinding.recyclerView; list.adapter!!.itemCount == 1 } == true
        }
        laidOut(list)
        assertEquals("Best of May", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_followed_title).text.toString())
    }

    @Test
    fun qualityPageIsLeftOutForNonVip() {
        val home = openHome(vip = false)
        // Waiting for the hot page first ensures the page list is filled before its absence of a
        // quality page is judged.
        waitUntil { pages(home).any { it is HotVideoFragment } }
        // distinct() of the type check equals [false] only when the list is non-empty and no page
        // is a quality page; a present quality page would add true.
        assertEquals(listOf(false), pages(home).map { it is PlayBackQualityVideoListFragment }.distinct())
    }
}
