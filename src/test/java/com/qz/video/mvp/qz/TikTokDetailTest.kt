/*
 * Reaches the single-clip detail from home through a hot-page banner whose URL is the detail's
 * route with clipsId c2. Setup signs in and adds three clips. The test logs in locally, opens
 * HomeTabActivity, selects the main page and walks the nested fragment managers to
 * HotVideoFragment. It clicks the banner slide and builds the detail from the started intent. On
 * the detail it checks c2's nickname and playback, the gift panel and its package tab, a like, a
 * follow and the gift dialog.
 */
package com.qz.video.mvp.qz

import com.qz.video.mvp.qz.TikTokTestSupport.playing
import com.qz.video.mvp.qz.TikTokTestSupport.waitUntil
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.qz.video.fragment.version_new.HotVideoFragment
import com.qz.video.fragment.version_new.MainPageFragment
import com.talteren.network.model.MainTabModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import com.youth.banner.Banner
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity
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
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.ClipsRoutes
import stubserver.backend.GiftRoutes
import stubserver.backend.HomeListRoutes
import stubserver.backend.MediaRoutes
import java.time.Duration

/** The single clip detail, opened by its route from a banner of the hot page (own class: the app's fast-click guard is process-wide). */
@RunWith(RobolectricTestRunner::class)
class TikTokDetailTest {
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

    @Test
    fun singleClipDetailShowsAndPlaysTheClipSendsLikeAndFollowAndOpensGifts() {
        // Gives the viewer one package item, so the package tab's adapter later counts 1.
        GiftRoutes.get().addItem(me.name, 5, "Rose car", 3, 2, 0)
        HomeListRoutes.get().banners.add(mutableMapOf("thumb" to "", "url" to "oupai://user/YZBTikTokOnlyDetailActivity?clipsId=c2", "showPage" to 5))
        // Logs in locally with a session the backend opens for this user.
        AppLocalConfig.login(me.name, BackendServer.state().openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first().selectMainPage()
        // Waits for the main tab entry LiveData to get a value.
        waitUntil { ViewModelProvider(home)[MainTabModel::class.java].getMainTabEntry().value != null }
        lateinit var hot: HotVideoFragment
        // Walks EntertainmentFragment, then MainPageFragment, then HotVideoFragment, keeping the
        // last one once its view exists.
        waitUntil {
            home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<HotVideoFragment>()?.firstOrNull()?.let { hot = it; it.view != null } == true
        }
        // The list is laid out 6000 px tall so that the row holding the banner is bound.
        val banner = hot.mBinding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 6000) }.findViewById<Banner<*, *>>(R.id.banner_hot)
        waitUntil { banner.visibility == View.VISIBLE && banner.viewPager2.adapter?.itemCount ?: 0 > 0 }
        val slides = (banner.viewPager2.getChildAt(0) as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 400) }
        // Clicks the banner's current slide, which starts the detail through its route.
        slides.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val nick = detail.findViewById<TextView>(R.id.nick_name)
        waitUntil { nick.text.toString() == "Bob" }
        // c2's play URL becomes the playing one.
        waitUntil { playing() == "http://127.0.0.1:9/c2.mp4" }
        // the screen builds its (hidden) gift pager panel
        assertTrue(detail.findViewById<View>(R.id.gv_user_gift).findViewById<View>(R.id.ctv_tab_gift) != null)
        // and fills its package tab with the viewer's items
        val tools = detail.findViewById<View>(R.id.gv_user_gift).findViewById<androidx.viewpager.widget.ViewPager>(R.id.package_content_view_pager).adapter!!
        // The single package item set up at the start fills the package tab.
        waitUntil { tools.count == 1 }
        assertTrue(BackendServer.state().requests("userpackagetools").isNotEmpty())
        val praise = detail.findViewById<TextView>(R.id.praise)
        // The clip starts with 5 likes, so one like makes it 6.
        assertEquals("5", praise.text.toString())

        praise.performClick()
        waitUntil { praise.text.toString() == "6" }
        // The backend records a like as the user name, ">" and the clip id.
        assertTrue(ClipsRoutes.current.likes.contains(me.name + ">c2"))
        val follow = detail.findViewById<View>(R.id.add_attention)
        assertEquals(View.VISIBLE, follow.visibility)
        // Advances the looper clock one second before the follow click, and again before the gift
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow.performClick()
        // c2 is at index 1 of the server's clips.
        val author = MediaRoutes.current.clips[1]["name"]
        waitUntil { BackendServer.state().follows.contains(me.name + ">" + author) }
        // The follow button hides once the follow is recorded.
        waitUntil { follow.visibility == View.GONE }

        // the gift button opens the gift panel for the clip's author
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.findViewById<View>(R.id.gift).performClick()
        // The gift button adds a GiftDialog to the detail's fragment manager.
        waitUntil { detail.supportFragmentManager.fragments.any { it is com.lorvedor.module.livestudio.dialog.gift.GiftDialog } }
    }
}
