package com.qz.video.activity.live

import com.dorvilio.cycle.waitUntil
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.qz.video.activity_new.HangUpBackActivity
import com.qz.video.app.YZBApplication
import com.qz.video.live.solo.ui.GridVideoViewContainer
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import lib.video.base.cache.AppCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer

/** D1: the caller's side of a paid 1-to-1 video call, from the accepted call to the after-hang-up page. */
@RunWith(RobolectricTestRunner::class)
class LiveSoloActivityTest {
    private lateinit var anchor: String
    private lateinit var session: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000003", "Caller")
        anchor = state.addUser("13800000004", "Anchor").name
        session = state.openSession(me)
        AppLocalConfig.login(me.name, session, UserInfoEntity().apply { name = me.name; nickname = me.nickname })
        val app = ApplicationProvider.getApplicationContext<YZBApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        AppCache.getInstance(app).putString("key_solo_id", "ml-1")
        // server parameters the app stores at start: the gift counts offered in rooms
        AppCache.getInstance(app).putString("key_param_goods_send_quantity", "[\"1\",\"10\",\"66\"]")
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun callRunsOnTheChannelAndHangingUpOpensTheAfterCallPage() {
        val call = AnchorAcceptSoloEntity2().apply {
            soloId = "ml-1"; name = anchor; clientName = AppLocalConfig.getUserId(); vid = "v-1"
            channelId = "solo-ch-1"; token = "t"; price = 10
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveSoloActivity::class.java).putExtra("data", call)
        val controller = Robolectric.buildActivity(LiveSoloActivity::class.java, intent).setup().visible()
        val room = controller.get()

        // joined the media channel: the caller keeps the call alive with heartbeats for ml-1
        waitUntil { BackendServer.state().requests("ml/user/updateHeartBt").isNotEmpty() }
        assertEquals("ml-1", BackendServer.state().requests("ml/user/updateHeartBt").first().params["mlId"])
        assertEquals("ID:$anchor", room.findViewById<TextView>(R.id.player_anchor_name).text.toString())

        // the anchor joins the same channel: the remote video is added next to the local one
        RtcEngine.create(room, "", object : IRtcEngineEventHandler() {}).joinChannel("t", "solo-ch-1", "", 0)
        val grid = room.findViewById<GridVideoViewContainer>(R.id.grid_video_view_container)
        waitUntil { grid.childCount == 1 }

        // anchor profile loaded for the after-call page, then hang up
        waitUntil { BackendServer.state().requests("app/user/userInfo").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        room.findViewById<View>(R.id.live_close_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        val next = shadowOf(room).nextStartedActivity
        assertEquals(HangUpBackActivity::class.java.name, next.component!!.className)
        assertTrue(room.isFinishing)

        val after = Robolectric.buildActivity(HangUpBackActivity::class.java, next).setup().get()
        waitUntil { after.findViewById<TextView>(R.id.tvAnchorNickname).text.toString() == "Anchor" }
        after.findViewById<CheckBox>(R.id.isFollow).performClick()
        waitUntil { BackendServer.state().follows.contains(AppLocalConfig.getUserId() + ">" + anchor) }
        waitUntil { !after.findViewById<CheckBox>(R.id.isFollow).isEnabled }
    }
}
