/*
 * Follows a paid clip in the player list through its free preview, a purchase with no coins, a
 * purchase the server refuses and a successful purchase. The steps are steered by editing the
 * signed-in user's coins directly in the backend state. Setup signs in, adds author Ann and clip
 * c1 with needPay, price 10 and freeTime 2. The same values go into the ShortVideoListBean handed
 * to the navigator. Playback is read from GSYVideoManager; the buy button, dialog and toasts are
 * read from views and Robolectric shadows.
 */
package com.qz.video.mvp.qz

import com.qz.video.mvp.qz.TikTokTestSupport.waitUntil
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.video.navigation.VideoNavigatorImpl
import com.dorvilio.video.bean.ShortVideoListBean
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager
import com.obtavo.app_base.BaseApplication
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.qz.video.mvp.qz.activity.YZBTikTokActivity
import com.qz.video.mvp.qz.fragment.YZBTikTokFragment
import com.rockingzoo.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.MediaRoutes
import java.time.Duration

/** Paid clips in the player list: the free preview ends, a short balance opens recharge, paying unlocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TikTokBuyTest {
    private lateinit var me: BackendState.User
    private lateinit var author: BackendState.User

    @Before
    fun start() {
        me = TikTokTestSupport.signIn("13800000053")
        author = BackendServer.state().addUser("13900000021", "Ann")
        // The clip's fields go into the backend's clip map under the keys the server returns.
        MediaRoutes.current.addClip("c1", "Ann", 3).apply {
            put("name", author.name); put("playUrl", "http://127.0.0.1:9/c1.mp4"); put("needPay", true); put("price", 10); put("freeTime", 2)
        }
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Null when GSYVideoManager has no current player.
     */
    private fun state() = GSYVideoManager.current()?.currentState

    @Test
    fun previewEndsShortBalanceOpensRechargeAndPayingUnlocksTheClip() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clip = ShortVideoListBean().apply {
            clipsId = "c1"; nickname = "Ann"; name = author.name; playUrl = "http://127.0.0.1:9/c1.mp4"
            isNeedPay = true; price = 10; freeTime = 2; isFollowed = false
        }
        // Hands the one-clip list to the navigator. The activity it starts is then built from the
        // home shadow's next started intent.
        VideoNavigatorImpl().startShortVideoListActivity(home, 0, 2, arrayListOf(clip), -1)
        val player = Robolectric.buildActivity(YZBTikTokActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Picks the player page whose "type" argument is "2".
        val page = player.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>().single { it.arguments?.getString("type") == "2" }
        waitUntil { state() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        // Reaching PAUSE after PLAYING marks the end of the 2 s free preview.
        waitUntil { state() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE }   // the 2 s preview is over

        // The buy button is found through the ViewPager2's inner RecyclerView, row 0.
        val rows = page.requireView().findViewById<EVVerticalViewPager>(R.id.recycler_view).mViewPager2!!.getChildAt(0) as RecyclerView
        val buy = rows.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.buy)
        assertEquals(View.VISIBLE, buy.visibility)
        buy.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The confirm text must name the 10-coin price.
        assertEquals(true, dialog.findViewById<TextView>(R.id.content).text.contains("10 coins"))
        // Advances the looper clock one second before each confirm or buy click, so consecutive
        // clicks are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.commit).performClick()
        // With 0 coins the confirm opens CashInActivityEx, and the balance stays 0.
        assertEquals("com.qz.video.activity.CashInActivityEx", shadowOf(player).nextStartedActivity.component!!.className)
        assertEquals(0L, me.coins)

        // Sets 25 coins on the server and refreshes the app's cached user info, waiting for its
        // callback.
        me.coins = 25
        var refreshed = false
        UserStaticInfoRelatedViewModel.getInstance().refreshUserInfo { refreshed = true }
        waitUntil { refreshed }
        // coins spent elsewhere meanwhile: the server refuses and its message is shown
        me.coins = 5
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.commit).performClick()
        // The toast carries the server's own refusal text, and the buy button stays visible.
        waitUntil { ShadowToast.getTextOfLatestToast() == "insufficient balance" }
        assertEquals(View.VISIBLE, buy.visibility)

        me.coins = 25
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.commit).performClick()
        waitUntil { buy.visibility == View.GONE }
        // 25 coins less the price of 10 leaves 15.
        assertEquals(15L, me.coins)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, state())
        // Three seconds is past the 2 s freeTime, yet playback continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, state())   // no preview limit once paid

        // the paid clip opened again on its own: the server no longer asks to pay
        YZBTikTokOnlyDetailActivity.launch(home, "c1")
        val detail = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.nick_name).text.toString() == "Ann" }
        // The detail screen loads c1 from the server, and no buy button is shown.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.buy).visibility)
    }
}
