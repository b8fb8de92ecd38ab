/*
 * Opens TrendsDetailActivity the way the super-talk list does, by tapping the trend's row. Through
 * the stub's SocialRoutes and TrendsRoutes it checks the shown trend and its replies, following
 * the author, replying, liking, and deleting a reply. It also checks the image banner page, whose
 * like and comment carry back to the detail page. Replies are typed into the latest ReplyDialog
 * through send. Guarded buttons are tapped through tap, which moves the shadow clock past the
 * app's fast-click window using a lastTap kept in the companion object. Each test seeds its trend
 * before opening the page, because the list loads it on creation.
 */
package com.qz.video.activity_new

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.waitUntil
import com.qz.video.activity_new.activity.ConvenientBannerActivity
import com.qz.video.activity_new.activity.SuperTalkDetailActivity
import com.qz.video.dialog.ReplyDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.SocialRoutes
import stubserver.backend.TrendsRoutes
import java.time.Duration

/** A trend's detail (replies, like, follow, delete a reply) and its image banner, opened from the trend list. */
@RunWith(RobolectricTestRunner::class)
class TrendsDetailActivityTest {
    /**
     * The logged-in user, who also authors the trend in the reply test.
     */
    private lateinit var me: BackendState.User
    /**
     * Author of the trends in the other tests, and a replier in the reply test.
     */
    private lateinit var star: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000041", "Me")
        star = state.addUser("13800000042", "Star")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = me.nickname })
    }

    @After
    fun stop() = BackendServer.stop()

    private companion object {
        // Elapsed-realtime of the last guarded tap. It sits in the companion object so its value
        // carries over between tests, just as the app's own record of the last tap does.
        var lastTap = 0L
    }

    /** Taps the trend's row in the super-talk list and opens the detail page it asks for. */
    private fun openDetail(): TrendsDetailActivity {
        val list = Robolectric.buildActivity(SuperTalkDetailActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The list must hold two items before position 1, the trend's row, can be tapped.
        waitUntil { rv.adapter!!.itemCount == 2 }
        // Lays the list out so the view holder at position 1 exists.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(TrendsDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Lays the reply list out in a 1080 by 1920 area and returns the view of every adapter
     * position. This relies on all replies fitting, or the !! throws.
     */
    private fun rows(a: TrendsDetailActivity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * The reply text of each row, newest first as the page lists them.
     */
    private fun texts(a: TrendsDetailActivity) = rows(a).map { it.findViewById<TextView>(R.id.tv_reply_comment).text.toString() }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A tap on a guarded button: past the app-wide fast-click window (its last tap outlives a test), then the looper runs. */
    private fun tap(v: View) {
        // Advances at least one second, more if needed to get past lastTap plus one second. For
        // example, with lastTap 5000 and now 100 in a new test, it advances 5900, so now becomes
        // 6000. With lastTap 5000 and now 5200, max(1000, 800) gives 1000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(1000, lastTap + 1000 - SystemClock.elapsedRealtime())))
        lastTap = SystemClock.elapsedRealtime()
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun send(text: String) {
        // Assumes the latest dialog is the ReplyDialog opened by the preceding tap. The cast fails
        // otherwise.
        val dialog = ShadowDialog.getLatestDialog() as ReplyDialog
        dialog.findViewById<EditText>(R.id.et_reply).setText(text)
        dialog.findViewById<View>(R.id.tv_send).performClick()
    }

    @Test
    fun showsTheTrendAndItsRepliesAndFollowsTheAuthor() {
        val fan = BackendServer.state().addUser("13800000043", "Fan")
        val trend = SocialRoutes.current.addTrend(star.name, "Sunny day at the beach", true)
        // The last argument names the reply being answered. It shows as a "Reply<name>:" prefix on
        // the row.
        TrendsRoutes.current.addReply(trend, fan.name, "first!", null)
        TrendsRoutes.current.addReply(trend, star.name, "thanks", "Fan")

        val detail = openDetail()
        waitUntil { rows(detail).size == 2 }
        assertEquals("Star", text(detail, R.id.tv_user_name))
        assertEquals("Sunny day at the beach", text(detail, R.id.tv_content))
        // Counts at start: no likes, and two replies in both the counter and the "2 replies"
        // label.
        assertEquals("0", text(detail, R.id.tv_likes))
        assertEquals("2", text(detail, R.id.tv_reply))
        assertEquals("2 replies", text(detail, R.id.tv_comment_num))
        // newest first, each row its own reply; an answer names whom it answers, the author's reply has the badge
        assertEquals(listOf("ReplyFan:thanks", "first!"), texts(detail))
        assertEquals(listOf("Star", "Fan"), rows(detail).map { it.findViewById<TextView>(R.id.tv_user_name).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(detail).map { it.findViewById<View>(R.id.trend_author).visibility })

        val follow = detail.findViewById<View>(R.id.tv_follow_state)
        assertEquals(View.VISIBLE, follow.visibility)
        // Following goes through tap because the button is click-guarded. It hides once the follow
        // response arrives, and the stub then holds "me>star".
        tap(follow)
        waitUntil { follow.visibility == View.GONE }
        assertEquals(star.name, BackendServer.state().requests("social/follow").last().param("name"))
        assertTrue(BackendServer.state().follows.contains(me.name + ">" + star.name))
    }

    @Test
    fun repliesLikesAndDeletesAreRecorded() {
        val trend = SocialRoutes.current.addTrend(me.name, "My trend", true)
        val nice = TrendsRoutes.current.addReply(trend, star.name, "nice", null)
        val detail = openDetail()
        waitUntil { texts(detail) == listOf("nice") }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_follow_state).visibility) // own trend

        // The bottom bar opens the reply dialog. A reply to the trend itself is sent with cid "0".
        tap(detail.findViewById(R.id.bottom_rl))
        send("thank you")
        waitUntil { texts(detail) == listOf("thank you", "nice") }
        assertEquals("0", BackendServer.state().requests("app/trends/reply").last().param("cid"))

        // a tap on Star's reply answers it
        rows(detail)[1].findViewById<View>(R.id.reply_layout).performClick()
        // After tapping Star's reply, the new reply carries Star's reply cid and shows with the
        // "ReplyStar:" prefix. The reply count rises to 3.
        send("welcome")
        waitUntil { texts(detail).first() == "ReplyStar:welcome" }
        assertEquals(nice.cid.toString(), BackendServer.state().requests("app/trends/reply").last().param("cid"))
        assertEquals("3", text(detail, R.id.tv_reply))

        // like is a toggle
        tap(detail.findViewById(R.id.tv_likes))
        // The first tap likes, sending the count to 1 and adding the user to likedBy. The second
        // tap returns it to 0.
        waitUntil { text(detail, R.id.tv_likes) == "1" }
        assertTrue(trend.likedBy.contains(me.name))
        tap(detail.findViewById(R.id.tv_likes))
        waitUntil { text(detail, R.id.tv_likes) == "0" }

        // the trend's author may delete any reply: Star's goes after the confirmation
        rows(detail)[2].findViewById<View>(R.id.author_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After confirming, Star's reply is gone from the list, from the stub (two replies remain)
        // and from both counters.
        waitUntil { texts(detail) == listOf("ReplyStar:welcome", "thank you") }
        assertEquals(nice.cid.toString(), BackendServer.state().requests("app/trends/reply/delete").single().param("cid"))
        assertEquals(2, trend.replies.size)
        assertEquals("2", text(detail, R.id.tv_reply))
        assertEquals("2 replies", text(detail, R.id.tv_comment_num))
    }

    @Test
    fun bannerShowsTheImagesFromTheTappedOneAndHandsItsLikeBack() {
        val trend = SocialRoutes.current.addTrend(star.name, "Three photos", true)
        // Three image URLs, so the grid shows three cells.
        trend.images.addAll(listOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png"))
        val detail = openDetail()
        val grid = detail.findViewById<RecyclerView>(R.id.rv_image)
        waitUntil { grid.visibility == View.VISIBLE && grid.adapter!!.itemCount == 3 }
        // The grid is laid out by hand so the holder at position 2 exists for the tap.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(ConvenientBannerActivity::class.java.name, intent.component!!.className)

        val bannerPage = Robolectric.buildActivity(ConvenientBannerActivity::class.java, intent).setup()
        val banner = bannerPage.get()
        val pages = (banner.findViewById<View>(R.id.picture_banner) as android.view.ViewGroup).getChildAt(0) as RecyclerView
        assertEquals(3, pages.adapter!!.itemCount)
        // The banner holds all three pages but starts at the tapped one, so the counter reads
        // "3/3".
        assertEquals("3/3", text(banner, R.id.currentNum))

        // A like from the banner goes to the stub trend, and the banner's own count shows "1".
        tap(banner.findViewById(R.id.tv_trend_like))
        waitUntil { text(banner, R.id.tv_trend_like) == "1" }
        assertTrue(trend.likedBy.contains(me.name))

        // a comment from the banner is a reply to the trend and counts up
        tap(banner.findViewById(R.id.tv_trend_comment))
        // A comment from the banner becomes the trend's only reply, and the banner's comment count
        // reads "1".
        send("lovely")
        waitUntil { text(banner, R.id.tv_trend_comment) == "1" }
        assertEquals("lovely", trend.replies.single().content)

        // back on the detail page: the like and the comment made in the banner show, and the next tap unlikes
        bannerPage.pause()
        assertEquals("1", text(detail, R.id.tv_likes))
        assertEquals("1", text(detail, R.id.tv_reply))
        tap(detail.findViewById(R.id.tv_likes))
        waitUntil { text(detail, R.id.tv_likes) == "0" }
        assertTrue(trend.likedBy.isEmpty())
    }

    @Test
    fun emptyReplyIsRefusedAndAMissingTrendClosesThePage() {
        val trend = SocialRoutes.current.addTrend(star.name, "Soon gone", true)
        val detail = openDetail()
        waitUntil { text(detail, R.id.tv_content) == "Soon gone" }
        tap(detail.findViewById(R.id.bottom_rl))
        // A reply of only spaces is refused with a toast, and no reply request reaches the stub.
        send("   ")
        assertEquals("Please write a reply", ShadowToast.getTextOfLatestToast())
        assertTrue(BackendServer.state().requests("app/trends/reply").isEmpty())

        SocialRoutes.current.trends.remove(trend)
        // Rebuilt with the same intent after the trend was removed from the stub, the page toasts
        // "trend not found" and finishes.
        val again = Robolectric.buildActivity(TrendsDetailActivity::class.java, detail.intent).setup().get()
        waitUntil { again.isFinishing }
        assertEquals("trend not found", ShadowToast.getTextOfLatestToast())
    }
}
