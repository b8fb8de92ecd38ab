/*
 * Drives NobleCenterFragment against the stub backend and socket server along three routes. It can
 * be opened from a watched room's gift panel, through the app module service over a plain
 * FragmentActivity, or through the router's NobleCenterActivity. signIn must run first in every
 * test: it starts the backend, creates the viewer with a coin balance, binds the session and adds
 * a room with an anchor. The activity controller and any room channel are kept in fields so stop
 * can tear them down. waitUntil, all and find are the polling and search helpers every test uses,
 * and permissions reads the grid of the level shown.
 */
package com.qz.video.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.user.data.store.GiftCountStore
import com.brivatix.ui.dialog.CustomCenterDialog
import com.gartelor.tree.databinding.FragmentBobleCenterBinding
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R as LR
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.rockingzoo.R
import com.talteren.bridge.auto_service.AutoService
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.file.ResourceFileUtils
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.AppConfigEntity
import core.common.config.user.NobleLevelHolder
import network.host.HostUrlResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.LiveRoutes
import stubserver.backend.NobleRoutes
import stubserver.socket.SocketServer

/** Noble centre: opened from a room's gift panel, it lists the backend's noble levels and permissions and buys one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"], qualifiers = "w400dp-h1600dp")
class NobleCenterTest {
    /**
     * Set by whichever opener builds an activity, so stop can pause, stop and destroy it; it stays
     * null when no activity was built.
     */
    private var controller: ActivityController<out FragmentActivity>? = null
    /**
     * Set only when a room is entered from the gift panel; stop unsubscribes the socket client
     * from it.
     */
    private var channel: String? = null
    /**
     * me and room are assigned by signIn, so every test calls signIn before touching them.
     */
    private lateinit var me: BackendState.User
    private lateinit var room: LiveRoutes.Room

    @After
    fun stop() {
        // The activity is torn down and the looper idled before the backend stops, so work posted
        // during destroy runs while the stub server is still up.
        controller?.pause()?.stop()?.destroy()
        channel?.let { MsgSocketClient.instance.unsubscribe(it) }
        shadowOf(Looper.getMainLooper()).idle()
        BackendServer.stop()
    }

    /**
     * Each round advances the main looper's clock by 100 ms, so delayed posts such as timers and
     * animations fire; after 30 seconds the condition is checked once more and a false result
     * fails the test with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Walks the view tree depth first and collects every descendant of the given type; a matching
     * ViewGroup is included and still searched inside.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val c = getChildAt(it)
        (if (type.isInstance(c)) listOf(type.cast(c)!!) else emptyList()) + ((c as? ViewGroup)?.all(type) ?: emptyList())
    }

    /**
     * Returns the first fragment of the type, searching a fragment's child manager only when the
     * fragment itself does not match.
     */
    private fun <T : Fragment> find(type: Class<T>, fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else find(type, it.childFragmentManager)
    }

    /** A viewer with [coins] signed in; the backend running. */
    private fun signIn(coins: Long) {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("1380000" + state.nextId(), "Viewer").apply { this.coins = coins }
        // The session is bound directly on the network client rather than through
        // AppLocalConfig.login, so requests carry this viewer's session.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        room = LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("1390000" + state.nextId(), "Anchor"), "Show")
    }

    /** From the watched room of "Anchor": gift button, then the panel's "open noble" button. */
    private fun openFromGiftPanel(): Pair<FragmentActivity, NobleCenterFragment> {
        AppConfig.saveAppConfig(AppConfigEntity().apply { nobleDesc = "Noble titles" })
        SocketServer.start()
        // The socket client is pointed at the gateway host and must report CONNECTED before the
        // room is opened.
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext()), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
        val list = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStudioManager.startLiveStudio(list, room.vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT)
        // startLiveStudio only records an intent on the list activity; the watcher activity is
        // built from that intent by hand.
        val c = Robolectric.buildActivity(BaseWatcherActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        controller = c
        channel = LiveRoutes.channel(room.vid)
        val activity = c.get().apply { setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // The gift button may be missing or do nothing until the room has loaded, so each poll
        // advances the looper by 600 ms and clicks again until a GiftDialog turns up anywhere in
        // the fragment tree.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            activity.findViewById<View>(LiveStudioIds.live_studio_gift)?.performClick()
            find(GiftDialog::class.java, activity.supportFragmentManager) != null
        }
        val panel = find(GiftDialog::class.java, activity.supportFragmentManager)!!.requireView()
        val open = panel.findViewById<View>(LR.id.noble_open_bt)
        assertEquals(View.VISIBLE, open.visibility)
        open.performClick()
        return activity to centre(activity)
    }

    private fun centre(activity: FragmentActivity): NobleCenterFragment {
        // The centre is returned only once its view exists, so callers can read its binding
        // straight away.
        waitUntil { find(NobleCenterFragment::class.java, activity.supportFragmentManager)?.view != null }
        return find(NobleCenterFragment::class.java, activity.supportFragmentManager)!!
    }

    /** Titles of the permission grid of the shown level, with "(not owned)" where its marker shows. */
    private fun permissions(f: NobleCenterFragment): List<String> {
        // The shown page is the centre's fragment at the pager's current index, and its root view
        // is expected to be a RecyclerView; a row counts as not owned when its scattered_noble_no
        // marker is visible.
        val page = f.fragments[f.binding(f).vpNoblePager.currentItem].requireView() as RecyclerView
        return page.all(TextView::class.java).filter { it.id == R.id.vip_text }.map {
            val owned = (it.parent as ViewGroup).findViewById<View>(R.id.scattered_noble_no).visibility != View.VISIBLE
            it.text.toString() + if (owned) "" else " (not owned)"
        }
    }

    /**
     * Binds the generated binding onto the fragment's current root view, so it can be used only
     * while that view exists.
     */
    private fun NobleCenterFragment.binding(f: NobleCenterFragment) = FragmentBobleCenterBinding.bind(f.requireView())

    @Test
    fun buyingANobleTitleInARoomFromTheGiftPanel() {
        signIn(5000)
        val (activity, centre) = openFromGiftPanel()
        val b = centre.binding(centre)
        // The seven tabs come from the backend's noble levels, so they are awaited before any tab
        // is read.
        waitUntil { b.xTablayout.tabCount == 7 }
        assertEquals(listOf("Knight", "Baron", "Viscount", "Earl", "Marquis", "Duke", "King"),
            (0 until 7).map { b.xTablayout.getTabAt(it)!!.text.toString() })
        assertEquals(0, b.vpNoblePager.currentItem) // not noble yet: the first level
        assertEquals("开通Knight 1000 金币/30天", b.priceTime.text.toString())
        assertEquals("立即开通", b.buyBtTitle.text.toString())
        assertEquals(View.VISIBLE, b.buyBt.visibility)
        // runCatching turns failures while the page or its view is not ready into false, so the
        // poll simply tries again.
        waitUntil { runCatching { permissions(centre).size == 7 }.getOrDefault(false) }
        assertEquals(listOf("Noble badge", "Entrance effect", "Comment background (not owned)", "Exclusive mount (not owned)",
            "Kick-proof (not owned)", "Invisible in rooms (not owned)", "Hidden in lists (not owned)"), permissions(centre))

        // the third tab shows the Viscount's price and the permissions it adds
        b.vpNoblePager.currentItem = 2
        // Index 3 reading "Exclusive mount" with no marker shows the pager has moved to the
        // Viscount page; its price line is read after that.
        waitUntil { runCatching { permissions(centre)[3] == "Exclusive mount" }.getOrDefault(false) }
        assertEquals("开通Viscount 9000 金币/30天", b.priceTime.text.toString())

        // buy the Knight title: confirm, the backend takes the price less the rebate and the anchor gets the rest
        b.vpNoblePager.currentItem = 0
        // The buy flow checks the balance held locally, so the test waits until it shows the
        // viewer's 5000 coins before clicking.
        waitUntil { GiftCountStore.UserPrivilegeHolder.userInfo().ecoin == 5000L }
        b.buyBt.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { b.buyBtTitle.text == "立即续费" }
        assertEquals(listOf("1" to room.vid), BackendServer.state().requests("app/user/noble/buy").map { it.param("nobleLevel") to it.param("vid") })
        // The viewer pays 900 (5000 down to 4100), which is the 1000 price less a 100 rebate, and
        // the anchor's diamonds rise by the same 900.
        assertEquals(4100L, me.coins)
        assertEquals(900L, room.anchor.diamonds)
        // Knight is level 1, matching the nobleLevel "1" sent with the purchase.
        assertEquals(1, NobleLevelHolder.currentLevel())
        assertEquals(View.VISIBLE, b.buyBtTimeNj.visibility)
        assertTrue(b.buyBtTimeNj.text.startsWith("到期时间："))
        val result = ShadowDialog.getLatestDialog()
        assertTrue(result.isShowing)
        // The expected text is rebuilt from the end time the backend stored for level 1, formatted
        // with the default locale and time zone.
        val end = NobleRoutes.get().ends[me.name]!![1]!!
        val endText = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(end))
        // The result dialog must hold exactly one TextView; single() fails otherwise.
        assertEquals("Knight is yours until $endText", (result.window!!.decorView as ViewGroup).all(TextView::class.java).single().text.toString())
        result.dismiss()

        // close: the centre goes, the room stays
        b.closeBt.performClick()
        // Closing removes the centre fragment from the room activity and leaves no
        // NobleCenterDialog, while the activity stays open.
        waitUntil { find(NobleCenterFragment::class.java, activity.supportFragmentManager) == null }
        assertNull(find(NobleCenterDialog::class.java, activity.supportFragmentManager))
    }

    /** The centre as the gift panel opens it (the app module's service), over a plain screen. */
    private fun openThroughService(vid: String, level: Int): Pair<FragmentActivity, NobleCenterFragment> {
        // There is no room here: the vid and the user's level go straight to showHaftNobleCenter,
        // and an empty vid is used below for opening outside a room.
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller = c
        val activity = c.get().apply { setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
        AutoService.loadAppModuleService()!!.showHaftNobleCenter(activity.supportFragmentManager, vid, level)
        return activity to centre(activity)
    }

    /**
     * Clicks buy and confirms the AlertDialog it raises, then drains the main looper once; it does
     * not wait for the backend, so callers poll for the outcome.
     */
    private fun buyFirstLevel(centre: NobleCenterFragment) {
        val b = centre.binding(centre)
        waitUntil { b.xTablayout.tabCount == 7 }
        b.buyBt.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The mine tab's noble-centre route: the centre on its own screen, listing the levels; closing ends the screen. */
    @Test
    fun mineTabRouteOpensTheCentreOnItsOwnScreen() {
        signIn(0)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The !! fails the test if the router does not resolve the route to an intent.
        val intent = com.github.mzule.activityrouter.router.Routers.resolve(app, "oupai://user/NobleCenterActivity")!!
        val c = Robolectric.buildActivity(com.qz.video.activity.NobleCenterActivity::class.java, intent).setup()
        controller = c
        val centre = centre(c.get())
        val b = centre.binding(centre)
        waitUntil { b.xTablayout.tabCount == 7 }
        assertEquals("Knight", b.xTablayout.getTabAt(0)!!.text.toString())
        b.closeBt.performClick()
        // On this route, closing finishes the hosting activity, unlike the room case where only
        // the fragment goes.
        waitUntil { c.get().isFinishing }
    }

    @Test
    fun balanceRulesStayInForce() {
        signIn(500)
        // refresh pulls the balance from the backend, and the poll waits until the local holder
        // shows it.
        data.user.property.manager.UserPropertyManager.refresh()
        waitUntil { GiftCountStore.UserPrivilegeHolder.userInfo().ecoin == 500L }
        val (_, centre) = openThroughService(room.vid, 0)

        // 500 coins for a 1000-coin title: a recharge prompt, no purchase asked of the backend
        buyFirstLevel(centre)
        // The recharge prompt is a CustomCenterDialog found through the centre's parent fragment
        // manager.
        val prompt = find(CustomCenterDialog::class.java, centre.parentFragmentManager)!!
        assertEquals("金币不足，前往充值", shadowOf(prompt.dialog as AlertDialog).message.toString())
        assertTrue(BackendServer.state().requests("app/user/noble/buy").isEmpty())
        prompt.dismiss()

        // the balance shown is stale (spent elsewhere): the backend refuses and nothing is taken
        me.coins = 5000
        data.user.property.manager.UserPropertyManager.refresh()
        waitUntil { GiftCountStore.UserPrivilegeHolder.userInfo().ecoin == 5000L }
        me.coins = 500
        buyFirstLevel(centre)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Not enough coins" }
        assertEquals(500L, me.coins)
        assertNull(NobleRoutes.get().ends[me.name])
        assertEquals("立即开通", centre.binding(centre).buyBtTitle.text.toString())
    }

    @Test
    fun anOpenedTitleOutsideARoomShowsItsExpiryAndTips() {
        signIn(0)
        // A level-2 title ending three hours from now is stored before the centre opens, so the
        // centre shows it as owned with a countdown.
        NobleRoutes.get().ends[me.name] = java.util.concurrent.ConcurrentHashMap(mapOf(2 to System.currentTimeMillis() + 3 * 3600_000L))
        // the noble animations: a zip on the storage replacement, named in the app's resources
        val zip = java.io.ByteArrayOutputStream().also { out ->
            java.util.zip.ZipOutputStream(out).use { z ->
                listOf("nanjue", "zijue", "bojue").forEach { z.putNextEntry(java.util.zip.ZipEntry("noble/$it.svga")); z.write(1) }
            }
        }
        // Each entry holds a single byte; only the three entry names matter, because the unpacked
        // directory listing is what gets checked.
        BackendServer.state().files["res/noble_svga.zip"] = zip.toByteArray()
        // nobleSvgaUrl points at the backend's oss path for that file, which is also the request
        // path counted below.
        AppResources.update(AppResourcesEntity().apply { nobleSvgaUrl = BackendServer.get().url() + "oss/res/noble_svga.zip" })
        // An empty vid opens the centre outside any room, with level 2 as the user's level.
        val (_, centre) = openThroughService("", 2)
        val b = centre.binding(centre)
        waitUntil { b.xTablayout.tabCount == 7 }
        // Level 2 sits on the second tab, index 1.
        assertEquals(1, b.vpNoblePager.currentItem) // the user's own level
        assertEquals("已开通", b.typeTv.text.toString())
        assertEquals(View.INVISIBLE, b.buyBt.visibility) // no room to buy in
        assertEquals(View.INVISIBLE, b.priceTime.visibility)
        // the Baron header's animation is fetched once and unpacked where the app looks for it
        val dir = ResourceFileUtils.instance.getResourceDir("noble_svga")
        // Unpacking finishes in the background, so the directory is polled until all three files
        // are there; only one download request is expected.
        waitUntil { dir.list()?.size == 3 }
        assertEquals(listOf("bojue.svga", "nanjue.svga", "zijue.svga"), dir.list()!!.sorted())
        assertEquals(1, BackendServer.state().requests("oss/res/noble_svga.zip").size)
        waitUntil { b.buyBtTime.text.isNotEmpty() }
        // With three hours left less the seconds already run, the countdown is expected to read
        // 02:5x:xx before its suffix.
        assertTrue(b.buyBtTime.text.toString(), b.buyBtTime.text.matches(Regex("02:5\\d:\\d\\d后到期")))

        // pressing an owned permission shows its tip; a permission not owned shows none
        waitUntil { runCatching { permissions(centre).size == 7 }.getOrDefault(false) }
        // centre.fragments[1] is the page of the Baron level shown.
        val page = centre.fragments[1].requireView() as ViewGroup
        // Sends one touch event, built with MotionEvent.obtain at (1, 1), to the row's vip_tag
        // view: ACTION_DOWN by default, ACTION_UP when asked.
        fun press(title: String, action: Int = MotionEvent.ACTION_DOWN) {
            val row = page.all(TextView::class.java).first { it.text == title }.parent as ViewGroup
            val now = SystemClock.uptimeMillis()
            row.findViewById<View>(R.id.vip_tag).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        press("Kick-proof")
        // Kick-proof is not owned at this level, so pressing it leaves no popup on the
        // application.
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow)
        press("Comment background")
        val tip = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        // The tip is the application's latest popup window, a TextView with the permission's title
        // on one line and the level it comes from on the next.
        assertEquals("Comment background\nComment background from Baron", (tip.contentView as TextView).text.toString())

        // releasing the mount shows the user's entrance in the centre for a while
        press("Exclusive mount", MotionEvent.ACTION_UP)
        // The entrance view is added to joinAnimationView and removed when it ends, so the test
        // waits for one child and then for none.
        waitUntil { b.joinAnimationView.childCount == 1 }
        waitUntil { b.joinAnimationView.childCount == 0 }
    }
}
