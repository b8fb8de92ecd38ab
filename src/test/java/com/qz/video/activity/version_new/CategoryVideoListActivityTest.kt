/*
 * Walks from the home shell's recommend page to the topic video grid under Robolectric against the
 * stub backend. The test seeds three topics, one replay in each of two topics, one banner and a
 * live room, then logs a user in. It opens the main page and waits for the recommend view model to
 * hold the topics and banners. A pull to refresh puts the topic row into the feed, and clicking a
 * chip opens the grid on that topic. The grid's list, cover image, request and one-minute reload
 * are then checked.
 */
package com.qz.video.activity.version_new

import com.dorvilio.cycle.glideModel
import com.dorvilio.cycle.waitUntil
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.adapter.recycler.HomeVideoListAdapter
import com.qz.video.fragment.version_new.CategoryVideoListFragment
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.qz.video.fragment.version_new.MainPageFragment
import com.qz.video.fragment.version_new.VideoRecommendFragment
import com.qz.video.livedata.viewmodel.RecommendViewModel
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.response.VideoCategoryDataWrapper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer
import stubserver.backend.HomeListRoutes
import stubserver.backend.LiveRoutes
import java.time.Duration

/**
 * The topic video grid, opened from a chip of the recommend page's topic row: topic bar, the chosen topic's
 * videos (lives left out for type 0), reload every minute.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryVideoListActivityTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Measures and lays out a list in a tall frame so that its view holders exist for lookup by
     * position.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    @Test
    fun topicGridShowsChosenTopicsReplaysAndReloadsEveryMinute() {
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        val anchor = state.addUser("13900000001", "Anchor")
        val routes = HomeListRoutes.get()
        routes.addTopic(0, "All")
        routes.addTopic(1, "Music")
        routes.addTopic(2, "Dance")
        // The Dance replay, in topic 2, gets a cover URL on the backend so the grid's image can be
        // checked; the Music replay sits in topic 1.
        routes.addReplay(anchor, "d1", "Dance replay", 2, false)["thumb"] = BackendServer.get().url() + "oss/cover/d1.jpg"
        // One banner, for the banner row that sits just above the topic row.
        routes.banners.add(mutableMapOf("thumb" to BackendServer.get().url() + "oss/banner.jpg", "url" to "", "showPage" to 5))
        routes.addReplay(anchor, "m1", "Music replay", 1, false)
        LiveRoutes.get().addRoom(BackendServer.get(), anchor, "Dance live")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Switching to the main page creates the nested MainPageFragment and
        // VideoRecommendFragment; the wait digs through them until the recommend fragment has a
        // view.
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first().selectMainPage()
        lateinit var recommend: VideoRecommendFragment
        waitUntil {
            home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<VideoRecommendFragment>()?.firstOrNull()
                ?.let { recommend = it; it.view != null } == true
        }
        // the topics come beside the first page; a pull to refresh puts them in the topic row
        waitUntil { ViewModelProvider(recommend)[RecommendViewModel::class.java].topics().value?.size == 3 }
        waitUntil { ViewModelProvider(recommend)[RecommendViewModel::class.java].banners().value?.size == 1 }
        // autoRefresh triggers the pull to refresh from code.
        recommend.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
        val feed = recommend.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Returns the index of the first feed item that is a topic wrapper with topics, or -1
        // while there is none.
        fun topicRow() = (feed.adapter as HomeVideoListAdapter).data.indexOfFirst { it is VideoCategoryDataWrapper && it.topics.isNotEmpty() }
        // Each round, idleFor advances the looper clock by 200 ms so that delayed refresh work
        // runs.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); topicRow() >= 0 }
        val row = laidOut(feed).findViewHolderForAdapterPosition(topicRow())!!.itemView as ViewGroup
        // the banner row before it shows the banners
        val banners = feed.findViewHolderForAdapterPosition(topicRow() - 1)!!.itemView as ViewGroup
        assertEquals(1, (banners.getChildAt(0) as Banner<*, *>).realCount)
        val homeChips = laidOut(row.getChildAt(0) as RecyclerView)
        // Of the three topics, the row shows only Music and Dance; topic 0, All, gets no chip.
        assertEquals(listOf("Music", "Dance"), (0 until homeChips.adapter!!.itemCount).map {
            homeChips.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.cb_video_category_name).text.toString()
        })
        // Clicking Dance, the second chip, starts the grid, and its intent is recorded on home.
        homeChips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val activity = Robolectric.buildActivity(CategoryVideoListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        val pager = activity.findViewById<ViewPager>(R.id.vp_category_video)
        // The grid has one page per shown topic and opens on the clicked one: two pages, with the
        // current index at 1.
        waitUntil { pager.adapter?.count == 2 && pager.currentItem == 1 }
        val chips = laidOut(activity.findViewById(R.id.rcv_topics_category))
        val chipStates = (0..1).map { chips.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.cb_video_category_name) }
            .map { it.text.toString() to it.isChecked }
        // Only the chosen topic's chip is checked.
        assertEquals(listOf("Music" to false, "Dance" to true), chipStates)

        // The resumed page is the one on screen, which is the Dance page.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CategoryVideoListFragment>().first { it.isResumed }
        lateinit var list: RecyclerView
        // One item is shown, the Dance replay; the Music replay belongs to another topic and the
        // live room is not listed.
        waitUntil { list = page.mBinding.recyclerView; list.adapter!!.itemCount == 1 }
        laidOut(list)
        assertEquals("Dance replay", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_followed_title).text.toString())
        // glideModel reads the model loaded into the image view, which here is the seeded cover
        // URL.
        assertEquals(BackendServer.get().url() + "oss/cover/d1.jpg", glideModel(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_followed_thumb)))
        // The page requested topicId 2.
        assertTrue(state.requests("app/home/topic/videos").any { it.param("topicId") == "2" })

        val before = state.requests("app/home/topic/videos").count { it.param("topicId") == "2" }
        // Advancing the looper by 61 seconds passes the one-minute reload, which must send another
        // request for topic 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitUntil { state.requests("app/home/topic/videos").count { it.param("topicId") == "2" } > before }
    }
}
