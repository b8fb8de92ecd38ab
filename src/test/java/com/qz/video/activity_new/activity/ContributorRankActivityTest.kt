/*
 * Tests ContributorRankActivity, opened from the "full rank" button of a room's
 * RiceRollContributorListDialog. It checks per-period rankings, the user's own place and value,
 * the all-time top-three header, the empty state, and the spike, a paid move past the contributor
 * ranked above. Scores are seeded per period in RankRoutes, and the logged-in fan starts with 150
 * coins. The tests read rows by laid-out child and wait on view text or on stub request logs.
 * Spike dialogs are found as the latest shadow dialog.
 */
package com.qz.video.activity_new.activity

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.waitUntil
import com.obtavo.app_base.BaseApplication
import com.qz.video.dialog.RiceRollContributorListDialog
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.RankRoutes

/** An anchor's contributor rank (periods, header), reached from the room's contributor list, and the spike. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ContributorRankActivityTest {
    /**
     * The logged-in fan, ranked second for DAY with 100.
     */
    private lateinit var me: BackendState.User
    private lateinit var anchor: BackendState.User
    /**
     * First for DAY (300) and ALL (1000). This is the contributor the fan spikes past.
     */
    private lateinit var top: BackendState.User
    /**
     * First for WEEK (900) and second for ALL (500).
     */
    private lateinit var other: BackendState.User
    /**
     * The stub's rank routes. They hold the scores and record each completed spike.
     */
    private lateinit var ranks: RankRoutes

    @Before
    fun seed() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000011", "Fan")
        anchor = state.addUser("13800000012", "Anchor")
        top = state.addUser("13800000013", "Top")
        other = state.addUser("13800000014", "Other")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = "Fan" })
        ranks = RankRoutes.get()
        // Per period: DAY is Top 300, Fan 100, Other 50. WEEK is Other 900, Top 10, with the fan
        // absent. ALL is Top 1000, Other 500.
        ranks.contribute("DAY", anchor.name, top.name, 300)
        ranks.contribute("DAY", anchor.name, me.name, 100)
        ranks.contribute("DAY", anchor.name, other.name, 50)
        ranks.contribute("WEEK", anchor.name, other.name, 900)
        ranks.contribute("WEEK", anchor.name, top.name, 10)
        ranks.contribute("ALL", anchor.name, top.name, 1000)
        ranks.contribute("ALL", anchor.name, other.name, 500)
        // Too few coins for the spike, which costs 201 in this seed.
        me.coins = 150
    }

    @After
    fun stop() = BackendServer.stop()

    /** The room's contributor list -> "full rank" -> the anchor's rank page. */
    private fun openRank(): ContributorRankActivity {
        // A bare activity hosts the dialog, standing in for the live room.
        val room = Robolectric.buildActivity(Activity::class.java).setup().get()
        RiceRollContributorListDialog(room, anchor.name, 1, true, true).show()
        val list = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val rows = (shadowOf(list).view as android.widget.ListView).adapter
        // The dialog lists the ALL ranking with one line per contributor, formatted as "<place>.
        // <nickname> <value>".
        waitUntil { rows.count == 2 }
        assertEquals(listOf("1. Top 1000", "2. Other 500"), (0 until rows.count).map { rows.getItem(it).toString() })
        // The neutral button is the link to the full rank. Its intent is taken from the host's
        // shadow.
        list.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val intent = shadowOf(room).nextStartedActivity
        return Robolectric.buildActivity(ContributorRankActivity::class.java, intent).setup().get()
    }

    private fun ContributorRankActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)
    private fun ContributorRankActivity.names() =
        list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_nickname).text.toString() } }
    private fun ContributorRankActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun rankShowsTheAnchorsContributorsPerPeriod() {
        val page = openRank()
        waitUntil { page.names() == listOf("Top", "Fan", "Other") }
        // The default period is DAY, so the page lists Top, Fan and Other and places the fan
        // second with 100.
        assertEquals("No. 2", page.text(R.id.tv_contributor_rank))
        assertEquals("Contribution 100", page.text(R.id.tv_contributor_value))
        // header: the all-time top three
        val header = page.findViewById<android.view.ViewGroup>(R.id.rice_roll_contributor_view)
        // Each header slot is a group whose second child is the nickname. Slot 0 holds the
        // all-time first and slot 1 the second.
        waitUntil { ((header.getChildAt(1) as android.view.ViewGroup).getChildAt(1) as TextView).text == "Other" }
        assertEquals("Top", ((header.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as TextView).text)
        val day = BackendServer.state().requests("app/contributor/list").first { it.params["type"] == "DAY" }
        assertEquals(anchor.name, day.params["name"])
        // Each list request names the anchor and asks for 20 entries.
        assertEquals("20", day.params["count"])

        // tab_1 loads WEEK. The fan has no WEEK score, so the rank shows the not-on-the-list
        // string.
        page.findViewById<View>(R.id.tab_1).performClick()
        waitUntil { page.names() == listOf("Other", "Top") }
        assertEquals(page.getString(R.string.not_on_the_list), page.text(R.id.tv_contributor_rank))
    }

    @Test
    fun spikeIsChargedOnlyWhenTheCoinsSuffice() {
        val page = openRank()
        waitUntil { page.names().size == 3 }
        val spike = { page.list().getChildAt(0).findViewById<View>(R.id.tv_spike).performClick() }
        // The fan's own row has no spike button.
        assertEquals(View.GONE, page.list().getChildAt(1).findViewById<View>(R.id.tv_spike).visibility) // own row

        // The first spike needs 300 - 100 + 1 = 201 coins, but the fan has 150. After confirming,
        // the page toasts "insufficient balance", records no spike and leaves the coins at 150.
        spike()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "insufficient balance" }
        assertTrue(ranks.spikes.isEmpty())
        assertEquals(150, me.coins)

        me.coins = 1000
        spike()
        // Each spike attempt fetches spike info first, so the second attempt makes the count 2
        // before its confirmation dialog shows.
        waitUntil { BackendServer.state().requests("app/contributor/spike/info").size == 2 }
        waitUntil { ShadowDialog.getLatestDialog().isShowing }
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ranks.spikes.size == 1 }
        // The charge is 201, the gap to Top plus one. Coins go from 1000 to 799.
        assertEquals(201L, ranks.spikes[0]["ecoin"])
        assertEquals(top.name, ranks.spikes[0]["rankName"])
        assertEquals(799, me.coins)

        // pulled to refresh: now first, and the first place has nobody to surpass
        page.onRefresh(page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smart_refresh_layout))
        // After the refresh the fan's DAY score is 301 against Top's 300, so the fan is listed
        // first and shown as No. 1.
        waitUntil { page.names() == listOf("Fan", "Top", "Other") }
        assertEquals("No. 1", page.text(R.id.tv_contributor_rank))
        // With no one left to surpass, ticking spikeCheck still opens a new dialog, and the box
        // stays checked.
        page.findViewById<CheckBox>(R.id.spikeCheck).performClick()
        waitUntil { ShadowDialog.getLatestDialog().isShowing && ShadowDialog.getLatestDialog() !== dialog }
        assertTrue(page.findViewById<CheckBox>(R.id.spikeCheck).isChecked)
    }

    @Test
    fun emptyPeriodShowsTheEmptyState() {
        // Removes any YEAR-keyed scores so that period has no contributors.
        ranks.scores.keys.removeIf { it.startsWith("YEAR:") }
        val page = openRank()
        waitUntil { page.names().size == 3 }
        // tab_2 requests YEAR. The empty layout shows and the spike checkbox is hidden.
        page.findViewById<View>(R.id.tab_2).performClick()
        waitUntil { page.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.spikeCheck).visibility)
        assertEquals("YEAR", BackendServer.state().requests("app/contributor/list").last().params["type"])
    }
}
