/*
 * Covers MyFansGroupActivity's two tabs (clubs the user joined, and the user's own club with its
 * members) and GuardImageActivity, opened through the app module service as the guard sheet does.
 * Fan relations and guard images are seeded directly in LiveRoutes and GuardRoutes maps, whose
 * keys have the form "follower>followed". The local waitUntil drives the main looper in 50 ms
 * steps until a view condition holds. The guard image test also records EventBus messages, to
 * check that a chosen image is announced.
 */
package com.qz.video.activity_new

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obtavo.app_base.BaseApplication
import com.qz.video.activity_new.activity.GuardImageActivity
import com.qz.video.bean.eventbus.EventBusMessage
import com.rockingzoo.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import stubserver.backend.GuardRoutes
import stubserver.backend.LiveRoutes
import java.time.Duration

/** My fan groups and the guard image page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FanGroupScreensTest {
    /**
     * The viewer who is logged in.
     */
    private lateinit var me: BackendState.User
    /**
     * The anchor whose club the viewer joins and whose guard images are shown.
     */
    private lateinit var anchor: BackendState.User

    @Before
    fun seed() {
        BackendServer.start()
        val state = BackendServer.state()
        // Phone numbers are built from the state's next id, so the two seeded users never share
        // one.
        me = state.addUser("1380000" + state.nextId(), "Viewer")
        anchor = state.addUser("1390000" + state.nextId(), "Anchor")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = "Viewer" })
    }

    /**
     * Polls the condition for up to 30 seconds. Each round advances the main looper by 50 ms and
     * sleeps 5 ms so background work can finish. On timeout, the error lists every request path
     * the stub saw.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; requests " + BackendServer.state().requests.map { it.path })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * Reads the text of view id from each attached child only, so it reflects what is laid out on
     * screen, not the adapter size.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun myFanGroupsListJoinedClubsAndMyOwnClub() {
        val fan = BackendServer.state().addUser("1370000", "Fan")
        // The viewer joins the anchor's club, and the new fan joins the viewer's club. The joined
        // tab then shows one row, and the own tab shows the club itself plus one member.
        LiveRoutes.get().fans[me.name + ">" + anchor.name] = Long.MAX_VALUE
        LiveRoutes.get().fans[fan.name + ">" + me.name] = Long.MAX_VALUE
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = Robolectric.buildActivity(MyFansGroupActivity::class.java, Intent(app, MyFansGroupActivity::class.java)).setup().get()

        val joined = page.findViewById<RecyclerView>(R.id.JoinRecycler_view)
        waitUntil { joined.childCount == 1 }
        assertEquals(listOf("Anchor"), joined.texts(R.id.tv_title))

        // The own tab's list is awaited until it is visible with two rows: the club row titled
        // "Fans of <name>" followed by the member "Fan".
        page.findViewById<View>(R.id.tv_mine_group).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = page.findViewById<RecyclerView>(R.id.MineRecycler_view)
        waitUntil { mine.visibility == View.VISIBLE && mine.childCount == 2 }
        assertEquals(listOf("Fans of ${me.name}", "Fan"), mine.texts(R.id.tv_title))
        assertTrue(mine.getChildAt(0).findViewById<TextView>(R.id.tv_detail).text.contains("1 members"))
    }

    @Test
    fun guardImagePageSetsAnImageAndTheDefault() {
        // Two images for the anchor. The first one's level range is shown as empty and the second
        // as "5-9", as asserted after the grade tab is opened.
        GuardRoutes.get().guardImages[anchor.name] = listOf(
            mapOf("urlId" to "11", "url" to "", "levelRange" to "1级"), mapOf("urlId" to "12", "url" to "", "levelRange" to "5-9"))
        val events = ArrayList<Int>()
        // Collects the what field of every EventBusMessage posted while the page is used.
        val listener = object { @Subscribe fun on(m: EventBusMessage) { events.add(m.what) } }
        EventBus.getDefault().register(listener)
        // the guard sheet's "guard image" link
        val sheetHost = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Starts the guard image page from a plain host activity. Its intent is read from the
        // host's shadow and the page is built from it.
        AutoService.loadAppModuleService()!!.startGuardImageActivity(sheetHost, anchor.name)
        val page = Robolectric.buildActivity(GuardImageActivity::class.java, shadowOf(sheetHost).nextStartedActivity).setup().get()
        val button = page.findViewById<TextView>(R.id.tv_set_default)
        val images = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The page opens with the default in use ("Already set") and lists no images until the
        // grade tab is chosen.
        waitUntil { button.text == "Already set" }
        assertEquals(0, images.childCount)

        page.findViewById<View>(R.id.ll_tab_update_grade).performClick()
        waitUntil { images.childCount == 2 }
        assertEquals(listOf("", "5-9"), images.texts(R.id.tv_level_range))
        // Choosing the second image stores its urlId "12" for this viewer and anchor, flips the
        // button to "Use default", and posts exactly one message with what 43.
        images.getChildAt(1).performClick()
        waitUntil { button.text == "Use default" }
        assertEquals("12", GuardRoutes.get().chosenImage[me.name + ">" + anchor.name])
        assertEquals(listOf(43), events)

        // Using the default stores "0" as the chosen image and returns the button to "Already
        // set".
        button.performClick()
        waitUntil { button.text == "Already set" }
        assertEquals("0", GuardRoutes.get().chosenImage[me.name + ">" + anchor.name])
        EventBus.getDefault().unregister(listener)
    }
}
