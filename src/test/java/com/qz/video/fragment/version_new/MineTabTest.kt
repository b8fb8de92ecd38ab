/*
 * Tests the mine tab, MyCenterFragment, which opens from the sixth child of the home's bottom bar.
 * openMineTab seeds the user, a chosen number of fans, one followee and a wallet balance, logs in,
 * opens the tab, and waits until the profile is bound. It also sets `me`, so every test calls it
 * before using `me`. cell lays out a list and returns the row at a position. openList taps an
 * entry, builds the activity it started from that intent, and waits for its list to hold a given
 * number of rows.
 */
package com.qz.video.fragment.version_new

import com.dorvilio.cycle.waitUntil
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.NobleCenterActivity
import com.qz.video.activity.SettingActivity
import com.qz.video.activity_new.MyFansGroupActivity
import com.qz.video.activity_new.wallet.WalletActivity
import com.qz.video.activity_new.wallet.MyCashAccountActivity
import com.qz.video.activity_new.wallet.WalletBindPhoneActivity
import com.qz.video.livedata.viewmodel.wallet.WalletControllerViewModel
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity
import com.qz.video.activity_new.activity.message.UserGuardActivity
import com.qz.video.activity_new.activity.message.AttentionActivity
import com.qz.video.activity_new.activity.message.FansActivity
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
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.HomeListRoutes
import stubserver.backend.LiveRoutes
import com.qz.video.activity_new.dialog.GuardFansDialog

