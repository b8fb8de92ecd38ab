/*
 * Tests two pieces of the live room under Robolectric: the corner banner pager, which turns pages
 * on a timer, and the recommended-live drawer. The banner test replaces RxJava's computation
 * scheduler with a TestScheduler, so the pager's turns follow virtual time that the test advances
 * by hand. The drawer test seeds the stub backend with a logged-in viewer, a followed anchor's
 * room and an unfollowed room, and hosts the recommend fragment. It then checks the list, a row's
 * click and a background tap. Both tests reach asynchronous results through waitUntil, which idles
 * the main looper between checks.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.LiveRoutes
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The room's corner banner pager (as the room sets it up) and the recommended-live drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BannerAndRecommendDrawerTest {
    /**
     * Clears the scheduler handler set by the banner test, so later tests get RxJava's real
     * computation scheduler back.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * Polls the condition for up to 30 real seconds. Each round runs 50 ms of main-looper time and
     * sleeps 5 ms, so background work such as backend calls can finish and post its results.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // Lists the paths the backend has received so far, which shows how far the flow got
            // before it stalled.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; requests " + BackendServer.state().requests.map { it.path })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun cornerBannerTurnsEveryThirtySecondsAndWraps() {
        val clock = TestScheduler()
        // Set before the banner is built, so any computation-scheduled timer it starts runs on
        // this clock and only moves when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val banner = LiveViewPagerComponent(screen)
        screen.setContentView(banner)
        banner.setupPages(false)
        val pager = banner.findViewById<ViewPager>(LiveStudioIds.view_pager)
        // There are five pages while the fans page is shown; hiding it at the end removes one.
        assertEquals(5, pager.adapter!!.count)
        // At 29 seconds the timer is one second short of its 30-second period, so after the looper
        // is flushed the pager must still be on page 0.
        clock.advanceTimeBy(29, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // The 30th second turns the pager to page 1; the switch may be posted to the main thread,
        // hence the wait.
        waitUntil { pager.currentItem == 1 }
        // Three more periods move the pager from page 1 through 2 and 3 to 4, the last page.
        clock.advanceTimeBy(3 * 30L, TimeUnit.SECONDS)
        waitUntil { pager.currentItem == 4 }
        // One more period from the last page wraps around to page 0.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        waitUntil { pager.currentItem == 0 }
        banner.hideFansView()
        assertEquals(4, pager.adapter!!.count)
        banner.showFansView()
        assertEquals(5, pager.adapter!!.count)
    }

    @Test
    fun drawerListsFollowedLivesOpensOneAndClosesOnBackgroundTap() {
        BackendServer.start()
        val state = BackendServer.state()
        // The account name joins a fixed prefix and state.nextId(), which keeps it apart from
        // other seeded users.
        val me = state.addUser("1380000" + state.nextId(), "Viewer")
        // Logs in with a session opened on the stub backend, so the fragment's requests are made
        // as this viewer.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val other = state.addUser("1370000" + state.nextId(), "Followed")
        val otherVid = LiveRoutes.get().addRoom(BackendServer.get(), other, "Night show").vid
        // This room's anchor is not followed, so it must not be listed; that is why the list holds
        // exactly one row.
        LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("1360000", "Stranger"), "Not followed")
        // The backend stores a follow as "follower>followee".
        state.follows.add(me.name + ">" + other.name)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist for the lookup below.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveStudioRecommendFragment()).commitNow()
        val rows = screen.findViewById<RecyclerView>(LiveStudioIds.rv_recommend)
        // The list loads asynchronously, so the test waits until it holds one row.
        waitUntil { rows.childCount == 1 }
        assertEquals("Night show", rows.getChildAt(0).findViewById<TextView>(LiveStudioIds.tv_recommend_title).text.toString())

        rows.getChildAt(0).performClick()
        // The row's click starts an activity and passes the followed room's vid under EXTRA_VID.
        assertEquals(otherVid, shadowOf(screen).nextStartedActivity.getStringExtra(LiveStudioManager.EXTRA_VID))

        // The bus channel is fetched before the tap, so its value can be read after the click.
        val drawer = LiveDataBusX.get().with("DRAWER_STATUS", Int::class.java)
        (rows.parent.parent as View).performClick()
        // A tap on the view two levels above the list posts 2 to DRAWER_STATUS.
        assertEquals(2, drawer.value)
    }
}
