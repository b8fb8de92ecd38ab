/*
 * Covers two ways into the full-screen player list YZBTikTokActivity. One is tapping a row of the
 * YZBShortVideoFragment grid; the other is handing a list straight to VideoNavigatorImpl. The
 * first follows playback by URL through a jump to the next clip, a count refresh and a like, which
 * must show in both the player and the grid. The second checks that the topped-up list keeps the
 * tapped clip current and asks the server for what follows the handed clips.
 */
package com.qz.video.mvp.qz

import com.qz.video.mvp.qz.TikTokTestSupport.playing
import com.qz.video.mvp.qz.TikTokTestSupport.waitUntil
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.video.navigation.VideoNavigatorImpl
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.fragment.YZBShortVideoFragment
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager
import com.obtavo.app_base.BaseApplication
import com.qz.video.mvp.qz.activity.YZBTikTokActivity
import com.qz.video.mvp.qz.fragment.YZBTikTokFragment
import com.rockingzoo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.ClipsRoutes
import stubserver.backend.MediaRoutes

/** The full-screen player list opened from the grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TikTokPlayerTest {
    private lateinit var me: BackendState.User

    @Before
    fun start() {
        me = TikTokTestSupport.signIn("13800000051")
        TikTokTestSupport.addThreeClips()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Lays out a tall viewport, then returns the holder's view. The !! throws if that position is
     * still not bound.
     */
    private fun RecyclerView.row(position: Int): View =
        run { measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(position)!!.itemView }

    @Test
    fun tappedGridClipPlaysInThePlayerListSwipingPlaysTheNextAndALikeReachesServerAndGrid() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val grid = YZBShortVideoFragment.newInstance("2")
        // commitNow attaches the grid at once, so its view exists for the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
        val gridList = grid.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The grid holds the three clips from setup.
        waitUntil { gridList.adapter?.itemCount == 3 }
        // Row 1 is c2, so the player opens at item 1.
        gridList.row(1).performClick()
        val intent: Intent = shadowOf(home).nextStartedActivity

        val player = Robolectric.buildActivity(YZBTikTokActivity::class.java, intent).setup().get()
        val page = player.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>()
            .single { it.arguments?.getString("type") == "2" }
        waitUntil { playing() == "http://127.0.0.1:9/c2.mp4" }
        val pager = page.requireView().findViewById<EVVerticalViewPager>(R.id.recycler_view).mViewPager2!!
        assertEquals(1, pager.currentItem)
        val rows = pager.getChildAt(0) as RecyclerView
        // The player row at 1 shows c2's nickname "Bob".
        assertEquals("Bob", rows.layoutManager!!.findViewByPosition(1)!!.findViewById<TextView>(R.id.tv_nickname).text.toString())

        // Raises c3's share count on the server before moving to it, so the refreshed count can be
        // told apart.
        MediaRoutes.current.clips[2]["shareCount"] = 4
        // Jumps to item 2 without smooth scrolling.
        pager.setCurrentItem(2, false)
        waitUntil { playing() == "http://127.0.0.1:9/c3.mp4" }
        val praise = rows.layoutManager!!.findViewByPosition(2)!!.findViewById<TextView>(R.id.praise)
        // c3 starts at 8 likes; the like below makes it 9.
        assertEquals("8", praise.text.toString())
        // the shown page refreshes its counts from clips/watch
        val share = rows.layoutManager!!.findViewByPosition(2)!!.findViewById<TextView>(R.id.share)
        waitUntil { share.text.toString() == "4" }
        praise.performClick()
        waitUntil { praise.text.toString() == "9" }
        assertTrue(praise.isSelected)
        assertTrue(ClipsRoutes.current.likes.contains(me.name + ">c3"))
        // The grid's row for c3 picks up the new count as well.
        waitUntil { gridList.row(2).findViewById<TextView>(R.id.praise).text.toString() == "9" }
    }

    @Test
    fun aHandedListFromTheFirstPageIsToppedUpWithoutReplacingTheTappedClip() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Builds beans for all three server clips, without the counts.
        val list = ArrayList(MediaRoutes.current.clips.map { c ->
            ShortVideoListBean().apply { clipsId = c["clipsId"] as String; nickname = c["nickname"] as String; playUrl = c["playUrl"] as String }
        })
        // a grid still loading its first page hands its cursor 0
        VideoNavigatorImpl().startShortVideoListActivity(home, 2, 2, list, 0)
        val player = Robolectric.buildActivity(YZBTikTokActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val page = player.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>()
            .single { it.arguments?.getString("type") == "2" }
        waitUntil { playing() == "http://127.0.0.1:9/c3.mp4" }
        // Two more seconds of looper time let the top-up request finish before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val pager = page.requireView().findViewById<EVVerticalViewPager>(R.id.recycler_view).mViewPager2!!
        assertEquals(2, pager.currentItem)
        // The list still holds 3 items, and c3 at index 2 keeps playing.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals("http://127.0.0.1:9/c3.mp4", playing())
        // the top-up asked for what follows the handed clips, not for the first page again
        val topUps = BackendServer.state().requests("clips/list/recommend")
        // Every top-up asked with start "3", the count of clips already handed over.
        assertTrue(topUps.isNotEmpty() && topUps.all { it.param("start") == "3" })
    }
}
