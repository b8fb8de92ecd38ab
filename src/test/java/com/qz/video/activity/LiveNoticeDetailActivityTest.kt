/*
 * Drives the live notice detail screen under Robolectric against the stub backend, with a
 * signed-in viewer and a second user as author. Each test seeds a notice through ScreensRoutes and
 * opens the screen with its id. It waits for the server data to fill the views, then clicks and
 * checks both the UI and the requests the backend recorded. Who wrote the notice decides what the
 * screen offers: another user's notice shows subscribe and follow, while the viewer's own notice
 * turns the subscribe box into delete.
 */
package com.qz.video.activity

import com.dorvilio.cycle.waitUntil
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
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
import stubserver.backend.BackendServer
import stubserver.backend.ScreensRoutes

/** A live notice's detail page: show it, subscribe, follow the author; the author deletes it. */
@RunWith(RobolectricTestRunner::class)
class LiveNoticeDetailActivityTest {
    private lateinit var me: String
    private lateinit var author: String

    /**
     * Starts a fresh backend for each test and logs the viewer in locally with a session the
     * backend knows, so every request the screen makes is authenticated as that user.
     */
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000005", "Viewer")
        me = user.name
        author = state.addUser("13800000006", "Host").name
        AppLocalConfig.login(user.name, state.openSession(user), UserInfoEntity().apply { name = user.name; nickname = user.nickname })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * The screen reads the notice id from the extra_live_notice_id extra, and setup() takes it
     * through create, start and resume.
     */
    private fun open(nid: String): LiveNoticeDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveNoticeDetailActivity::class.java)
            .putExtra("extra_live_notice_id", nid)
        return Robolectric.buildActivity(LiveNoticeDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheNoticeAndSubscribesAndFollows() {
        val nid = ScreensRoutes.current.addNotice(BackendServer.state(), author, "Tonight live")
        val page = open(nid)
        waitUntil { page.findViewById<TextView>(R.id.live_notice_title_tv).text.toString() == "Tonight live" }
        assertEquals("Host", page.findViewById<TextView>(R.id.nickname_tv).text.toString())
        val follow = page.findViewById<TextView>(R.id.follow_cb)
        waitUntil { follow.visibility == View.VISIBLE && follow.text.toString() == "+ Follow" }

        val subscribe = page.findViewById<CheckBox>(R.id.live_notice_subscribe_cb)
        // One click must send exactly one subscribe request, carrying the seeded id and subscribe
        // set to 1; single() fails on zero or on several requests.
        subscribe.performClick()
        waitUntil { subscribe.isEnabled && subscribe.text.toString() == "Subscribed" }
        val sub = BackendServer.state().requests("app/live/notice/sub").single().params
        assertEquals(nid, sub["noticeId"])
        assertEquals("1", sub["subscribe"])

        follow.performClick()
        waitUntil { follow.text.toString() == "Following" }
        // The backend stores each follow as a follower>followee string.
        assertTrue(BackendServer.state().follows.contains("$me>$author"))
    }

    @Test
    fun theAuthorDeletesTheirNoticeAfterConfirming() {
        val nid = ScreensRoutes.current.addNotice(BackendServer.state(), me, "My notice")
        val page = open(nid)
        val box = page.findViewById<CheckBox>(R.id.live_notice_subscribe_cb)
        // own notice: the box turns into a delete button once the author is known
        waitUntil { box.text.toString() == "Delete" }
        assertEquals(View.GONE, page.findViewById<View>(R.id.follow_cb).visibility)

        box.performClick()
        // Idling the main looper lets the confirm dialog fragment commit before the lookup;
        // single() expects exactly one dialog fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = (page as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (confirm.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming sends the delete with the notice id, closes the screen and removes the notice
        // from the backend's store.
        waitUntil { page.isFinishing }
        assertEquals(nid, BackendServer.state().requests("app/live/notice/del").single().params["noticeId"])
        assertFalse(ScreensRoutes.current.notices.containsKey(nid))
    }
}
