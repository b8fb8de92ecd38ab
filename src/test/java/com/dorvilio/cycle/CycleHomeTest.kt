/*
 * Opens a topic's home screen the way the app does and checks it against the in-process backend:
 * header text, the notice dialog, the product-list request, the grid/list toggle and the publish
 * check. start() seeds one user with a session and one post in topic 2. The screen is built from
 * the intent a plain launcher activity fired through CycleHomeActivity.start. The publish button
 * is pressed twice, once while the server's publishBlocked set holds the user and once after it is
 * cleared, so both outcomes of the same check are covered.
 */
package com.dorvilio.cycle

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.activity.CycleHomeActivity
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.cycle.dialog.CycleNoticeDialog
import com.dorvilio.cycle.dialog.CycleSecurityDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.obtavo.cycle.R
import com.talteren.network.util.GridUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.MediaRoutes

/** A topic's home page — header, notice, post pages, grid/list toggle and the publish check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CycleHomeTest {
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000051", "Walker")
        me = user.name
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(user), user.name)
        // The single post in topic 2 is what the header's post count of 1 reflects.
        MediaRoutes.current.addPost(2, user, "Mountains")
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun topicHomeShowsTheTopicItsPostsAndChecksPublishing() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CycleHomeActivity.start(launcher, 2)
        // Robolectric records the launcher's startActivity instead of running it, and the recorded
        // intent carries the topic id into the real screen.
        val home = Robolectric.buildActivity(CycleHomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()

        val title = home.findViewById<TextView>(R.id.tv_header_title)
        waitUntil { title.text.toString() == "Travel" }
        // The label uses a full-width colon, so the expected text must match that character
        // exactly.
        assertEquals("Posts：1", home.findViewById<TextView>(R.id.tv_header_num).text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_notice).visibility)
        // The list loads asynchronously, so the test waits until the request is recorded before
        // reading its parameters.
        waitUntil { BackendServer.state().requests("cycle/product/list").isNotEmpty() }
        val listed = BackendServer.state().requests("cycle/product/list").first()
        assertEquals(listOf("2", "2"), listOf(listed.param("topicId"), listed.param("type")))

        home.findViewById<View>(R.id.ll_notice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = home.supportFragmentManager.fragments.filterIsInstance<CycleNoticeDialog>().single()
        assertEquals(MediaRoutes.current.notice, (notice.requireView() as TextView).text.toString())
        notice.closeDialog()

        home.findViewById<View>(R.id.iv_mode).performClick()
        // One tap on the mode icon must leave the preference stored under "cycle_product_grid" out
        // of grid mode.
        assertFalse(GridUtils.isGridMode("cycle_product_grid", true))

        // publishing is closed to this account: the security notice shows
        MediaRoutes.current.publishBlocked.add(me)
        home.findViewById<View>(R.id.iv_publish).performClick()
        waitUntil { home.supportFragmentManager.fragments.any { it is CycleSecurityDialog } }
        // No activity was started, because the blocked check stops publishing at the security
        // dialog.
        assertTrue(shadowOf(home).nextStartedActivity == null)

        // once open, the publish screen starts
        MediaRoutes.current.publishBlocked.clear()
        home.findViewById<View>(R.id.iv_publish).performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity consumes the intent it returns, so the intent is captured in started
        // the moment it appears during polling.
        waitUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null }
        assertEquals(CyclePublishActivity::class.java.name, started!!.component!!.className)
        // Two check requests, one per tap, show that the second tap asked the server again instead
        // of reusing the blocked answer.
        assertEquals(2, BackendServer.state().requests("cycle/publish/check").size)
    }
}
