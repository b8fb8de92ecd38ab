/*
 * Signs a user in against the stub backend, gives the waiting anchor a price and stores "1" under
 * key_mi_liao_control. It then shows AttentionAchorAdapter in a real RecyclerView on an activity.
 * Three rows cover a live anchor, a waiting anchor and one that is neither. Each row's entrances
 * are checked for visibility, and clicks are followed through the activity they start, the sheet
 * they show and the ml/info request that sheet makes.
 */
package com.qz.video.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity
import com.rockingzoo.R
import com.talteren.network.bean.AttentionList
import com.talteren.network.bean.SoloEntity
import lib.video.base.cache.AppCache
import com.dorvilio.cycle.waitUntil
import com.qz.video.dialog.StartVideoChatDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer
import stubserver.backend.SocialRoutes

/** Followed-anchor rows: a live anchor offers its room, a waiting one (1-to-1 calls on) a call, others neither. */
@RunWith(RobolectricTestRunner::class)
class AttentionAchorAdapterTest {
    @Test
    fun liveAndWaitingAnchorsOfferRoomAndCall() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000061", "Me")
        val waiting = state.addUser("13800000062", "Waiting one")
        // This 30 is the price the call sheet shows later in the test.
        SocialRoutes.current.soloPrices[waiting.name] = 30
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        // The cached "1" under this key is the switch the class comment calls 1-to-1 calls on.
        AppCache.getDefault().putString("key_mi_liao_control", "1")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        screen.setContentView(list)
        val adapter = AttentionAchorAdapter()
        list.adapter = adapter
        adapter.setList(listOf(
            AttentionList().apply { name = "a1"; nickName = "Live one"; isLiving = true; vid = "v1"; userLevel = 12 },
            AttentionList().apply { name = waiting.name; nickName = "Waiting one"; isSoloWaiting = true },
            AttentionList().apply { name = "a3"; nickName = "Quiet one" },
        ))
        // Measuring and laying out with a 5000-pixel height creates holders for all three rows, so
        // findViewHolderForAdapterPosition returns non-null for every index row() is given.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

        assertEquals("Live one", row(0).findViewById<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals("Lv.12", row(0).findViewById<TextView>(R.id.user_level_tv).text.toString())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.layout_live_solo_entrance).visibility)
        row(0).findViewById<View>(R.id.layout_live_room_entrance).performClick()
        // The live row's room entrance starts an activity carrying the row's vid "v1" under
        // EXTRA_VID.
        assertEquals("v1", shadowOf(screen).nextStartedActivity.getStringExtra(LiveStudioManager.EXTRA_VID))

        assertEquals(View.GONE, row(1).findViewById<View>(R.id.layout_live_room_entrance).visibility)
        // the call entry shows the anchor's start-video-chat sheet with its terms (ml/info)
        row(1).findViewById<View>(R.id.layout_live_solo_entrance).performClick()
        // The sheet appears only after the click's work runs, so the test polls the fragment
        // manager; the sheet must then show the 30 price and the nickname, and exactly one ml/info
        // request must name the anchor.
        waitUntil { screen.supportFragmentManager.fragments.any { it is StartVideoChatDialog } }
        val sheet = screen.supportFragmentManager.fragments.first { it is StartVideoChatDialog }.requireView()
        assertEquals("30", sheet.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("Waiting one", sheet.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals(waiting.name, state.requests("ml/info").single().params["anchorName"])
        // Confirming starts NewLiveWaitingCallActivity with a SoloEntity under "data" whose name
        // is the waiting anchor's.
        sheet.findViewById<View>(R.id.tv_confirm).performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(NewLiveWaitingCallActivity::class.java.name, call.component!!.className)
        assertEquals(waiting.name, (call.getSerializableExtra("data") as SoloEntity).name)

        // The third row has neither isLiving nor isSoloWaiting set, so both entrances stay hidden.
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.layout_live_room_entrance).visibility)
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.layout_live_solo_entrance).visibility)
        BackendServer.stop()
    }
}
