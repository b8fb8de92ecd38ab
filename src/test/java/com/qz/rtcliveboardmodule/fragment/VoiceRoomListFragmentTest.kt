/*
 * Drives the app from the home shell to the voice-room list against the stub backend, where a
 * "Host" user owns a room titled "Late talk". @Before creates the "Viewer" user and binds a
 * session on the network client. The test logs that user in with a second session, opens
 * HomeTabActivity, taps bottom child 3, and waits for the friends fragment's "Voice room" title
 * tab. It then taps that tab and waits for the list's first row. Finally it checks the row's texts
 * and expects the tap to start VoiceRoomWatchActivity with the room's vid.
 */
package com.qz.rtcliveboardmodule.fragment

import com.dorvilio.cycle.waitUntil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.R
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomWatchActivity
import org.junit.After
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.app.YZBApplication
import com.qz.video.fragment.version_new.MainFriendFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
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

/** The voice-room list shows the live rooms; tapping one opens it. */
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

    /** The friends tab lists voice rooms once the home's check says the user may open them. */
    @Test
    @Config(application = YZBApplication::class)
    fun listedRoomOpensOnTap() {
        val room = VoiceRoutes.get().addRoom(BackendServer.get(), BackendServer.state().addUser("13800000052", "Host"), "Late talk")
        val state = BackendServer.state()
        // Finds the "Viewer" created in @Before by nickname, so that account is the one logged in.
        val me = state.users.values.first { it.nickname == "Viewer" }
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.mBinding.llBottom.getChildAt(3).performClick()
        val friends = home.supportFragmentManager.fragments.filterIsInstance<MainFriendFragment>().first()
        val titles = (friends.indicator.navigator as CommonNavigator).titleContainer
        // A lambda so that each call rescans the title container; the tab appears only after the
        // home's check, hence the wait.
        val tab = { (0 until titles.childCount).map { titles.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == "Voice room" } }
        waitUntil { tab() != null }
        tab()!!.performClick()
        // Looked up afresh on each call because the list fragment exists only after the tab is
        // tapped.
        val fragment = { friends.childFragmentManager.fragments.filterIsInstance<VoiceRoomListFragment>().firstOrNull() }
        waitUntil { fragment()?.view != null }

        val list = fragment()!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // The first view holder exists only once the adapter holds data and a layout pass has run.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Late talk", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Host", row.findViewById<TextView>(R.id.tv_nickname).text.toString())

        row.performClick()
        // Drains started activities until one is VoiceRoomWatchActivity, skipping others. If none
        // is found, nextStartedActivity returns null, the sequence ends, and first throws.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == VoiceRoomWatchActivity::class.java.name }
        assertEquals(room.vid, started.getStringExtra(VoiceRoomWatchActivity.EXTRA_ROOM_ID))
        // Shows that the row came from the backend's room list request.
        assertTrue(BackendServer.state().requests("biz/room/list").isNotEmpty())
    }
}
