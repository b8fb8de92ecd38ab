package com.qz.rtcliveboardmodule.fragment

import com.dorvilio.cycle.waitUntil
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.R
import com.qz.rtcliveboardmodule.activity.stream.RtcStreamerActivity
import com.talteren.bridge.utils.AppLocalConfig
import d.v.c.repository.VoicePrepareRepository
import kotlinx.coroutines.runBlocking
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

/** F1: the owner prepares a voice room (title, category, review mode) and starts it. */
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

    @Test
    fun startingAPreparedRoomStartsItOnTheServerAndOpensTheOwnerScreen() {
        // what the home screen fetches before it opens the prepare screen
        val prepare = runBlocking { VoicePrepareRepository.getPrepareInfo() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VoiceRoomPrepareFragment().apply { arguments = bundleOf("prepareData" to prepare) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val title = fragment.requireView().findViewById<TextView>(R.id.tv_default_title)
        assertEquals("一起聊聊天", title.text.toString())
        assertTrue(AppLocalConfig.getLiveCardFlag())

        fragment.requireView().findViewById<android.view.View>(R.id.btn_start).performClick()
        var started: android.content.Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertEquals(RtcStreamerActivity::class.java.name, started!!.component!!.className)
        val params = started!!.getSerializableExtra(RtcStreamerActivity.EXTRA_PARAMS) as StreamerParams
        assertEquals(prepare.vid, params.vid)
        val req = BackendServer.state().requests("app/live/start").single()
        assertEquals(listOf(prepare.vid, "一起聊聊天", "交友", "1", "10"),
            listOf("vid", "title", "category", "teleHouseCheck", "permission").map { req.param(it) })
        assertTrue(VoiceRoutes.get().rooms[prepare.vid]!!.started)
        assertTrue(activity.isFinishing)
    }
}
