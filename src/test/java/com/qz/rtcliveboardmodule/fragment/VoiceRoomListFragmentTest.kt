package com.qz.rtcliveboardmodule.fragment

import com.dorvilio.cycle.waitUntil
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.R
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomWatchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.VoiceRoutes

/** F1: the voice-room list shows the live rooms; tapping one opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class VoiceRoomListFragmentTest {
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000051", "Viewer")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun listedRoomOpensOnTap() {
        val room = VoiceRoutes.get().addRoom(BackendServer.get(), BackendServer.state().addUser("13800000052", "Host"), "Late talk")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VoiceRoomListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Late talk", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Host", row.findViewById<TextView>(R.id.tv_nickname).text.toString())

        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VoiceRoomWatchActivity::class.java.name, started.component!!.className)
        assertEquals(room.vid, started.getStringExtra(VoiceRoomWatchActivity.EXTRA_ROOM_ID))
        assertEquals(1, BackendServer.state().requests("biz/room/list").size)
    }
}
