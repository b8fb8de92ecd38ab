/*
 * Robolectric tests for the short-video tab of UserCenterActivity, run against the stub backend.
 * Setup binds the network client to a viewer and seeds three clips, two owned by Ann and one by
 * the viewer. Each test opens a user's page through page(), which clicks the second tab and
 * returns the grid. One test taps Ann's second clip and waits for GSYVideoManager to play that
 * clip's URL. The other deletes the viewer's own clip and waits for the stub to drop it.
 */
package com.qz.video.fragment

import android.app.AlertDialog
import android.content.Intent
import android.view.ViewGroup
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qz.video.activity_new.UserCenterActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.video.mvp.qz.activity.YZBTikTokActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.MediaRoutes
import java.time.Duration

/** The short-video tab of a user page; its clips open the player at the tapped clip; the owner deletes a clip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserPageShortVideoFragmentTest {
    private lateinit var me: BackendState.User
    private lateinit var ann: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000054", "Viewer")
        ann = state.addUser("13900000031", "Ann")
        // Sends the page's network requests with a session the stub opened for the viewer.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        // The clips are seeded in the order a1, b1, a2. Ann's list is therefore a1, a2, so
        // position 1 is a2, and the viewer's own list holds only b1. Each clip map also gets its
        // owner's name and its own playUrl.
        for ((id, owner) in listOf("a1" to ann, "b1" to me, "a2" to ann)) {
            MediaRoutes.current.addClip(id, owner.nickname, 1).apply { put("name", owner.name); put("playUrl", "http://127.0.0.1:9/$id.mp4") }
        }
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Polls for up to 30 s of real time. Each round advances the main looper by 50 ms of virtual
     * time and sleeps 5 ms, so replies from other threads can arrive. A timeout throws
     * AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun page(userName: String): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            UserCenterActivity::class.java).putExtra("extra_user_id", userName)).setup().get()
        // the user page's tabs stand above its pages: the second one shows the short videos
        val pages = activity.findViewById<ViewGroup>(R.id.user_center_pages)
        // Takes the view just before the pages container in the same parent as the tab strip. The
        // label check below fails if that view is something else.
        val tabs = (pages.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(pages) - 1) as ViewGroup }
        // Confirms that the second tab is the short-videos tab before clicking it.
        assertEquals(activity.getString(R.string.user_page_tab_short_videos), (tabs.getChildAt(1) as TextView).text.toString())
        tabs.getChildAt(1).performClick()
        // Lets the tab switch commit, so findFragmentById finds the short-video fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.user_center_pages) as UserPageShortVideoFragment
        return activity to fragment.requireView().findViewById(R.id.recycler_view)
    }

    private fun RecyclerView.cell(position: Int) =
        run { measure(0, 0); layout(0, 0, 1080, 3000); findViewHolderForAdapterPosition(position)!!.itemView }

    @Test
    fun tappedClipOfAUserPageOpensThePlayerListPlayingThatClip() {
        val (activity, grid) = page(ann.name)
        // Ann owns two of the three seeded clips.
        waitUntil { grid.adapter?.itemCount == 2 }
        // The latest list request named Ann as anchorName.
        assertEquals(ann.name, BackendServer.state().requests("clips/user/list").last().param("anchorName"))
        // On another user's page a clip offers no delete button.
        assertEquals(android.view.View.GONE, grid.cell(0).findViewById<android.view.View>(R.id.delete).visibility)

        // Position 1 of Ann's list is a2.
        grid.cell(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(YZBTikTokActivity::class.java.name, intent.component!!.className)
        // Robolectric records the intent without starting the activity, so the player screen is
        // built from the captured intent.
        Robolectric.buildActivity(YZBTikTokActivity::class.java, intent).setup()
        waitUntil {
            // current() can be null until a player exists; comparing with true treats null as not
            // yet playing.
            GSYVideoManager.current()?.let { it.url == "http://127.0.0.1:9/a2.mp4" && it.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING } == true
        }
    }

    @Test
    fun ownerDeletesAClipAfterConfirming() {
        val (_, grid) = page(me.name)
        // The viewer owns only b1.
        waitUntil { grid.adapter?.itemCount == 1 }
        grid.cell(0).findViewById<android.view.View>(R.id.delete).performClick()
        // Idling lets the confirmation dialog show before its positive button is pressed on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion is done when the stub's clip list no longer holds b1.
        waitUntil { MediaRoutes.current.clips.none { it["clipsId"] == "b1" } }
        // After the removal the adapter still counts one item, but no cell with a praise view
        // remains in the grid.
        waitUntil { grid.adapter?.itemCount == 1 && grid.findViewById<TextView?>(R.id.praise) == null }
    }
}
