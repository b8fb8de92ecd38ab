/*
 * Each test starts the stub backend, signs a user in and stops the backend afterwards. In between
 * it drives UserRvAdapter by hand: it creates two holders, binds them to Bob and Amy, reads their
 * names and follow-button labels, and rebinds one holder to check that the live badge follows the
 * bound user. A tap on Amy's button is then checked against the follow request the backend
 * recorded.
 */
package com.qz.video.activity_new.item

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvilio.cycle.waitUntil
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.view.BeatHeaderView
import com.talteren.network.bean.UserEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.backend.BackendServer

/** User rows: each row shows its own user, and following a fan from a row is recorded and shown as mutual. */
@RunWith(RobolectricTestRunner::class)
class UserRvAdapterTest {
    @Before
    fun start() {
        // AppLocalConfig.login needs a session the backend knows, so the server is started and a
        // session opened before login is called.
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000051", "Me")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = me.nickname })
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun rowsShowTheirOwnUsersAndAFollowBackIsMutual() {
        val bob = BackendServer.state().addUser("13800000052", "Bob")
        val amy = BackendServer.state().addUser("13800000053", "Amy")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = UserRvAdapter(activity, 2)
        adapter.setData(listOf(UserEntity().apply { name = bob.name; nickname = "Bob"; followed = 1; faned = 1 },
            UserEntity().apply { name = amy.name; nickname = "Amy"; faned = 1 }))
        val parent = FrameLayout(activity)
        val rows = listOf(adapter.onCreateViewHolder(parent, 0), adapter.onCreateViewHolder(parent, 0))
        rows.forEachIndexed { i, row -> adapter.onBindViewHolder(row, i) }

        val names = rows.map { it.itemView.findViewById<TextView>(R.id.tv_user_name).text.toString() }
        val buttons = rows.map { it.itemView.findViewById<TextView>(R.id.iv_user_attention) }
        assertEquals(listOf("Bob", "Amy"), names)
        // Bob has followed and faned both set to 1, so he gets the mutual label; Amy has only
        // faned, so she gets the plain follow label.
        assertEquals(listOf("相互关注", "关注"), buttons.map { it.text.toString() })
        // the first row shows Bob live, then is bound again for Amy, who is not: the badge goes
        val badge = rows[0].itemView.findViewById<BeatHeaderView>(R.id.beat_view).labelView
        adapter.list[0].liveInfo = UserEntity.LiveInfo()
        // liveInfo is set on the adapter's own list entry, so the next bind of position 0 sees it;
        // the last rebind to 0 puts Bob back in row 0 before the follow check.
        adapter.onBindViewHolder(rows[0], 0)
        assertEquals(View.VISIBLE, badge.visibility)
        adapter.onBindViewHolder(rows[0], 1)
        assertEquals(View.GONE, badge.visibility)
        adapter.onBindViewHolder(rows[0], 0)

        buttons[1].performClick()
        // The follow goes through the backend, so the button text is polled rather than read right
        // after the click; the backend then holds exactly one social/follow request, and its name
        // parameter is Amy's.
        waitUntil { buttons[1].text.toString() == "相互关注" }
        assertEquals(amy.name, BackendServer.state().requests("social/follow").single().param("name"))
        assertEquals("相互关注", buttons[0].text.toString())
    }
}
