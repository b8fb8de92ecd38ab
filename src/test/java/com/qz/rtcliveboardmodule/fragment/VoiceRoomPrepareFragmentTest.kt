/*
 * Checks the owner's path from the home's publish menu to a started voice room, against the stub
 * backend. @Before creates the "Owner" user and binds a session; the test also logs that user in.
 * The "Voice room" entry of the publish popup must start VoiceRoomPrepareActivity, and the test
 * builds that activity from the same intent. Pressing start must send exactly one "app/live/start"
 * request carrying the default title, and open RtcStreamerActivity with that request's vid. The
 * stub must mark the room started, and the prepare screen must finish.
 */
package com.qz.rtcliveboardmodule.fragment

import com.dorvilio.cycle.waitUntil
import android.widget.TextView
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.qz.flavor.activity.HomeTabActivity
import com.qz.rtcliveboardmodule.activity.stream.VoiceRoomPrepareActivity
import com.qz.video.app.YZBApplication
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.talteren.network.response.UserInfoEntity
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.R
import com.qz.rtcliveboardmodule.activity.stream.RtcStreamerActivity
import com.talteren.bridge.utils.AppLocalConfig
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
import stubserver.backend.BackendServer
import stubserver.backend.VoiceRoutes

/** The owner prepares a voice room (title, category, review mode) and starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class VoiceRoomPrepareFragmentTest {
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000021", "Owner")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /** The home publish menu's "Voice room" opens the prepare screen, whose start opens the owner screen. */
    @Test
    @Config(application = YZBApplication::class)
    fun startingAPreparedRoomStartsItOnTheServerAndOpensTheOwnerScreen() {
        val state = BackendServer.state()
        val me = state.users.values.first { it.nickname == "Owner" }
        // Logging in through AppLocalConfig, not only binding the network session, is what the
        // home shell and prepare screen read.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val entertainment = home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
        entertainment.mBinding.ivPublish.performClick()
        // The popup is read from the application's shadow. Every child is cast to TextView, so a
        // non-TextView child would throw ClassCastException.
        val menu = shadowOf(ApplicationProvider.getApplicationContext<YZBApplication>()).latestPopupWindow.contentView as LinearLayout
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == "Voice room" }.performClick()
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == VoiceRoomPrepareActivity::class.java.name }

        // Building from the intent the home started carries its extras into the prepare screen.
        val activity = Robolectric.buildActivity(VoiceRoomPrepareActivity::class.java, opened).setup().get()
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<VoiceRoomPrepareFragment>().firstOrNull() }
        waitUntil { fragment()?.view != null }
        val title = fragment()!!.requireView().findViewById<TextView>(R.id.tv_default_title)
        assertEquals("一起聊聊天", title.text.toString())
        // The live-card flag is expected to be on by the time the prepare view is up.
        assertTrue(AppLocalConfig.getLiveCardFlag())

        fragment()!!.requireView().findViewById<android.view.View>(R.id.btn_start).performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity consumes each intent it returns, so the also block keeps the first
        // non-null one.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertEquals(RtcStreamerActivity::class.java.name, started!!.component!!.className)
        val params = started!!.getSerializableExtra(RtcStreamerActivity.EXTRA_PARAMS) as StreamerParams
        // single() also asserts that start was requested exactly once.
        val req = BackendServer.state().requests("app/live/start").single()
        assertEquals(req.param("vid"), params.vid)
        // The default title, the category, and the values "1" and "10" must be the request
        // parameters in this order.
        assertEquals(listOf("一起聊聊天", "交友", "1", "10"),
            listOf("title", "category", "teleHouseCheck", "permission").map { req.param(it) })
        assertTrue(VoiceRoutes.get().rooms[params.vid]!!.started)
        // The prepare activity finishes itself after opening the owner screen.
        assertTrue(activity.isFinishing)
    }
}
