package com.qz.video.mvp.qz

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity
import com.rockingzoo.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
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
import java.time.Duration

/** G1: the single clip detail (own class: the app's fast-click guard is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TikTokDetailTest {
    private lateinit var me: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000051", "Viewer")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        for ((id, nick, likes) in listOf(Triple("c1", "Ann", 3), Triple("c2", "Bob", 5), Triple("c3", "Cid", 8))) {
            val author = state.addUser("1390000000" + id.last(), nick)
            MediaRoutes.current.addClip(id, nick, likes).apply { put("name", author.name); put("playUrl", "http://127.0.0.1:9/$id.mp4") }
        }
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun playing(): String? =
        GSYVideoManager.current()?.takeIf { it.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }?.url

    @Test
    fun singleClipDetailShowsAndPlaysTheClipSendsLikeAndFollowAndOpensGifts() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        YZBTikTokOnlyDetailActivity.launch(home, "c2")
        val detail = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val nick = detail.findViewById<TextView>(R.id.nick_name)
        waitUntil { nick.text.toString() == "Bob" }
        waitUntil { playing() == "http://127.0.0.1:9/c2.mp4" }
        val praise = detail.findViewById<TextView>(R.id.praise)
        assertEquals("5", praise.text.toString())

        praise.performClick()
        waitUntil { praise.text.toString() == "6" }
        assertTrue(ClipsRoutes.current.likes.contains(me.name + ">c2"))
        val follow = detail.findViewById<View>(R.id.add_attention)
        assertEquals(View.VISIBLE, follow.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow.performClick()
        val author = MediaRoutes.current.clips[1]["name"]
        waitUntil { BackendServer.state().follows.contains(me.name + ">" + author) }
        waitUntil { follow.visibility == View.GONE }

        // the gift button opens the gift panel for the clip's author
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.findViewById<View>(R.id.gift).performClick()
        waitUntil { detail.supportFragmentManager.fragments.any { it is com.lorvedor.module.livestudio.dialog.gift.GiftDialog } }
    }
}
