/*
 * Robolectric tests of NewSecretaryActivity, the page for one system-message group, against the
 * stub backend. Messages are seeded into numbered groups in ChatRoutes, and the page is reached by
 * tapping a group row in the home message tab. That first tap yields the launch intent, which is
 * then used to build the page. It shows the newest 20 messages oldest first, and each refresh
 * pulls the next older page above them. Without a group id the page closes with an error toast.
 */
package com.qz.video.im

import android.content.Intent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.fragment.version_new.MessageFragment
import com.qz.video.im.fragment.MessageCenterFragment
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
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.ChatRoutes

/** One system-message group, opened from its row in the message tab: newest page first, older pages pulled in above. */
@RunWith(RobolectricTestRunner::class)
class NewSecretaryActivityTest {
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000061", "Me")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * Builds the launch intent with the group name and icon; the id extra is added only when
     * non-null, so null covers the missing-group case. It returns the controller, and callers call
     * get().
     */
    private fun open(groupId: Long?) = Robolectric.buildActivity(NewSecretaryActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), NewSecretaryActivity::class.java)
            .putExtra("extra_message_group_name", "Secretary").putExtra("extra_message_group_icon", "http://127.0.0.1/icon.png")
            .apply { if (groupId != null) putExtra("extra_message_group_id", groupId) }).setup()

    /** Opens the home's message tab and taps the first system-message group among the sessions. */
    private fun openFromMessageTab(): NewSecretaryActivity {
        // Child 4 of the bottom bar is tapped to reach the message tab.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.mBinding.llBottom.getChildAt(4).performClick()
        // A lambda, re-evaluated each poll, because MessageCenterFragment may not exist yet; its
        // view is a ScrollView whose LinearLayout holds one TextView per session.
        val rows = {
            home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first().childFragmentManager.fragments
                .filterIsInstance<MessageCenterFragment>().firstOrNull()?.view?.let { (it as ScrollView).getChildAt(0) as LinearLayout }
        }
        // Two rows are expected, one for each seeded group (7 and 8).
        waitUntil { (rows()?.childCount ?: 0) == 2 }
        val row = rows()!!.getChildAt(0) as TextView
        assertEquals("Secretary: Notice 25", row.text.toString())
        row.performClick()
        // Started activities are drained until the NewSecretaryActivity one; the sequence ends at
        // the first null, so first() throws if none was started.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == NewSecretaryActivity::class.java.name }
        return Robolectric.buildActivity(NewSecretaryActivity::class.java, intent).setup().get()
    }

    /**
     * A 20000 px tall layout binds every row, so each position's message text can be read.
     */
    private fun RecyclerView.texts() = run {
        measure(0, 0); layout(0, 0, 1080, 20000)
        (0 until adapter!!.itemCount).map {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.msg_content_tv).text.toString()
        }
    }

    @Test
    fun showsTheNewestMessagesAndPullsOlderOnesAbove() {
        // Group 7 gets 25 notices dated the 1st to the 25th; group 8 gets one message that must
        // never show on group 7's page.
        for (i in 1..25) ChatRoutes.get().addMessage(7, "2026-12-%02d 10:00:00".format(i), "Notice $i", null)
        ChatRoutes.get().addMessage(8, "2026-12-01 09:00:00", "Other group", null)
        ChatRoutes.get().nameGroup(7, "Secretary", "http://127.0.0.1/icon.png")
        val page = openFromMessageTab()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals("Secretary", page.findViewById<TextView>(R.id.tv_common_title).text.toString())
        // The first page is the newest 20, notices 6 to 25, oldest at the top; the last row's date
        // shows as "12/25 10:00".
        assertEquals((6..25).map { "Notice $it" }, list.texts())
        assertEquals("12/25 10:00", list.findViewHolderForAdapterPosition(19)!!.itemView
            .findViewById<TextView>(R.id.msg_date_time_tv).text.toString())

        // A refresh asks for start 20 and puts notices 1 to 5 above, giving 25 rows; both requests
        // name group 7.
        page.onRefresh(page.smartRefreshLayout)
        waitUntil { list.adapter!!.itemCount == 25 }
        assertEquals((1..25).map { "Notice $it" }, list.texts())
        val asked = BackendServer.state().requests("messageitemlist")
        assertEquals(listOf("0", "20"), asked.map { it.param("start") })
        assertTrue(asked.all { it.param("groupid") == "7" })

        // The second page came back with 5 of 20, and a further refresh is expected to send no
        // request, leaving the count at 2.
        page.onRefresh(page.smartRefreshLayout)
        shadowIdle()
        assertEquals(2, BackendServer.state().requests("messageitemlist").size)
    }

    @Test
    fun withoutAGroupThePageClosesWithAnError() {
        // Without a group id the page must already be finishing after setup and toast msg_error.
        val page = open(null).get()
        assertTrue(page.isFinishing)
        assertEquals(page.getString(R.string.msg_error), ShadowToast.getTextOfLatestToast())
    }

    private fun shadowIdle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}
