/*
 * Robolectric tests for UserPageVideoFragment inside UserCenterActivity, run against the stub
 * backend. Each test logs in "Me", seeds replays and notices, and opens a page through openPage.
 * openPage waits until the video list was requested and the adapter has more than the notice row
 * at position 0. One test reaches the owner's own page from the home screen's mine tab. Another
 * edits and deletes replays through the action dialogs. A third subscribes to a notice as a
 * visitor. The tests check rows, started intents and the parameters the stub recorded.
 */
package com.qz.video.fragment

import com.dorvilio.cycle.waitUntil
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.dialog.ActionCustomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.flavor.activity.HomeTabActivity
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.fragment.version_new.MyCenterFragment
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.HomeListRoutes
import stubserver.backend.ScreensRoutes

/** A user page lists the user's live notices and replays; the owner edits them, others subscribe. */
@RunWith(RobolectricTestRunner::class)
class UserPageVideoFragmentTest {
    private lateinit var me: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000001", "Me")
        // Logs the app in with the session the stub opened for this user.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Accepts either an intent captured from another screen or one built with just the user id
     * extra.
     */
    private fun openPage(intent: Intent): Pair<UserCenterActivity, UserPageVideoFragment> {
        val page = Robolectric.buildActivity(UserCenterActivity::class.java, intent).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<UserPageVideoFragment>().first()
        // More than one item is needed because position 0 holds the notices; with two replays the
        // count is 3.
        waitUntil { BackendServer.state().requests("app/video/list").isNotEmpty() && fragment.mBind.recyclerView.adapter!!.itemCount > 1 }
        // Runs work still posted after the wait, so rows and dialogs are in place before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return page to fragment
    }

    private fun row(list: RecyclerView, position: Int): View =
        list.apply { measure(0, 0); layout(0, 0, 1080, 3000) }.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun ownPageFromMineTabListsNoticesAndReplaysAndPlaysOne() {
        HomeListRoutes.get().addReplay(me, "r1", "Trip", 0, false)
        HomeListRoutes.get().addReplay(me, "r2", "Party", 0, false)
        ScreensRoutes.current.addNotice(BackendServer.state(), me.name, "Friday show")
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // The sixth child of the bottom bar leads to MyCenterFragment, as the wait below checks.
        home.mBinding.llBottom.getChildAt(5).performClick()
        lateinit var mine: MyCenterFragment
        // The wait ends only once the fragment is attached and its trends text is filled; it also
        // stores the fragment for the click after.
        waitUntil {
            home.supportFragmentManager.fragments.filterIsInstance<MyCenterFragment>().firstOrNull()
                ?.let { mine = it; it.mBinding.tvTrends.text.isNotEmpty() } == true
        }
        mine.mBinding.tvTrends.performClick()
        // The trends click records an intent, which opens the user page here.
        val (page, fragment) = openPage(shadowOf(home).nextStartedActivity)

        val list = fragment.mBind.recyclerView
        // Replays follow the notices row in the order they were added: Trip at 1, Party at 2.
        val titles = (1..2).map { row(list, it).findViewById<TextView>(R.id.tv_user_video_title).text.toString() }
        assertEquals(listOf("Trip", "Party"), titles)
        assertEquals("2 videos", page.findViewById<TextView>(R.id.screens_page_text).text.toString())
        val notices = row(list, 0).findViewById<RecyclerView>(R.id.user_page_notices)
        // The nested notices list fills on its own, so the test waits again.
        waitUntil { notices.adapter!!.itemCount == 1 }
        assertEquals("Friday show", row(notices, 0).findViewById<TextView>(R.id.tv_user_notice_title).text.toString())

        // Row 2 is r2, so the live studio must start in playback mode for that vid.
        row(list, 2).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals("r2", started.getStringExtra(LiveStudioManager.EXTRA_VID))
        assertEquals(ScrollableLiveStudioAdapter.StudioType.PLAYBACK, started.getSerializableExtra(LiveStudioManager.EXTRA_STUDIO_TYPE))
    }

    @Test
    fun ownerMakesAReplayPrivateAndDeletesAnother() {
        HomeListRoutes.get().addReplay(me, "r1", "Trip", 0, false)
        HomeListRoutes.get().addReplay(me, "r2", "Party", 0, false)
        val (page, fragment) = openPage(Intent().putExtra("extra_user_id", me.name))
        val list = fragment.mBind.recyclerView

        // The state label opens the owner's permission menu.
        row(list, 1).findViewById<View>(R.id.tv_video_state).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<ActionCustomDialog>().last().dialog as AlertDialog
        shadowOf(menu).clickOnItem(0) // make private
        waitUntil { row(list, 1).findViewById<TextView>(R.id.tv_video_state).text.toString() == "Private" }
        // Making a replay private sends permission "2".
        assertEquals("2", BackendServer.state().requests("video/video/permission")[0].param("permission"))

        row(list, 1).findViewById<View>(R.id.tv_video_state).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = fragment.childFragmentManager.fragments.filterIsInstance<ActionCustomDialog>().last().dialog as AlertDialog
        // Entering 30 in the price dialog must show the paid label. The stub then stores
        // permission 7 as a number and price "30" as a string, and the list equality needs both
        // types to match.
        shadowOf(again).clickOnItem(1) // make paid: the app module's price dialog
        shadowOf(Looper.getMainLooper()).idle()
        val price = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(price).view as android.widget.EditText).setText("30")
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { row(list, 1).findViewById<TextView>(R.id.tv_video_state).text.toString() == page.getString(R.string.home_video_paid) }
        assertEquals(listOf(7, "30"), HomeListRoutes.get().replays[0].let { listOf(it["permission"], it["price"]) })

        // The operation menu belongs to row 2, which is r2.
        row(list, 2).findViewById<View>(R.id.iv_video_operation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val actions = fragment.childFragmentManager.fragments.filterIsInstance<ActionCustomDialog>().last().dialog as AlertDialog
        shadowOf(actions).clickOnItem(2) // cover, share, delete
        shadowOf(Looper.getMainLooper()).idle()
        // The delete confirmation lives in the activity's fragment manager, not the fragment's
        // child manager.
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<CustomCenterDialog>().last().dialog as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The notices row plus r1 leaves 2 items.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("r1"), HomeListRoutes.get().replays.map { it["vid"] })
    }

    @Test
    fun visitorSubscribesToANoticeAndCannotEditReplays() {
        // The page belongs to another user, so it is opened as a visitor.
        val star = BackendServer.state().addUser("13900000001", "Star")
        HomeListRoutes.get().addReplay(star, "s1", "Concert", 0, false)
        ScreensRoutes.current.addNotice(BackendServer.state(), star.name, "Saturday show")
        val (_, fragment) = openPage(Intent().putExtra("extra_user_id", star.name))
        val list = fragment.mBind.recyclerView
        // A visitor gets no operation button on replays.
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.iv_video_operation).visibility)

        val notices = row(list, 0).findViewById<RecyclerView>(R.id.user_page_notices)
        waitUntil { notices.adapter!!.itemCount == 1 }
        val button = row(notices, 0).findViewById<TextView>(R.id.live_notice_delete_btn)
        // The notice button reads "Subscribe" before the click and "Subscribed" after. The request
        // carries subscribe "1".
        assertEquals("Subscribe", button.text.toString())
        button.performClick()
        waitUntil { row(notices, 0).findViewById<TextView>(R.id.live_notice_delete_btn).text.toString() == "Subscribed" }
        assertEquals("1", BackendServer.state().requests("app/live/notice/sub")[0].param("subscribe"))
    }
}
