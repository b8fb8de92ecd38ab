/*
 * Robolectric tests drive the home tab's private-chat page against the stub backend, which is
 * started before each test and stopped after it. Each test seeds anchors, follows or call-backs
 * into the shared BackendState before openPage logs in and builds HomeTabActivity, so the page's
 * first loads already see that data. openPage then polls the nested fragment managers until the
 * page meets a test-specific readiness condition. The tests then click views and check the started
 * intents, toasts, dialogs and the requests the backend recorded.
 */
package com.qz.video.fragment.version_new

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.waitUntil
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity
import com.qz.video.activity_new.PrivateChatCallComeInActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.solo2.SoloReverseCallEntity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SoloEntity
import com.talteren.network.response.UserInfoEntity
import lib.video.base.cache.AppCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.ChatRoutes
import stubserver.backend.SocialRoutes

/** The private-chat (1-to-1 call) page of the home tab: followed anchors, recommendations, match, call-backs. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatMatchTest {
    /**
     * Read from BackendServer.state() after each start(); seeded users, follows and recorded
     * requests all go through it.
     */
    private lateinit var state: BackendState
    /**
     * The logged-in caller, given 1000 coins, well above the price of 30 that anchor() sets for
     * every anchor.
     */
    private lateinit var me: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        state = BackendServer.state()
        me = state.addUser("13800000051", "Me").apply { coins = 1000 }
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * Adds a user, registers it as an anchor with the given status and optional preview video, and
     * prices its calls at 30, keyed by the anchor's name. In these tests, status 1 marks anchors
     * expected to be callable ("Lily", "Free") and 3 marks "Busy" ones.
     */
    private fun anchor(phone: String, nick: String, status: Int, video: String = "") = state.addUser(phone, nick).also {
        ChatRoutes.get().addAnchor(it.name, status, video)
        SocialRoutes.current.soloPrices[it.name] = 30
    }

    /** Logs in, opens home and waits for the private-chat page (the first page of the home tab). */
    private fun openPage(ready: (TabFollowPrivateChatFragment) -> Boolean): Pair<HomeTabActivity, TabFollowPrivateChatFragment> {
        // Login must come first: the session from openSession is what the page's requests carry,
        // and the follow-list check below reads the user back from it.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        lateinit var page: TabFollowPrivateChatFragment
        // Any level of EntertainmentFragment -> MakeFriendsFragment ->
        // TabFollowPrivateChatFragment may not exist yet; the safe calls then give null, null ==
        // true is false, and the poll continues. page is set as soon as it is found, but the loop
        // ends only once ready(it) holds.
        waitUntil {
            home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<MakeFriendsFragment>()?.firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<TabFollowPrivateChatFragment>()?.firstOrNull()
                ?.let { page = it; ready(it) } == true
        }
        return home to page
    }

    /**
     * A row is bound only after layout, so measure and layout into a 1080x4000 box;
     * findViewHolderForAdapterPosition returns null for unbound positions, and !! then throws
     * instead of returning a wrong row.
     */
    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0); layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun followedAnchorIsListedAndATapCallsThem() {
        // Follows are stored as "follower>followee"; only Lily gets one, so the list must hold her
        // alone and not the unfollowed Stranger.
        val lily = anchor("13800000052", "Lily", 1, "http://127.0.0.1/preview.mp4")
        anchor("13800000053", "Stranger", 1)
        state.follows.add(me.name + ">" + lily.name)
        val (home, page) = openPage { it.requireBinding().rvPrivateChat.adapter!!.itemCount == 1 }
        val row = page.requireBinding().rvPrivateChat.row(0)
        assertEquals("Lily", row.findViewById<TextView>(R.id.item_private_chat_nickname).text.toString())
        // The first follow-list request must have been made with the logged-in user's session.
        assertEquals(me.name, state.requests("ml/follow/list")[0].user().name)

        // Tapping the video area starts NewLiveWaitingCallActivity directly, with the anchor's
        // SoloEntity under the "data" extra.
        row.findViewById<android.view.View>(R.id.fl_video_layout).performClick()
        val call = shadowOf(home).nextStartedActivity
        assertEquals(NewLiveWaitingCallActivity::class.java.name, call.component!!.className)
        assertEquals(lily.name, (call.getSerializableExtra("data") as SoloEntity).name)
    }

    @Test
    fun withoutFollowedAnchorsTheMatchButtonCallsTheFirstFreeAnchor() {
        // With no followed anchors the match button is shown; one busy (3) and one free (1) anchor
        // leave exactly one candidate.
        anchor("13800000054", "Busy", 3)
        val free = anchor("13800000055", "Free", 1)
        val (home, page) = openPage { it.requireBinding().btnStartMatching.visibility == android.view.View.VISIBLE }
        // Row 0 is a header whose nested rv_all_privat_chat lists all anchors, busy included,
        // hence 2.
        val header = page.requireBinding().rvPrivateChat.row(0)
        assertEquals(2, header.findViewById<RecyclerView>(R.id.rv_all_privat_chat).adapter!!.itemCount)

        page.requireBinding().btnStartMatching.performClick()
        // Matching is asynchronous, so wait for the started activity before reading it; exactly
        // one solomatch request is expected.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(free.name, (shadowOf(home).nextStartedActivity.getSerializableExtra("data") as SoloEntity).name)
        assertEquals(home.getString(R.string.solo_match_success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, state.requests("solomatch").size)
    }

    @Test
    fun noFreeAnchorShowsTheMatchFailedDialog() {
        // With only a busy anchor, the match shows the dialog identified by tv_solo_match_failed
        // and starts nothing.
        anchor("13800000056", "Busy", 3)
        val (home, page) = openPage { it.requireBinding().btnStartMatching.visibility == android.view.View.VISIBLE }
        page.requireBinding().btnStartMatching.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_solo_match_failed) != null)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun whileACallIsWaitingATapOnlyWarns() {
        val lily = anchor("13800000057", "Lily", 1, "http://127.0.0.1/preview.mp4")
        state.follows.add(me.name + ">" + lily.name)
        val (home, page) = openPage { it.requireBinding().rvPrivateChat.adapter!!.itemCount == 1 }
        // With the application's isForeground flag set, the same tap is expected only to toast
        // is_waiting_cant_solo.
        YZBApplication.getInstance().isForeground = true
        page.requireBinding().rvPrivateChat.row(0).findViewById<android.view.View>(R.id.fl_video_layout).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(home.getString(R.string.is_waiting_cant_solo), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAnchorsCallBackOpensTheIncomingCallPageOnceThePageIsShown() {
        val lily = anchor("13800000058", "Lily", 1)
        // The call-back is keyed by the caller's name with a 30 countdown, and key_mi_liao_control
        // is cached as "1" before the page opens.
        ChatRoutes.get().callBacks[me.name] = mutableMapOf<String, Any>("anchor" to lily.name, "countDown" to 30)
        AppCache.get().putString("key_mi_liao_control", "1")
        // The page only has to exist; the call-back must not open anything until the parent
        // reports it shown.
        val (home, _) = openPage { true }
        // onParentHiddenChanged(false) on MakeFriendsFragment is the shown signal after which the
        // incoming-call page is expected.
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MakeFriendsFragment>().first().onParentHiddenChanged(false)
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val page = shadowOf(home).nextStartedActivity
        assertEquals(PrivateChatCallComeInActivity::class.java.name, page.component!!.className)
        assertEquals(lily.name, (page.getSerializableExtra("data") as SoloReverseCallEntity).mlInfo!!.name)
        // Besides the intent extra, the reverse-call entity is expected in AppCache under
        // key_param_solo_reverse_call.
        assertTrue(AppCache.get().getObject("key_param_solo_reverse_call", SoloReverseCallEntity::class.java) != null)
    }
}
