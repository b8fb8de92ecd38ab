/*
 * Exercises GiftView on its own inside a live room: the panel is added to BaseWatcherActivity's
 * content and set up with default NewGiftPermissions, outside any dialog. The test seeds a
 * four-gift catalogue over two menu tabs and checks tab titles, cells per tab, preselection and
 * tapping. It then sends through SendGiftRelatedViewModel, reading results from its flow and the
 * backend's records. stop destroys the room and stops the backend after each test, and waitUntil
 * drains the main looper while the stub servers reply on their own threads.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.google.android.material.tabs.TabLayout
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.bean.CloudAndVoiceGiftBean
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.module.livestudio.view.GiftMenuListener
import com.lorvedor.module.livestudio.view.GiftView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.obtavo.domainlayer_public_related.model.GiftInfo
import com.obtavo.domainlayer_public_related.model.GiftRequestEvent
import com.obtavo.domainlayer_public_related.model.GiftSendResult
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.rockingzoo.R
import com.talteren.network.AppResources
import com.talteren.network.bean.PackageGift
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import network.host.HostUrlResolver
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.socket.SocketServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.GiftRoutes
import stubserver.backend.LiveRoutes

/** Gift panel: tabs list the backend's gift catalogue by tab and kind; a tapped gift is sent to the room's anchor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class GiftViewTest {
    /**
     * Null if the test failed before the room was built, so stop uses safe calls.
     */
    private var roomController: ActivityController<BaseWatcherActivity>? = null
    private var channel: String? = null

    /** Closes the room (later tests' backend may reuse its vid). */
    @After
    fun stop() {
        roomController?.pause()?.stop()?.destroy()
        channel?.let { MsgSocketClient.instance.unsubscribe(it) }
        shadowOf(Looper.getMainLooper()).idle()
        BackendServer.stop()
    }

    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val c = getChildAt(it)
        (if (type.isInstance(c)) listOf(type.cast(c)!!) else emptyList()) + ((c as? ViewGroup)?.all(type) ?: emptyList())
    }

    /**
     * Runs only what is already due on the main looper, without moving its clock, for up to 30 s.
     * A timeout returns without failing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheCatalogueByTabAndSendsTheTappedGift() {
        BackendServer.start()
        val state = BackendServer.state()
        // 100 coins covers Car x2 (60) but not a later Car x3 (90) on the 40 left.
        val me = state.addUser("1380000" + state.nextId(), "Viewer").apply { coins = 100 }
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        val room = LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("1390000" + state.nextId(), "Anchor"), "Show")
        SocketServer.start()
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext()), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
        val catalogue = GiftRoutes.get()
        catalogue.addGift(1, "Rose", 10, 1, 2); catalogue.addGift(2, "Car", 30, 1, 2)
        catalogue.addGift(3, "TopUp", 1, 1, 23) // top-up gift: hidden without the new-gift permissions
        // Castle is on tab 2, so it appears only on the Luxury page.
        catalogue.addGift(4, "Castle", 500, 2, 2)
        // the app's resource catalogue as downloaded from the backend
        AppResources.update(AppResourcesEntity().apply { giftMenu = ArrayMap<Int, String>().apply { put(1, "Gifts"); put(2, "Luxury") } })
        // The panel reads gifts from this cache, so it mirrors the backend catalogue in id order.
        AppResources.setGiftCache(catalogue.gifts.values.sortedBy { it.id }.map {
            DBResourcesGiftEntity().apply { id = it.id; name = it.name; cost = it.cost.toInt(); tabId = it.tabId; type = it.type }
        })

        // the live room, opened from a list
        val list = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStudioManager.startLiveStudio(list, room.vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT)
        roomController = Robolectric.buildActivity(BaseWatcherActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val activity = roomController!!.get()
        channel = LiveRoutes.channel(room.vid)
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(room.vid)) > 0 }
        activity.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Built directly and added to the activity, so its pages attach to the activity's fragment
        // manager.
        val panel = GiftView(activity, null)
        activity.addContentView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        var selected: DBResourcesGiftEntity? = null
        val tabs = mutableListOf<Int>()
        panel.setOnGiftMenuSelectedListener(object : GiftMenuListener {
            // Records each tab the panel reports as selected; the first report after setup is
            // expected to be tab 1.
            override fun onMenuSelected(tabId: Int, isTab8: Boolean, isPackage: Boolean) { tabs += tabId }
            override fun onSelectedUsersChanged(users: List<CloudAndVoiceGiftBean>) {}
        })
        panel.setOnGiftSelectedListener(object : GiftEmptyListener {
            override fun onEmpty() {}
            // Both callbacks keep the latest gift, so selected holds whichever one fires last.
            override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) { selected = giftsBean }
            override fun onGiftItemSelected(giftsBean: DBResourcesGiftEntity) { selected = giftsBean }
            override fun onPackageGiftSelected(packageGift: PackageGift) {}
        })
        // the room has its own view_pager (banner pages): a unique id keeps the tabs' pages in this pager
        panel.findViewById<View>(com.lorvedor.module.livestudio.R.id.view_pager).id = View.generateViewId()
        // Setup with default permissions; TopUp is then absent from the Gifts page.
        panel.setup(activity.supportFragmentManager, false, false, NewGiftPermissions(), null, null, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val tabLayout = panel.findViewById<TabLayout>(LiveStudioIds.tab_layout)
        assertEquals(listOf("Gifts", "Luxury", "背包"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.first())
        // The GiftFragment page for [tab], found by its tab id; empty until that page has a view.
        fun itemsOfTab(tab: Int) = activity.supportFragmentManager.fragments.filterIsInstance<GiftFragment>()
            .firstOrNull { it.getTabId() == tab }?.view?.let { (it as ViewGroup).all(GiftItemView::class.java) } ?: emptyList()
        // Waits for both menu pages, since each fills only after its view exists.
        waitUntil { itemsOfTab(1).isNotEmpty() && itemsOfTab(2).isNotEmpty() }
        val items = itemsOfTab(1)
        assertEquals(listOf("Rose", "Car"), items.map { it.nameView.text.toString() })
        assertEquals(listOf("10", "30"), items.map { it.costView.text.toString() })
        assertEquals(listOf(true, false), items.map { it.isSelected }) // first gift preselected
        assertEquals(listOf("Castle"), itemsOfTab(2).map { it.nameView.text.toString() })

        items[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap moves the selection to Car, and the listener receives gift 2.
        assertEquals(listOf(false, true), itemsOfTab(1).map { it.isSelected })
        assertEquals(2, selected?.id)

        // send it the way the gift dialog sends in a live room
        val sender = SendGiftRelatedViewModel()
        val results = mutableListOf<GiftSendResult>()
        // Collecting on the Unconfined dispatcher appends each result on the emitting thread at
        // once; the waits below only count the results.
        CoroutineScope(Dispatchers.Unconfined).launch { sender.giftResultFlow.collect { results += it } }
        // Sends the selected gift to the anchor by name in this room, with [number] as given.
        fun send(number: Int) = sender.dispatch(GiftRequestEvent.SendLiving("Anchor",
            GiftInfo(selected!!.id.toString(), number, selected!!.name, selected!!.pic), null, room.vid, false))
        send(2)
        waitUntil { results.size == 1 }
        assertEquals(GiftSendResult.Success, results[0])
        // Car x2 costs 30 x 2 = 60, so 100 - 60 = 40 coins are left.
        assertEquals(40L, me.coins)
        assertEquals(listOf(2 to 2), catalogue.sent.map { it.giftId to it.number })
        // the room's channel carries the gift; the room's comment list shows it
        val comments = activity.findViewById<LiveStudioCommentListView>(LiveStudioIds.list_view)
        waitUntil { comments.getComments().isNotEmpty() }
        // The gift reaches the room's comment list as one line.
        assertEquals(listOf("Viewer 送给 Anchor Car x2"), comments.getComments())

        send(3) // 90 coins > 40 left
        waitUntil { results.size == 2 }
        assertEquals(GiftSendResult.InsufficientBalance, results[1])
        // The refused send spends nothing and adds no send record.
        assertEquals(40L, me.coins)
        assertEquals(1, catalogue.sent.size)
    }
}
