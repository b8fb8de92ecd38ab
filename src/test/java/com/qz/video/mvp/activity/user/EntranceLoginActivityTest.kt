/*
 * Runs the phone login entrance against the stub backend and socket server. Setup starts the
 * backend, logs out the local stores, builds the activity and takes the binding of its single
 * phone-login fragment. requestCode and logIn drive that binding's views. They poll with
 * waitUntil, which idles the main looper between sleeps so that callbacks posted to it run.
 * Assertions read both sides: the app's stores (AppLocalConfig, UserSession, AppConfig,
 * AppResources, YZBApplication config) and the backend's recorded SMS, sessions, requests and
 * socket subscribers.
 */
package com.qz.video.mvp.activity.user

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.gartelor.tree.databinding.FragmentLoginByTelBinding
import com.lorvedor.sdk.network.session.UserSession
import com.qz.video.fragment.version_new.UserLoginByTelFragment
import com.qz.video.livedata.viewmodel.SplashModel
import com.talteren.bridge.utils.AppLocalConfig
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity_new.activity.PublishSuperTakeActivity
import com.qz.video.app.YZBApplication
import com.rockingzoo.R
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import stubserver.backend.BackendServer
import stubserver.backend.GiftRoutes
import stubserver.backend.SocialRoutes
import stubserver.backend.StartRoutes
import stubserver.socket.SocketServer

/** Log in by phone and SMS code on the login entrance, against the backend and socket replacements. */
@RunWith(RobolectricTestRunner::class)
class EntranceLoginActivityTest {
    private lateinit var controller: ActivityController<EntranceLoginActivity>
    private lateinit var binding: FragmentLoginByTelBinding

    @Before
    fun start() {
        BackendServer.start()
        AppLocalConfig.logout() // the stores outlive a test: start logged out
        controller = Robolectric.buildActivity(EntranceLoginActivity::class.java).setup()
        // Idling lets the fragment attach before single(), which throws unless exactly one
        // fragment is present.
        idle()
        binding = (controller.get().supportFragmentManager.fragments.single() as UserLoginByTelFragment).mBinding
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Runs every task already queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 30 s without throwing on timeout, so a miss shows up as the failure of the
     * assertion that follows.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // A last idle runs the tasks posted in the same pass that made the condition true.
        idle()
    }

    /** Asks for a code for the phone and returns the code the backend sent. */
    private fun requestCode(phone: String): String {
        binding.newRegisterPhone.setText(phone)
        binding.newRegisterGetVerifyCode.performClick()
        // Waits both for the backend to record an SMS and for the code button to be disabled.
        waitUntil { BackendServer.state().sms.isNotEmpty() && !binding.newRegisterGetVerifyCode.isEnabled }
        assertFalse(binding.newRegisterGetVerifyCode.isEnabled)
        // single() requires exactly one SMS in the backend state.
        return BackendServer.state().sms.values.single().code
    }

    /** Logs in with the code sent to the phone; returns the start of the screen the login leads to. */
    private fun logIn(phone: String): Intent {
        val code = requestCode(phone)
        binding.newRegisterVerifyCode.setText(code)
        binding.xieyi.setCheck(true)
        binding.tvLogin.performClick()
        // A successful login finishes the entrance. The screen it started is then taken from the
        // application shadow's queue, and nextStartedActivity consumes it.
        waitUntil { controller.get().isFinishing }
        return shadowOf(controller.get().application).nextStartedActivity
    }

