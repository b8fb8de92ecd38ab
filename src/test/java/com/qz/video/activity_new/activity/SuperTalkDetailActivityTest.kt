/*
 * Drives the super-talk screen against the stub backend. Before each test the backend is started
 * and a user is created and logged in locally with a server session. Each test then seeds trends
 * and permission sets on SocialRoutes.current, builds the activity, and waits for its asynchronous
 * requests to settle before asserting. The first test follows the list into the publisher and
 * checks the trend the backend stores. The second checks that an auditing user is blocked from
 * publishing, and that removing the permission hides the publish button.
 */
package com.qz.video.activity_new.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.waitUntil
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.view.TitleBar
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.SocialRoutes

/** The super-talk list and the publish permission behind its publish button. */
@RunWith(RobolectricTestRunner::class)
class SuperTalkDetailActivityTest {
    /**
     * Login name of the session user; the backend's publisher and auditing sets below are keyed by
     * this name.
     */
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000031", "Me")
        me = user.name
        // Logging in with the session opened on the backend lets the activity's requests run as
        // this user.
        AppLocalConfig.login(user.name, state.openSession(user), UserInfoEntity().apply { name = user.name; nickname = user.nickname })
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun listsSuperTalksAndOpensThePublisherWhenAllowed() {
        val author = BackendServer.state().addUser("13800000032", "Star").name
        // The last argument flags the trend as a super talk, so the ordinary one in between must
        // not reach the list.
        SocialRoutes.current.addTrend(author, "first super talk", true)
        SocialRoutes.current.addTrend(author, "an ordinary trend", false)
        SocialRoutes.current.addTrend(author, "second super talk", true)
        // Granting publish permission is what makes the title bar's right view appear further
        // down.
        SocialRoutes.current.superPublishers.add(me)

        val activity = Robolectric.buildActivity(SuperTalkDetailActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A count of 3 is one header row plus the two flagged trends; the ordinary trend is left
        // out.
        waitUntil { list.adapter!!.itemCount == 3 } // header + two super talks
        // Measuring and laying out creates the view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the first row after the header, and it holds the trend added last, so
        // newer super talks come first.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("second super talk", row.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("Star", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyLayout).visibility)

        val titleBar = activity.findViewById<TitleBar>(R.id.titleBar)
        // The permission check finishes asynchronously, so the button is only clicked once it has
        // become visible.
        waitUntil { titleBar.rightView.visibility == View.VISIBLE }
        assertEquals("You may publish a super talk", activity.findViewById<TextView>(R.id.tvDesc).text.toString())
        titleBar.rightView.performClick()
        val publishIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PublishSuperTakeActivity::class.java.name, publishIntent.component!!.className)

        // The publisher is built from the very intent the list started, so whatever extras that
        // intent carries are used.
        val publish = Robolectric.buildActivity(PublishSuperTakeActivity::class.java, publishIntent).setup().get()
        publish.findViewById<EditText>(R.id.et_super_take).setText("my own super talk")
        publish.findViewById<View>(R.id.tv_super_take_send).performClick()
        waitUntil { publish.isFinishing }
        val mine = SocialRoutes.current.trends.last()
        // The newest stored trend must be this user's text, flagged as a super talk.
        assertEquals(listOf(me, "my own super talk", true), listOf(mine.author, mine.content, mine.supper))
    }

    @Test
    fun auditingTalkBlocksPublishingAndNoPermissionHidesTheButton() {
        SocialRoutes.current.superPublishers.add(me)
        // Being on the auditing set blocks publishing even though permission is granted: the click
        // shows the toast and starts nothing.
        SocialRoutes.current.auditing.add(me)
        val activity = Robolectric.buildActivity(SuperTalkDetailActivity::class.java).setup().get()
        val titleBar = activity.findViewById<TitleBar>(R.id.titleBar)
        waitUntil { titleBar.rightView.visibility == View.VISIBLE }
        titleBar.rightView.performClick()
        assertEquals("你发布的超级说说正在审核中~", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // No super talks are seeded in this test, so the empty layout shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyLayout).visibility)

        SocialRoutes.current.superPublishers.clear()
        val other = Robolectric.buildActivity(SuperTalkDetailActivity::class.java).setup().get()
        // Two permission requests means the second screen's check has reached the backend, after
        // permission was cleared.
        waitUntil { BackendServer.state().requests("app/trends/supper/permission").size == 2 }
        val otherBar = other.findViewById<TitleBar>(R.id.titleBar)
        // Without permission the right view ends up GONE.
        waitUntil { otherBar.rightView.visibility == View.GONE }
    }
}
