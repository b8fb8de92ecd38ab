/*
 * Checks rules of the home shell against the stub backend, with a user logged in before each test.
 * The tests cover deep-link routing to tabs, and a splash web link opened by the home exactly
 * once. They also cover the password check, which repeats on each start until the account has a
 * password. The rest cover the unread badge driven by a static count and a refresh event, IM
 * module messages reaching the gift store and the EventBus, and a double back press that finishes
 * the home. The static unread count is reset after each test because it outlives the activity.
 */
package com.qz.video.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.github.mzule.activityrouter.router.Routers
import com.obtavo.lib_flow_event_bus.postEvent
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity_new.BaseSplashActivity
import com.qz.video.im.RefreshUnreadEvent
import com.lorvedor.sdk.im.EVIMClient
import com.qz.video.bean.eventbus.EventBusMessage
import lib.gift.status.store.GiftStatusStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.qz.video.livedata.viewmodel.MessageCenterModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import com.dorvilio.cycle.waitUntil

/** Rules of the home shell: deep-link tabs, the pending splash URL, the unread badge, IM module messages and double back to exit. */
@RunWith(RobolectricTestRunner::class)
class HomeShellRulesTest {
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
    }

    @After
    fun stop() {
        BackendServer.stop()
        // UnreadMessages.count is static; without this reset a later test would start with the
        // last value set here.
        MessageCenterModel.UnreadMessages.count = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun routesPickTheirTabsAndSplashLinkOpensOnce() {
        // a web link the app was opened with is opened by the home shell, once
        val splash = Robolectric.buildActivity(BaseSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/event"))).setup().get()
        // The home is built from the intent the splash started, so the pending URL travels through
        // it.
        val controller = Robolectric.buildActivity(HomeTabActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val home = controller.get()
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.invalid/event", web.getStringExtra("extra_key_url"))
        // Opening the link clears the splash's pending URL, so a later home start does not open it
        // again.
        assertFalse(BaseSplashActivity.hasPendingUrl())

        // newIntent reroutes the running home. "message/list" selects page 3 and bottom child 4,
        // "discovery" page 1, and "hot" page 0.
        controller.newIntent(Intent().putExtra(Routers.KEY_RAW_URL, "oupai://message/list"))
        assertEquals(3, home.mBinding.viewPager.currentItem)
        assertTrue(home.mBinding.llBottom.getChildAt(4).isSelected)
        controller.newIntent(Intent().putExtra(Routers.KEY_RAW_URL, "oupai://discovery"))
        assertEquals(1, home.mBinding.viewPager.currentItem)
        controller.newIntent(Intent().putExtra(Routers.KEY_RAW_URL, "oupai://hot"))
        assertEquals(0, home.mBinding.viewPager.currentItem)
    }

    @Test
    fun passwordIsCheckedOnEachStartUntilTheAccountHasOne() {
        val cache = lib.video.base.cache.AppCache.getInstance()
        // Removing both keys makes the first start behave as if nothing had been checked before.
        cache.remove("user_set_password")
        cache.remove("user_show_set_password")
        val state = BackendServer.state()
        // no password yet: each start asks again
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        // With no password, the answer stores false for user_set_password and true for
        // user_show_set_password.
        waitUntil { !cache.getBoolean("user_set_password", true) }
        assertEquals(1, state.requests("checkinitpassword").size)
        assertTrue(cache.getBoolean("user_show_set_password", false))
        // with a password the answer is kept and later starts no longer ask
        state.userByPhone("13800000001")!!.password = "secret1"
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        waitUntil { cache.getBoolean("user_set_password", false) }
        assertFalse(cache.getBoolean("user_show_set_password", true))
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        idle()
        assertEquals(2, state.requests("checkinitpassword").size)
    }

    @Test
    fun unreadBadgeShowsCountsAndCapsAt99() {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val badge = home.mBinding.ivTabMessageUnread
        // A count of 5 shows "5", 120 shows "...", and 0 hides the badge as INVISIBLE; idle() lets
        // the posted event reach the home.
        MessageCenterModel.UnreadMessages.count = 5
        postEvent(RefreshUnreadEvent())
        idle()
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("5", badge.text.toString())
        MessageCenterModel.UnreadMessages.count = 120
        postEvent(RefreshUnreadEvent())
        idle()
        assertEquals("...", badge.text.toString())
        MessageCenterModel.UnreadMessages.count = 0
        postEvent(RefreshUnreadEvent())
        idle()
        assertEquals(View.INVISIBLE, badge.visibility)
    }

    @Test
    fun imModuleMessagesReachTheirTargets() {
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        val recorder = MessageRecorder()
        EventBus.getDefault().register(recorder)
        try {
            val im = EVIMClient.getInstance()
            // The gift store's flags are read right after receive without idling, so they are set
            // synchronously.
            im.receive("""{"module":"giftStatusMessage","giftStatusChange":{"richManGiftShow":true,"rechargeGiftShow":false}}""")
            assertTrue(GiftStatusStore.isRichManGiftShow())
            assertFalse(GiftStatusStore.isRechargeGiftShow())
            im.receive("""{"module":"sysMessage"}""")
            im.receive("""{"module":"solo","user_run_out":{}}""")
            im.receive("""{"module":"solo","anchor_offline":{}}""")
            // Only these three numbers are kept, by first appearance. distinct lets each be posted
            // more than once, but they must first appear in this order.
            assertEquals(listOf(61, 17, 59), recorder.whats.filter { it in listOf(61, 17, 59) }.distinct())
        } finally {
            EventBus.getDefault().unregister(recorder)
        }
    }

    @Test
    fun backTwiceExits() {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // No time passes between the two presses, so the second falls within the window opened by
        // the first press's toast.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}

/** Collects the numbers of the EventBus messages posted while registered. */
class MessageRecorder {
    val whats = ArrayList<Int>()

    /**
     * With no thread mode given, greenrobot EventBus calls this on the posting thread, so
     * synchronous posts are recorded at once.
     */
    @Subscribe
    fun onMessage(message: EventBusMessage) {
        whats.add(message.getWhat())
    }
}