/** The mine tab shows the profile, counts, wallet and menus from the backend and opens what they lead to. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /** The user signed in by [openMineTab]. */
    private lateinit var me: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun openMineTab(fans: Int): Pair<HomeTabActivity, MyCenterFragment> {
        val state = BackendServer.state()
        // `me` is assigned here, which is why the tests read it only after calling openMineTab.
        me = state.addUser("13800000001", "Me")
        (1..fans).forEach { state.follows.add("fan$it>" + me.name) }
        // This single followee gives a follow count of 1 and marks the follow task as done.
        state.follows.add(me.name + ">star")
        // A value of 12345 shows as "¥123.45", read as hundredths of the displayed amount.
        HomeListRoutes.get().walletRmb[me.name] = 12345L
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.mBinding.llBottom.getChildAt(5).performClick()
        lateinit var mine: MyCenterFragment
        waitUntil {
            // Waiting until the fragment is resumed and its name is filled ensures the profile has
            // been bound from the backend.
            home.supportFragmentManager.fragments.filterIsInstance<MyCenterFragment>().firstOrNull()
                ?.let { mine = it; it.isResumed && it.mBinding.tvName.text.isNotEmpty() } == true
        }
        return home to mine
    }

    /**
     * Lays the list out at 1080x600 before fetching the holder, since holders only exist for rows
     * that were laid out.
     */
    private fun cell(list: RecyclerView, position: Int) =
        list.apply { measure(0, 0); layout(0, 0, 1080, 600) }.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps [entry] on the mine tab and returns the list of the [page] it opens once it holds [rows] rows. */
    private fun openList(home: HomeTabActivity, entry: View, page: Class<out Activity>, rows: Int): RecyclerView {
        entry.performClick()
        // nextStartedActivity takes the intent the tap started, and the activity is built from it
        // so its extras reach the screen.
        val list = Robolectric.buildActivity(page, shadowOf(home).nextStartedActivity).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount == rows }
        return list
    }

    @Test
    fun mineTabShowsProfileWalletAndMenusAndOpensThem() {
        val (home, mine) = openMineTab(fans = 3)
        val b = mine.mBinding
        assertEquals("Me", b.tvName.text.toString())
        assertEquals("ID:" + me.name, b.tvId.text.toString())
        // Three seeded fans give "3"; the single followee gives "1".
        assertEquals("3", b.tvFans.text.toString())
        assertEquals("1", b.tvFollow.text.toString())
        waitUntil { b.layoutAccount.tvBalance.text.toString() == "¥123.45" }
        b.layoutAccount.viewCash.performClick()
        assertEquals(MyCashAccountActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The menus arrive from the backend with 4 common entries and 2 more entries.
        waitUntil { b.rvOptionCommon.adapter!!.itemCount == 4 && b.rvOptionMore.adapter!!.itemCount == 2 }
        assertEquals(me.name, BackendServer.state().requests("app/user/personal/list")[0].user().name)

        // Position 1 of the common menu is the earnings entry.
        val earnings = cell(b.rvOptionCommon, 1)
        assertEquals("My earnings", earnings.findViewById<TextView>(R.id.tv_personal_title).text.toString())
        earnings.performClick()
        assertEquals(MyProfitNewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        cell(b.rvOptionMore, 0).performClick()
        assertEquals(UserGuardActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // A positive intrinsic width shows the settings icon has a drawable.
        assertTrue(b.mineSettings.drawable.intrinsicWidth > 0)
        // the daily tasks: following done (the user follows "star"), no gift sent yet
        waitUntil { b.taskView.visibility == android.view.View.VISIBLE }
        val tasks = (b.taskView.getChildAt(0) as android.view.ViewGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }
        // drop(1) skips the task view's first child and compares only the task rows.
        assertEquals(listOf("✓ Follow someone", "○ Send a gift"), tasks.drop(1))
        // sharing the profile shares the user's page the backend's user info names
        waitUntil { AppLocalConfig.getUserInfo()?.shareUrl != null }
        b.mineShare.performClick()
        // The share chooser is read from the application's shadow, and EXTRA_INTENT holds the
        // wrapped share intent whose text is checked.
        val chooser = shadowOf(home.application).nextStartedActivity
        val shared = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            .getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        // endsWith allows text placed before the link.
        assertEquals(true, shared.endsWith(BackendServer.get().url() + "share/user/" + me.name))
        b.mineSettings.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun cashEntryAsksForAPhoneWhenTheWalletIsRefused() {
        // The balance route is overridden to fail with a non-numeric code and a null message.
        BackendServer.get().route("app/user/wallet/balance") { throw BackendServer.ApiError("NO_WALLET", null) }
        val (home, mine) = openMineTab(fans = 0)
        // the refusal's code is no number and it has no message: it still ends as an error
        val wallet = androidx.lifecycle.ViewModelProvider(mine)[WalletControllerViewModel::class.java]
        // The tap must happen after the refusal has reached the view model as NetError; only then
        // does the cash entry lead to the phone-binding screen.
        waitUntil { wallet.stateFlow.value is JetpackResult.NetError }
        mine.mBinding.layoutAccount.viewCash.performClick()
        assertEquals(WalletBindPhoneActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun guardMenuListsTheAnchorsTheUserGuardsAndRenewsOne() {
        val (home, mine) = openMineTab(fans = 0)
        val state = BackendServer.state()
        val anchor = state.addUser("13900000002", "Star")
        // The guard is added after the tab is open, so the guard page's list request made below
        // already sees it.
        LiveRoutes.get().openGuard(me.name, anchor.name, 2)
        waitUntil { mine.mBinding.rvOptionMore.adapter!!.itemCount == 2 }
        val row = cell(openList(home, cell(mine.mBinding.rvOptionMore, 0), UserGuardActivity::class.java, 1), 0)
        assertEquals("Star", row.findViewById<TextView>(R.id.tv_guard_list_name).text.toString())
        // a month's guard (the device clock may lag the server's by a moment)
        val left = row.findViewById<TextView>(R.id.tv_guard_list_time).text.toString()
        // Either 29 or 30 is accepted, which allows for a small clock gap between device and
        // server.
        assertTrue(left, Regex("Life-long guard, (29|30) days left").matches(left))
        assertEquals(me.name, state.requests("app/guardian/guardedPeople/list").single().user().name)

        // The recharge button opens a GuardFansDialog showing the same anchor's name.
        row.findViewById<android.view.View>(R.id.iv_user_guard_recharge).performClick()
        val panel = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(panel is GuardFansDialog && panel.isShowing)
        val player = panel!!.findViewById<android.view.View>(R.id.player_guard_layout)
        assertEquals("Star", player.findViewById<TextView>(R.id.tv_anchor_name).text.toString())
    }

    @Test
    fun fansPageListsTheFansAndFollowsOneBack() {
        val (home, mine) = openMineTab(fans = 0)
        val state = BackendServer.state()
        val fan = state.addUser("13900000003", "Fan")
        // The fan follows the user but not the other way round, so the row starts with the one-way
        // label.
        state.follows.add(fan.name + ">" + me.name)
        val row = cell(openList(home, mine.mBinding.tvFans, FansActivity::class.java, 1), 0)
        assertEquals("Fan", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        val follow = row.findViewById<TextView>(R.id.iv_user_attention)
        assertEquals("关注", follow.text.toString())
        assertEquals(me.name, state.requests("social/list/fans").single().param("name"))

        // After the tap, the label becomes the mutual one and the backend holds the user's follow
        // of the fan.
        follow.performClick()
        waitUntil { follow.text.toString() == "相互关注" }
        assertTrue(state.follows.contains(me.name + ">" + fan.name))
    }

    @Test
    fun followingPageListsTheUsersFollowedAndWhoFollowsBack() {
        val (home, mine) = openMineTab(fans = 0)
        val state = BackendServer.state()
        val idol = state.addUser("13900000004", "Idol")
        val pal = state.addUser("13900000005", "Pal")
        // The user follows both users, and only one of them follows back, so the two rows must
        // carry different labels.
        state.follows.addAll(listOf(me.name + ">" + idol.name, me.name + ">" + pal.name, pal.name + ">" + me.name))
        val list = openList(home, mine.mBinding.tvFollow, AttentionActivity::class.java, 2)
        // Keying each label by name makes the check independent of row order.
        val rows = (0 until 2).map { cell(list, it) }.associate {
            it.findViewById<TextView>(R.id.tv_user_name).text.toString() to it.findViewById<TextView>(R.id.iv_user_attention).text.toString()
        }
        assertEquals(mapOf("Idol" to "已关注", "Pal" to "相互关注"), rows)
        assertEquals(me.name, state.requests("social/list/followers").single().param("name"))
    }

    /** The menu's oupai:// routes reach their screens through the manifest (wallet, noble centre, fan groups). */
    @Test
    fun menuRoutesOpenTheWalletNobleCentreAndFanGroups() {
        val (home, mine) = openMineTab(fans = 0)
        val b = mine.mBinding
        waitUntil { b.rvOptionCommon.adapter!!.itemCount == 4 && b.rvOptionMore.adapter!!.itemCount == 2 }
        // Common entries 2 and 3 and the second "more" entry are tapped in turn. Their started
        // classes must be the wallet, noble centre and fan group screens, in that order.
        val opened = listOf(cell(b.rvOptionCommon, 2), cell(b.rvOptionCommon, 3), cell(b.rvOptionMore, 1)).map {
            it.performClick()
            shadowOf(home).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(WalletActivity::class.java.name, NobleCenterActivity::class.java.name, MyFansGroupActivity::class.java.name), opened)
    }

    @Test
    fun largeCountsAreShortened() {
        // 1230 fans show as "1.2k".
        val (_, mine) = openMineTab(fans = 1230)
        assertEquals("1.2k", mine.mBinding.tvFans.text.toString())
    }
}
