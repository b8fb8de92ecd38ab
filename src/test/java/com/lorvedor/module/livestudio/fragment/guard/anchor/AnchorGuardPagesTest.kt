/*
 * Tests the anchor-side guard, manager and fan-club pages reached from StreamerActivity, against
 * the stub backend. seed starts the backend before each test, adds the anchor and two users, and
 * logs the app in as the anchor. openFromStreamer builds the live screen, taps one of its buttons
 * and returns the AudienceFragment sheet it shows. Lists in that sheet need pullToRefresh to load
 * and layOut to create rows, and waitUntil fails with the backend's request paths when a condition
 * does not hold within 30 s. Assertions read both the views and the backend's guards, managers,
 * fans, experience, group names and recorded requests.
 */
package com.lorvedor.module.livestudio.fragment.guard.anchor

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.kongqw.permissionslibrary.XPermissionsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lorvedor.module.livestudio.fragment.GuardManagerListFragment
import com.obtavo.app_base.BaseApplication
import com.qz.video.activity_new.FansGroupRankActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import com.qz.video.activity_new.RenameFansActivity
import android.view.ViewGroup
import android.widget.EditText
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
import stubserver.backend.BackendState
import stubserver.backend.GuardRoutes
import stubserver.backend.LiveRoutes
import java.time.Duration

