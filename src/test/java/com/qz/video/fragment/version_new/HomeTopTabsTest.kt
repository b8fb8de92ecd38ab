/*
 * Checks the controls on top of the home pages: the entertainment tab's top titles, publish popup
 * and search button, the super-talk entry that the server must permit, and the friends tab's rank
 * icon leading to the asset rank page. Each test gets a home built in @Before for a user with few
 * coins next to two richer users. A local waitUntil alternates checks with idling the main looper
 * and short sleeps, so backend answers get delivered between checks.
 */
package com.qz.video.fragment.version_new

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.list.AssetRankListPageActivity
import com.qz.video.app.YZBApplication
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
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
import stubserver.backend.SocialRoutes

/** The home pages' top tabs, publish menu, search button and rank icon. */
@RunWith(RobolectricTestRunner::class)
class HomeTopTabsTest {
    private lateinit var home: HomeTabActivity

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        // Coins of 5, 900 and 50 set the asset rank order that the rank test expects: 900, then
        // 50, then the user's own 5.
        val me = state.addUser("13800000001", "Me").apply { coins = 5 }
        state.addUser("13800000002", "Rich").coins = 900
        state.addUser("13800000003", "Middle").coins = 50
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Idling after setup runs the main-thread work that activity creation posted, so the tests
        // start from a settled screen.
        idle()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 30 seconds. Each pass runs the main looper's queued tasks, then sleeps 10 ms
     * so backend replies can arrive. On timeout, check throws IllegalStateException with "timed
     * out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * first() throws if no fragment of that type is attached to the home.
     */
    private inline fun <reified T : Fragment> page(): T =
        home.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Every child of the group must be a TextView, or the cast throws.
     */
    private fun texts(group: LinearLayout) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    @Test
    fun topTabsPublishMenuAndSearch() {
        val entertainment = page<EntertainmentFragment>()
        val titles = entertainment.mBinding.magicIndicator.getChildAt(0) as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
        assertEquals(listOf("Make friends", "Live"), texts(titles.titleContainer))

        entertainment.mBinding.ivPublish.performClick()
        // The popup is read from the application's shadow as the latest PopupWindow shown.
        val menu = shadowOf(ApplicationProvider.getApplicationContext<YZBApplication>()).latestPopupWindow
        assertEquals(
            listOf("Video live", "Record a short video", "Game live", "Wait for 1-to-1 calls", "Voice room", "Radio live"),
            texts(menu.contentView as LinearLayout)
        )
        // the short-video entry opens the recorder
        (menu.contentView as LinearLayout).getChildAt(1).performClick()
        // The recorder is matched by class name string.
        assertEquals("com.dorvilio.video.activity.ShortVideoRecordActivity", shadowOf(home).nextStartedActivity.component!!.className)

        entertainment.mBinding.searchView.performClick()
        assertEquals("com.qz.video.activity_new.SearchActivity", shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun publishMenuOffersSuperTalkOnceTheServerPermitsIt() {
        // Adding the user's id to the server's super publishers makes the permission route grant
        // the entry.
        SocialRoutes.current.superPublishers.add(AppLocalConfig.getUserId())
        val entertainment = page<EntertainmentFragment>()
        val superTalk = home.getString(R.string.home_publish_super_talk)
        // each tap asks app/trends/supper/permission; the answer shapes the menu of the next tap
        waitUntil {
            // Each pass dismisses its menu, so the next click builds a fresh popup that can
            // reflect the permission answer received in between.
            entertainment.mBinding.ivPublish.performClick()
            val menu = shadowOf(ApplicationProvider.getApplicationContext<YZBApplication>()).latestPopupWindow
            texts(menu.contentView as LinearLayout).contains(superTalk).also { menu.dismiss() }
        }
        assertTrue(BackendServer.state().requests("app/trends/supper/permission").isNotEmpty())
    }

    @Test
    fun friendsRankIconOpensTheAssetsRank() {
        // The fourth child of the bottom bar opens the friends tab. The idle lets the fragment
        // transaction commit before page() looks for it.
        home.mBinding.llBottom.getChildAt(3).performClick()
        idle()
        val friends = page<MainFriendFragment>()
        val rankIcon = friends.requireView().findViewById<View>(R.id.iv_notice)
        assertEquals(View.VISIBLE, rankIcon.visibility)
        rankIcon.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AssetRankListPageActivity::class.java.name, next.component!!.className)

        // Building the rank activity from the started intent carries over whatever extras the icon
        // put in it.
        val rank = Robolectric.buildActivity(AssetRankListPageActivity::class.java, next).setup().get()
        // The rows sit at android.R.id.list, then its first child group, then that group's first
        // child, a LinearLayout of TextViews.
        val rows = { (rank.findViewById<View>(android.R.id.list) as android.view.ViewGroup).let { root ->
            val list = ((root.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as LinearLayout)
            texts(list)
        } }
        waitUntil { rows().size == 3 }
        // Ranks are numbered from 1 in descending coin order: 900, 50, 5.
        assertEquals(listOf("1. Rich", "2. Middle", "3. Me"), rows())
        assertTrue(BackendServer.state().requests("app/rank/asset/rank").isNotEmpty())
    }
}
