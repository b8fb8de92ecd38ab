/*
 * Loads the moments module service through AutoService and checks each entry point the host home
 * screen uses: the tab fragment, starting publish, opening a post detail, and the
 * publish-permission query. The tab is attached to a bare AppCompatActivity, so every activity
 * started by the tab or the service is recorded by Robolectric and read back in order through
 * nextStartedActivity. The permission answer arrives on a LiveDataBusX channel rather than as a
 * return value, so the test blocks the user on the server and waits for that channel to turn
 * false.
 */
package com.dorvilio.cycle

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.activity.CycleHomeActivity
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.cycle.activity.CycleVideoBrowseActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.bridge.auto_service.AutoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.MediaRoutes

/** What the home page reaches through the moments module service (tab, publish, detail, permission). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CycleModuleServiceTest {
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000091", "Home")
        me = user.name
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(user), user.name)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun homeReachesTopicsPublishingDetailsAndThePublishPermission() {
        // !! makes a null result fail the test at once.
        val service = AutoService.loadCycleModuleService()!!
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val tab = service.getCycleFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The tab's root LinearLayout holds the topic list as its first child.
        val topics = (tab.requireView() as LinearLayout).getChildAt(0) as RecyclerView
        // Two topics are listed, and the second, Travel, has id 2.
        waitUntil { topics.adapter!!.itemCount == 2 }
        // Layout is forced so that the view holder at position 1 exists.
        topics.measure(0, 0); topics.layout(0, 0, 1080, 200)
        val second = topics.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("#Travel", second.text.toString())
        second.performClick()
        val topic = shadowOf(home).nextStartedActivity
        assertEquals(CycleHomeActivity::class.java.name, topic.component!!.className)
        assertEquals(2, topic.getIntExtra("cycleId", 0))

        service.publishCycle(home)
        assertEquals(CyclePublishActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // With 1 as the last argument the service opens the video browse screen, and the id 7 is
        // passed through as productId.
        service.startCycleDetailActivity(home, 7, 1)
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(CycleVideoBrowseActivity::class.java.name, detail.component!!.className)
        assertEquals(7, detail.getIntExtra("productId", 0))

        MediaRoutes.current.publishBlocked.add(me)
        val permission = LiveDataBusX.get().with("cyclePublishPermission", Boolean::class.java)
        service.cyclePublishPermission(home, me)
        // The permission arrives on the bus, and false means publishing is closed to this user.
        waitUntil { permission.value == false }
        // The check is made for the name passed to cyclePublishPermission.
        assertEquals(me, BackendServer.state().requests("cycle/publish/check").last().param("name"))
    }
}