/** The anchor's guard/manager tabs and fan-club page, opened from the live screen, and the fan-group rank they open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AnchorGuardPagesTest {
    private lateinit var anchor: BackendState.User
    private val users = ArrayList<BackendState.User>()

    @Before
    fun seed() {
        BackendServer.start()
        val state = BackendServer.state()
        anchor = state.addUser("1390000" + state.nextId(), "Anchor")
        // Adds Guard0 and Guard1, used below as users[0] and users[1].
        repeat(2) { users.add(state.addUser("1380000" + state.nextId(), "Guard$it")) }
        // Local login with a real backend session, so the app's requests run as the anchor.
        AppLocalConfig.login(anchor.name, state.openSession(anchor), UserInfoEntity().apply { name = anchor.name; nickname = "Anchor" })
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // On timeout, throws with every request path the backend received, showing which call
            // never came.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; requests " + BackendServer.state().requests.map { it.path })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** The user's pull on a list (SmartRefreshLayout's auto refresh does not run under Robolectric). */
    private fun pullToRefresh(root: View) {
        val layout = root.findViewById<SmartRefreshLayout>(LiveStudioIds.smart_refresh_layout)
        // Reaches the private listener field by reflection; the cast below throws if no listener
        // was set.
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (listener.get(layout) as OnRefreshListener).onRefresh(layout)
    }

    /** The anchor's live screen; its guard and fan-club buttons open the anchor's pages in the room sheet. */
    private fun openFromStreamer(button: Int): Pair<StreamerActivity, AudienceFragment> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The permission manager is given the application before the streamer screen is built.
        XPermissionsManager.init(app)
        val intent = Intent(app, StreamerActivity::class.java)
            .putExtra("extra_streamer_params", StreamerParams("v1", "p", "play", "push", 0))
        val screen = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        screen.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by the tag AudienceFragment; the cast fails if the tap showed
        // nothing.
        return screen to screen.supportFragmentManager.findFragmentByTag("AudienceFragment") as AudienceFragment
    }

    /** Lays [list] out (the sheet's dialog window is not laid out under Robolectric), so it makes its rows. */
    private fun layOut(list: RecyclerView): RecyclerView {
        // A fixed width of 1080 and a height of at most 1500.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1500)
        return list
    }

    @Test
    fun anchorGrantsAndRemovesManagers() {
        // users[0] buys level 1. users[1] buys level 2 and then level 3, and renewed keeps the
        // record from the level-2 purchase.
        LiveRoutes.get().openGuard(users[0].name, anchor.name, 1)
        val renewed = LiveRoutes.get().openGuard(users[1].name, anchor.name, 2)
        LiveRoutes.get().openGuard(users[1].name, anchor.name, 3)
        // users[0] starts as the anchor's only manager.
        GuardRoutes.get().managers[anchor.name] = java.util.concurrent.ConcurrentHashMap(mapOf(users[0].name to 1))
        val (_, sheet) = openFromStreamer(com.lorvedor.module.livestudio.R.id.streamer_guard)
        val page = sheet.childFragmentManager.fragments.first { it is AnchorGuardManagerFragment }
        val screen = page.requireView()
        // The guard list loads only when pulled.
        pullToRefresh(page.childFragmentManager.fragments.first { it is AnchorGuardListFragment }.requireView())
        val guardTab = screen.findViewById<TextView>(LiveStudioIds.guard)
        val managerTab = screen.findViewById<TextView>(LiveStudioIds.manager)
        // Two guards even though there were three purchases, since users[1] is counted once, plus
        // one manager.
        waitUntil { guardTab.text == "Guards (2)" && managerTab.text == "Managers (1)" }

        // each guard row shows the level bought and until when (a renewal adds a month)
        val guardList = page.childFragmentManager.fragments.first { it is AnchorGuardListFragment }
        val guards = guardList.requireView().findViewById<RecyclerView>(LiveStudioIds.recycler_view)
        waitUntil { layOut(guards).childCount == 2 }
        // The rows show the levels 1 and 3, in that order.
        assertEquals(listOf("1", "3"), (0..1).map { guards.getChildAt(it).findViewById<TextView>(LiveStudioIds.user_guard_level_tv).text.toString() })
        // The renewed row's text must contain renewed.expireAt formatted as yyyy-MM-dd.
        val until = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(renewed.expireAt))
        assertTrue(guards.getChildAt(1).findViewById<TextView>(LiveStudioIds.tv_sign).text.toString().contains(until))
        assertTrue(guards.getChildAt(1).findViewById<TextView>(LiveStudioIds.tv_sign).text.toString().contains("60"))

        // a plain guard is made a manager from the guard tab
        guards.getChildAt(1).findViewById<View>(LiveStudioIds.set_manager).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = (guardList.childFragmentManager.findFragmentByTag("SetManagerDialog") as DialogFragment).dialog as AlertDialog
        // The first menu item makes the guard a manager; the request then carries type 1.
        shadowOf(menu).clickOnItem(0)
        waitUntil { GuardRoutes.get().managers[anchor.name]!![users[1].name] == 1 }
        assertEquals("1", BackendServer.state().requests("app/room/roomManager/set").last().param("type"))

        // the manager tab reloads; deleting a row takes the role away
        (screen.findViewById<android.widget.RadioGroup>(LiveStudioIds.radio_button)).check(LiveStudioIds.manager)
        val managers = page.childFragmentManager.fragments.first { it is GuardManagerListFragment }.requireView()
            .findViewById<RecyclerView>(LiveStudioIds.recycler_view)
        waitUntil { managerTab.text == "Managers (2)" && layOut(managers).childCount == 2 }
        // The first row is users[0], who is then the only one removed.
        managers.getChildAt(0).findViewById<View>(LiveStudioIds.delete).performClick()
        waitUntil { managerTab.text == "Managers (1)" }
        assertFalse(GuardRoutes.get().managers[anchor.name]!!.containsKey(users[0].name))
    }

    @Test
    fun fanClubPageShowsMembersAndOpensTheFanGroupRank() {
        // Both users join the fan club with no practical expiry.
        users.forEach { LiveRoutes.get().fans[it.name + ">" + anchor.name] = Long.MAX_VALUE }
        val other = BackendServer.state().addUser("1370000", "Other")
        // Month experience ranks Other (80) above Anchor (50), while total experience ranks Anchor
        // (900) above Other (100), so the first row flips between the two rankings.
        GuardRoutes.get().monthExp.putAll(mapOf(anchor.name to 50L, other.name to 80L))
        GuardRoutes.get().totalExp.putAll(mapOf(anchor.name to 900L, other.name to 100L))
        val (screen, sheet) = openFromStreamer(com.lorvedor.module.livestudio.R.id.streamer_fans)
        assertTrue(sheet.childFragmentManager.fragments.single() is AnchorFansFragment)
        val members = sheet.requireView().findViewById<TextView>(LiveStudioIds.tv_fans_member)
        waitUntil { members.text == "2" }
        assertEquals("Fans of ${anchor.name}", sheet.requireView().findViewById<TextView>(LiveStudioIds.tv_fans_group_name).text.toString())
        // Pulls the sheet and waits for the member-list request to reach the backend.
        pullToRefresh(sheet.requireView())
        waitUntil { BackendServer.state().requests("app/fans/group/member/list").isNotEmpty() }

        members.performClick()
        // Skips other started intents until the rank activity's; first throws if the sequence ends
        // without one.
        val opened = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component?.className == FansGroupRankActivity::class.java.name }
        val rank = Robolectric.buildActivity(FansGroupRankActivity::class.java, opened).setup().get()
        val rows = rank.findViewById<RecyclerView>(com.rockingzoo.R.id.recycler_view)
        val first = { rows.getChildAt(0)?.findViewById<TextView>(com.rockingzoo.R.id.tv_nickname)?.text?.toString() }
        // The rank page opens on the ranking sent as rank 2, with Other first.
        waitUntil { rows.childCount == 2 && first() == "Other" }
        assertEquals("2", BackendServer.state().requests("app/fans/group/rank").last().param("rank"))

        // The total tab reloads with rank 1, and Anchor moves to the top with rank label 1.
        rank.findViewById<View>(com.rockingzoo.R.id.tv_total_rank).performClick()
        waitUntil { first() == "Anchor" }
        assertEquals("1", BackendServer.state().requests("app/fans/group/rank").last().param("rank"))
        assertTrue(rows.getChildAt(0).findViewById<TextView>(com.rockingzoo.R.id.tv_rank).text == "1")
    }

    /** The anchor taps the fan group's name, renames it on the rename page, and the page shows the new name. */
    @Test
    fun anchorRenamesTheFanGroup() {
        users.forEach { LiveRoutes.get().fans[it.name + ">" + anchor.name] = Long.MAX_VALUE }
        val (screen, sheet) = openFromStreamer(com.lorvedor.module.livestudio.R.id.streamer_fans)
        val name = sheet.requireView().findViewById<TextView>(LiveStudioIds.tv_fans_group_name)
        // Waits until both the member count and the group name have loaded.
        waitUntil { sheet.requireView().findViewById<TextView>(LiveStudioIds.tv_fans_member).text == "2" && name.text == "Fans of ${anchor.name}" }
        name.performClick()
        val renameIntent = shadowOf(screen).nextStartedActivity
        assertEquals(RenameFansActivity::class.java.name, renameIntent.component!!.className)

        val rename = Robolectric.buildActivity(RenameFansActivity::class.java, renameIntent).setup().get()
        // The rename page's content holds the edit field as its first child and the save control
        // as its second, so both are found by position.
        val field = (rename.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        val edit = field.getChildAt(0) as EditText
        assertEquals("Fans of ${anchor.name}", edit.text.toString())
        edit.setText("Night Owls")
        field.getChildAt(1).performClick()
        // The page finishes once the save completes, and the backend then holds the new name.
        waitUntil { rename.isFinishing }
        assertEquals("Night Owls", GuardRoutes.get().groupNames[anchor.name])

        // A fresh live screen loads the group name from the backend again.
        val (_, again) = openFromStreamer(com.lorvedor.module.livestudio.R.id.streamer_fans)
        waitUntil { again.requireView().findViewById<TextView>(LiveStudioIds.tv_fans_group_name).text == "Night Owls" }
    }
}