    @Test
    fun logsInWithTheSmsCodeAndGoesHome() {
        GiftRoutes.get().addGift(1, "Heart", 0, 1, 2) // the backend's gift catalogue: one free gift, one paid
        GiftRoutes.get().addGift(2, "Rose", 10, 1, 2)
        val next = logIn("13800000000")

        assertTrue(AppLocalConfig.isLoggedIn())
        val user = BackendServer.state().userByPhone("13800000000")
        // The session id must map, in the backend's sessions, to the same user name that
        // UserSession reports as the user id.
        assertEquals(user.name, UserSession.getUserId())
        assertEquals(user.name, BackendServer.state().sessions[UserSession.getSessionId()])
        assertEquals(user.name, AppLocalConfig.getUserInfo()?.name)
        assertEquals("13800000000", AppLocalConfig.getLastLoginPhoneNumber())
        val login = BackendServer.state().requests("app/user/login/sms").single()
        // The login request sends the phone with the prefix "86_" as its name parameter.
        assertEquals("86_13800000000", login.param("name"))
        assertEquals(SplashModel.HOME_ACTIVITY, next.component?.className)
        // the login opened the user's IM channel (incoming calls, system messages, chats)
        waitUntil { SocketServer.get().subscribers("IM-${user.name}") > 0 }
        assertEquals(user.name, AppLocalConfig.getUserInfo()?.imUser)
        assertTrue(SocketServer.get().subscribers("IM-${user.name}") > 0)
        // the post-login start-up loaded the app configuration
        waitUntil { AppConfig.getFreeGiftId().isNotEmpty() }
        // "1" is the id of Heart, the price-0 gift added above.
        assertEquals("1", AppConfig.getFreeGiftId())
        assertEquals(StartRoutes.GIFT_CONFIG_CHANNEL, AppConfig.getGiftPublishChannel())

        // the home it opens loads the resources (the gift panel's gifts) and listens for gift changes
        Robolectric.buildActivity(HomeTabActivity::class.java, next).setup()
        // Waits for both gifts in catalogue order and for the home to subscribe to the gift-config
        // channel.
        waitUntil { AppResources.getGifts().map { it.name } == listOf("Heart", "Rose") && SocketServer.get().subscribers(StartRoutes.GIFT_CONFIG_CHANNEL) > 0 }
        assertEquals(listOf("Heart", "Rose"), AppResources.getGifts().map { it.name })
        // Index 1 of the gift menu is the gift tab's label.
        assertEquals("Gifts", AppResources.getGiftMenu()[1])
        assertTrue(SocketServer.get().subscribers(StartRoutes.GIFT_CONFIG_CHANNEL) > 0)
        // and keeps the user's start settings (app/user/initial/check)
        val protocol = BackendServer.get().url() + "web/recharge/protocol?name=" + user.name
        // The stored value must equal the backend URL plus web/recharge/protocol?name= and the
        // user's name.
        waitUntil { YZBApplication.getConfig().getString("key_recharge_pro") == protocol }
        assertEquals(protocol, YZBApplication.getConfig().getString("key_recharge_pro"))
    }

    /** The open home follows the backend's gift-config changes and tells the author that their super talk is out. */
    @Test
    fun homeFollowsGiftConfigChangesAndSuperTalkNotices() {
        GiftRoutes.get().addGift(1, "Heart", 0, 1, 2)
        GiftRoutes.get().addGift(2, "Clover", 20, 1, 5) // a lucky gift: only for users of the level the backend sets
        val home = Robolectric.buildActivity(HomeTabActivity::class.java, logIn("13800000000")).setup().get()
        val socket = SocketServer.get()
        // All three conditions must hold before the backend changes the limit, so the change finds
        // a loaded catalogue and subscribed channels.
        waitUntil { AppResources.getGifts().map { it.name } == listOf("Heart", "Clover") && socket.subscribers(StartRoutes.GIFT_CONFIG_CHANNEL) > 0 && socket.subscribers("system_notice_enjoy") > 0 }
        StartRoutes.get().setGiftLimit(BackendServer.state(), 10, 10)
        // After the new limit only Heart remains, and the app drops Clover from its resources.
        waitUntil { AppResources.getGifts().size == 1 }
        assertEquals(listOf("Heart"), AppResources.getGifts().map { it.name })

        // Adds the logged-in user to superPublishers before publishing from the editor.
        SocialRoutes.current.superPublishers.add(BackendServer.state().userByPhone("13800000000")!!.name)
        val editor = Robolectric.buildActivity(PublishSuperTakeActivity::class.java).setup().get()
        editor.findViewById<EditText>(R.id.et_super_take).setText("Live at eight")
        editor.findViewById<View>(R.id.tv_super_take_send).performClick()
        // The notice is read from the NotificationManager shadow of the still-open home.
        val notices = shadowOf(home.getSystemService(NotificationManager::class.java))
        waitUntil { notices.allNotifications.isNotEmpty() }
        assertEquals("Live at eight", shadowOf(notices.allNotifications.single()).contentText)
    }

    @Test
    fun wrongCodeIsRefusedAndStaysLoggedOut() {
        val code = requestCode("13800000000")
        // Picks a code that differs from the real one: "2222" if the real code is "1111",
        // otherwise "1111".
        binding.newRegisterVerifyCode.setText(if (code == "1111") "2222" else "1111")
        binding.xieyi.setCheck(true)
        binding.tvLogin.performClick()
        // Any toast ends the wait. The next line then checks its exact text.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(AppLocalConfig.isLoggedIn())
        assertFalse(controller.get().isFinishing)
        // The refused login opened no session on the backend.
        assertTrue(BackendServer.state().sessions.isEmpty())
    }
}
