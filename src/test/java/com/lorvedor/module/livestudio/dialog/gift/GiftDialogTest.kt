/*
 * Drives the gift dialog of a watched live room end to end under Robolectric, against a stub HTTP
 * backend and a stub socket server. enterRoom seeds a viewer, an anchor's room and a five-gift
 * catalogue, mirrors that catalogue into AppResources, connects the message socket and opens
 * BaseWatcherActivity from a list activity. openPanel then taps the room's gift button until a
 * GiftDialog is attached. Tests read the panel through Panel and the view-tree helpers, and check
 * both the screen and the backend's records of coins, sent gifts, packages and requests. stop
 * destroys the room, drops its channel subscription, drains the looper and stops the backend.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.google.android.material.tabs.TabLayout
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R as LR
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.rockingzoo.R
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.GiftSendingOptionsBean
import network.host.HostUrlResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.GiftRoutes
import stubserver.backend.LiveRoutes
import stubserver.socket.SocketServer

/** Gift dialog in a watched live room: lists gifts and the package, sends, uses items, gates gifts by privilege. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class GiftDialogTest {
    /**
     * Set by enterRoom and null if a test failed before the room opened, which is why stop uses
     * safe calls.
     */
    private var roomController: ActivityController<BaseWatcherActivity>? = null
    /**
     * The room's socket channel, kept so stop can unsubscribe from it; null until enterRoom
     * reaches the room.
     */
    private var channel: String? = null
    /**
     * The viewer whose coins the sends spend; tests read its coins back after each send.
     */
    private lateinit var me: BackendState.User
    private lateinit var room: LiveRoutes.Room
    /**
     * The backend's gift routes: the gifts, send records and per-user packages that tests seed and
     * check.
     */
    private lateinit var catalogue: GiftRoutes

    @After
    fun stop() {
        roomController?.pause()?.stop()?.destroy()
        channel?.let { MsgSocketClient.instance.unsubscribe(it) }
        // Runs the callbacks posted during destroy and unsubscribe while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle()
        BackendServer.stop()
    }

    /**
     * Polls [condition] for up to 30 s and moves the main looper's clock 100 ms each round, so
     * delayed posts fire as well as queued ones. A timeout returns silently, so the assertion
     * after each call reports the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Gives real time to the stub servers' threads, whose replies post back to the main
            // looper.
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first list of every descendant of type [T], each parent before its children; the
     * receiver itself is not checked.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val c = getChildAt(it)
        (if (type.isInstance(c)) listOf(type.cast(c)!!) else emptyList()) + ((c as? ViewGroup)?.all(type) ?: emptyList())
    }

    /** A viewer with [coins] in the live room of "Anchor"; the backend's catalogue is the app's gift list. */
    private fun enterRoom(coins: Long): BaseWatcherActivity {
        BackendServer.start()
        val state = BackendServer.state()
        // The phone number is a fixed prefix plus the backend's next id; for example, if nextId
        // gives 5 the number is 13800005, so each run gets a fresh account.
        me = state.addUser("1380000" + state.nextId(), "Viewer").apply { this.coins = coins }
        // Later requests carry this session, so the app acts as the viewer.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        room = LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("1390000" + state.nextId(), "Anchor"), "Show")
        SocketServer.start()
        // Connects the app's message socket to the stub gateway and waits until it reports
        // CONNECTED.
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext()), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
        catalogue = GiftRoutes.get()
        // The arguments are id, name, cost, tab and kind, with every gift on tab 1. Costs matter
        // for the coin arithmetic below.
        catalogue.addGift(1, "Rose", 10, 1, 2); catalogue.addGift(2, "Car", 30, 1, 2)
        catalogue.addGift(3, "Svip crown", 50, 1, 19); catalogue.addGift(4, "Fan badge", 5, 1, 12)
        catalogue.addGift(5, "TopUp", 1, 1, 23) // top-up gift: hidden without the new-gift permissions
        // A single menu entry, tab 1 titled Gifts, so the dialog shows that tab plus the package
        // tab.
        AppResources.update(AppResourcesEntity().apply { giftMenu = ArrayMap<Int, String>().apply { put(1, "Gifts") } })
        // The panel lists gifts from this cache and not from the backend, so the cache must mirror
        // the catalogue. Sorting by id fixes the listed order as Rose, Car, Svip crown, Fan badge.
        AppResources.setGiftCache(catalogue.gifts.values.sortedBy { it.id }.map {
            DBResourcesGiftEntity().apply { id = it.id; name = it.name; cost = it.cost.toInt(); tabId = it.tabId; type = it.type }
        })
        // Opens the room the way the app does, from another activity, then builds
        // BaseWatcherActivity from the intent that call started.
        val list = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStudioManager.startLiveStudio(list, room.vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT)
        roomController = Robolectric.buildActivity(BaseWatcherActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        channel = LiveRoutes.channel(room.vid)
        // The room counts as ready once it has subscribed to its channel on the socket server.
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(room.vid)) > 0 }
        // A Material theme, so the dialog's Material views such as TabLayout can inflate.
        return roomController!!.get().apply { setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
    }

    /** The views of the open panel that the tests read and tap. */
    private class Panel(val root: View) {
        /**
         * Each getter looks its view up again on every access instead of caching it.
         */
        private fun <T : View> v(id: Int): T = root.findViewById(id)
        val tvBalance: TextView get() = v(LR.id.tv_balance)
        val btnConfirm: View get() = v(LR.id.btn_confirm)
        val btnConfirmBg: View get() = v(LR.id.btn_confirm_bg)
        val btnUse: View get() = v(LR.id.btn_use)
        val sendNumber: android.widget.EditText get() = v(LR.id.send_number)
        val tvPackageRecord: View get() = v(LR.id.tv_package_record)
        val giftView: View get() = v(LR.id.gift_view)
    }

    /** The open fragment of type [T] anywhere in [fm] and its children. */
    private fun <T : Fragment> find(type: Class<T>, fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull {
        // Recurses into each fragment's child manager, so a dialog shown by a nested fragment is
        // found too. The first match in list order wins.
        if (type.isInstance(it)) type.cast(it) else find(type, it.childFragmentManager)
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(T::class.java, fm)

    /** Taps the room's gift button (once the room has its anchor) and returns the panel it opens. */
    private fun openPanel(activity: FragmentActivity): Pair<GiftDialog, Panel> {
        // Retries the tap until a GiftDialog is attached, because taps before the room is ready
        // open nothing.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // taps 500 ms apart count
            activity.findViewById<View>(LiveStudioIds.live_studio_gift)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            find<GiftDialog>(activity.supportFragmentManager) != null
        }
        val dialog = find<GiftDialog>(activity.supportFragmentManager)!!
        return dialog to Panel(dialog.requireView())
    }

    /**
     * Gift cells of every GiftFragment page the dialog holds, in fragment order and then layout
     * order. Pages without a view yet contribute nothing.
     */
    private fun gifts(dialog: GiftDialog) = dialog.childFragmentManager.fragments.filterIsInstance<GiftFragment>()
        .flatMap { (it.view as? ViewGroup)?.all(GiftItemView::class.java) ?: emptyList() }

    private fun tap(dialog: GiftDialog, name: String) {
        // Waits for the cell to exist, since pages fill only after the catalogue loads.
        waitUntil { gifts(dialog).any { it.nameView.text == name } }
        gifts(dialog).first { it.nameView.text == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun panelListsGiftsAndPackageSendsAGiftAndUsesAnItem() {
        val activity = enterRoom(100)
        // Seeds a package item with id 7 and a count of 3 before the panel opens, so the package
        // tab loads it.
        catalogue.addItem(me.name, 7, "Lucky card", 6, 3, 1)
        val (dialog, panel) = openPanel(activity)

        waitUntil { panel.tvBalance.text == "Coins:100" }
        assertEquals("Coins:100", panel.tvBalance.text.toString())
        // Four cells, not five: TopUp is not listed.
        waitUntil { gifts(dialog).size == 4 }
        assertEquals(listOf("Rose", "Car", "Svip crown", "Fan badge"), gifts(dialog).map { it.nameView.text.toString() })

        // send Car x2 to the anchor: 60 coins go, the room shows the gift, the balance label follows
        tap(dialog, "Car")
        // Picking a gift the viewer may send enables the send button.
        assertTrue(panel.btnConfirm.isEnabled)
        panel.sendNumber.setText("2")
        panel.btnConfirm.performClick()
        waitUntil { catalogue.sent.isNotEmpty() }
        // One send record, of gift 2 with number 2. Car costs 30, so 30 x 2 = 60 and the balance
        // falls from 100 to 40.
        assertEquals(listOf(2 to 2), catalogue.sent.map { it.giftId to it.number })
        assertEquals(40L, me.coins)
        val comments = activity.findViewById<LiveStudioCommentListView>(LiveStudioIds.list_view)
        waitUntil { comments.getComments().isNotEmpty() }
        // The room's comment list shows exactly one line for this send.
        assertEquals(listOf("Viewer 送给 Anchor Car x2"), comments.getComments())
        waitUntil { panel.tvBalance.text == "Coins:40" }
        assertEquals("Coins:40", panel.tvBalance.text.toString())

        // the package tab lists the item with its count; using one takes it from the backend's package
        val tabs = panel.giftView.findViewById<TabLayout>(LiveStudioIds.tab_layout)
        // The configured menu title comes first, then the package tab the dialog adds last.
        assertEquals(listOf("Gifts", "背包"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Switches to the last page through the pager rather than by tapping the tab.
        panel.giftView.findViewById<ViewPager>(LR.id.view_pager).currentItem = tabs.tabCount - 1
        shadowOf(Looper.getMainLooper()).idle()
        fun packageItems() = dialog.childFragmentManager.fragments.filterIsInstance<PackageFragment>()
            .flatMap { (it.view as? ViewGroup)?.all(GiftItemView::class.java) ?: emptyList() }
        waitUntil { packageItems().isNotEmpty() }
        // x3 is the count seeded by addItem.
        assertEquals("x3", packageItems().single().costView.text.toString())
        packageItems().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting a package item enables use and disables send.
        assertTrue(panel.btnUse.isEnabled)
        assertFalse(panel.btnConfirm.isEnabled)
        panel.btnUse.performClick()
        // Using one item lowers the backend's count from 3 to 2; the cell then refreshes to x2.
        waitUntil { catalogue.packages[me.name]!![7]!!.number == 2 }
        waitUntil { packageItems().singleOrNull()?.costView?.text == "x2" }
        assertEquals("x2", packageItems().single().costView.text.toString())

        // the package records list the use
        panel.tvPackageRecord.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val records = find<PackageRecordDialog>(activity.supportFragmentManager)!!
        // Page index 1 of the records dialog is where the test expects the use record.
        records.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(LR.id.view_pager2).setCurrentItem(1, false)
        fun recordTexts() = (records.requireView() as ViewGroup).all(TextView::class.java).map { it.text.toString() }
        // A prefix match, since the record text continues after the item and count.
        waitUntil { recordTexts().any { it.startsWith("Lucky card x1") } }
        assertTrue(recordTexts().any { it.startsWith("Lucky card x1") })
    }

    @Test
    fun privilegeGatesAndTheNumberPicker() {
        val activity = enterRoom(100)
        // One send-count preset, 10 with the description ten, for the number picker to offer.
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            giftSendingOptions = arrayListOf(GiftSendingOptionsBean().apply { num = 10; desc = "ten" })
        })
        val (dialog, panel) = openPanel(activity)

        // an SVIP gift for a viewer without SVIP: the perks dialog opens and the choice is dropped
        tap(dialog, "Svip crown")
        // Looked up right after the tap with no wait, so the perks dialog is already attached by
        // then.
        val perks = find<SvipVipDialog>(activity.supportFragmentManager)!!
        val perkNames = (perks.requireView() as ViewGroup).all(RecyclerView::class.java).single()
        // The perks dialog lists six rows.
        assertEquals(6, perkNames.adapter!!.itemCount)
        // The SVIP gift is not kept as the selection, so send stays disabled.
        waitUntil { !panel.btnConfirm.isEnabled }
        assertFalse(panel.btnConfirm.isEnabled)
        perks.dismiss()

        // a fan-club gift is refused until the viewer is in the anchor's fan club
        tap(dialog, "Fan badge")
        // The fan-club check is a backend request. The wait covers its round trip, and the 600 ms
        // idle lets the reply reach the panel before the assertion.
        waitUntil { BackendServer.state().requests("app/gift/fans/check").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertFalse(panel.btnConfirm.isEnabled)
        // Adds the viewer to the anchor's fan club under the key viewer>anchor, expiring one
        // minute ahead; the second tap checks again.
        LiveRoutes.get().fans[me.name + ">" + room.anchor.name] = System.currentTimeMillis() + 60_000
        tap(dialog, "Fan badge")
        waitUntil { panel.btnConfirm.isEnabled }
        assertTrue(panel.btnConfirm.isEnabled)

        // the number picker offers the configured counts; the picked one is what gets sent
        panel.btnConfirmBg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pop = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow.contentView as ViewGroup
        // The popup is not laid out by itself here; measuring and laying it out at 400 x 800 makes
        // its RecyclerView create rows.
        pop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pop.layout(0, 0, 400, 800)
        val presets = pop.all(RecyclerView::class.java).single()
        // The first row shows the preset's number and then its description.
        assertEquals(listOf("10", "ten"), (presets.getChildAt(0) as ViewGroup).all(TextView::class.java).map { it.text.toString() })
        presets.getChildAt(0).performClick()
        assertEquals("10", panel.sendNumber.text.toString())
        panel.btnConfirm.performClick()
        waitUntil { catalogue.sent.isNotEmpty() }
        // Fan badge x10 costs 5 x 10 = 50, leaving 100 - 50 = 50 coins.
        assertEquals(listOf(4 to 10), catalogue.sent.map { it.giftId to it.number })
        assertEquals(50L, me.coins)

        // more than the balance: nothing is taken, and the reason is shown
        panel.sendNumber.setText("20") // 100 coins > 50 left
        panel.btnConfirm.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "insufficient balance" }
        // The refusal leaves the balance and the single send record untouched, and the reason
        // appears as a toast.
        assertEquals("insufficient balance", ShadowToast.getTextOfLatestToast())
        assertEquals(50L, me.coins)
        assertEquals(1, catalogue.sent.size)
    }
}
