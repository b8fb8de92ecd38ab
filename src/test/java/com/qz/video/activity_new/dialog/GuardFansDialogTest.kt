/*
 * Checks the guard/fans dialog against the stub backend in one test. A viewer, an anchor and two
 * guards are created, guard entries are opened for both guards on the anchor, and the viewer is
 * logged in. The dialog is hosted by a GuardLevelIntroActivity and loads the guard options and the
 * anchor's guard list by two requests. The test waits for both, then checks the header, the avatar
 * pile and the list rows. The backend is started inside the test body rather than in a setup
 * method.
 */
package com.qz.video.activity_new.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.waitUntil
import com.obtavo.app_base.BaseApplication
import com.qz.video.activity.GuardLevelIntroActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.LiveRoutes

/** Guard/fans panel: a viewer opens the panel on an anchor and the guard list shows the anchor's guards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GuardFansDialogTest {
    @Test
    fun guardPanelListsTheAnchorsGuards() {
        BackendServer.start()
        val state = BackendServer.state()
        // Phone numbers vary with nextId, so each created user gets its own number.
        val me = state.addUser("1380000" + state.nextId(), "Viewer")
        val anchor = state.addUser("1390000" + state.nextId(), "Anchor")
        val g1 = state.addUser("1370000" + state.nextId(), "Guard One")
        val g2 = state.addUser("1360000" + state.nextId(), "Guard Two")
        LiveRoutes.get().openGuard(g1.name, anchor.name, 1)
        LiveRoutes.get().openGuard(g2.name, anchor.name, 3)
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = "Viewer" })
        val host = Robolectric.buildActivity(GuardLevelIntroActivity::class.java).setup().get()

        val dialog = GuardFansDialog(host, false, host)
        // The anchor's backend name passed here is what the list request sends as anchorName,
        // checked further down.
        dialog.showFansPanel("", "Anchor", "", anchor.name, 0)
        // Both requests must be answered before idling, so their results are posted to the main
        // looper first.
        waitUntil { state.requests("app/guardian/options").isNotEmpty() && state.requests("app/guardian/user/list").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        val player = dialog.findViewById<View>(R.id.player_guard_layout)
        assertEquals(View.VISIBLE, player.visibility)
        assertEquals("Anchor", player.findViewById<TextView>(R.id.tv_anchor_name).text.toString())
        // the options' guard count and month prices
        waitUntil { player.findViewById<TextView>(R.id.tv_guard_count).text.toString() == "2 guards" }
        assertEquals("1000 coins / month", player.findViewById<TextView>(R.id.tv_coin_silent_guard).text.toString())

        player.findViewById<View>(R.id.iv_openGuardList).performClick()
        val list = player.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter?.itemCount == 2 }
        // the top guards' avatars, first on the left, each drawn over the one before it
        val pile = player.findViewById<ViewGroup>(R.id.guard_list)
        waitUntil { pile.childCount == 2 }
        // -24 dp scaled by the density and divided by 3; at density 1.0 that is -8 pixels, with
        // toInt truncating toward zero.
        val overlap = (-24 * pile.resources.displayMetrics.density / 3).toInt()
        // The first avatar has no margin, and the second is shifted left by the overlap so it sits
        // over the first.
        assertEquals(listOf(0, overlap), (0..1).map { (pile.getChildAt(it).layoutParams as ViewGroup.MarginLayoutParams).leftMargin })
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.guardlist_layout).visibility)
        assertEquals("Guards (2)", player.findViewById<TextView>(R.id.tv_Guard).text.toString())
        assertEquals(anchor.name, state.requests("app/guardian/user/list").last().param("anchorName"))
        // An exact width and a bounded height let both rows be laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1500)
        // Rows follow the order the guards were opened in: Guard One, then Guard Two.
        assertEquals(listOf("Guard One", "Guard Two"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
    }
}
