package com.qz.video.activity_new.activity.setting

import com.dorvilio.cycle.waitUntil
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.activity.SettingActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserAuthEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.ScreensRoutes

/** C3: linked accounts opened from settings: the united capture account listed, phone shown as bound, unbind QQ, WeChat sign-in unavailable. */
@RunWith(RobolectricTestRunner::class)
class BindAccountActivityTest {
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000009", "Linker")
        me = user.name
        val auths = arrayListOf(
            UserAuthEntity().apply { type = "phone"; token = "86_13800000009" },
            UserAuthEntity().apply { type = "qq"; token = "qq-open-1" })
        AppLocalConfig.login(user.name, state.openSession(user), UserInfoEntity().apply { name = user.name; auth = auths })
        ScreensRoutes.current.auths[me] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("qq:qq-open-1") }
        ScreensRoutes.current.captures[me] = state.addUser("13800000012", "Camera").name
        // ButterKnife re-enables clicks by a post to the main looper; a looper dropped by an earlier
        // test leaves its static switch off, so it is turned on again here
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun showsBoundPhoneUnbindsQqAndReportsWechatUnavailable() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.item_account_bind_rl).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(BindAccountActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()
        val accounts = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { accounts.adapter!!.itemCount == 2 }
        accounts.measure(0, 0); accounts.layout(0, 0, 1080, 1000)
        assertEquals("Camera", accounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.screens_row_text).text.toString())
        assertEquals("Bound 86_13800000009", page.findViewById<TextView>(R.id.bind_phone_number_tv).text.toString())
        assertEquals("Change", page.findViewById<TextView>(R.id.bind_phone_tv).text.toString())

        page.findViewById<View>(R.id.bind_qq_tv).performClick()
        waitUntil { BackendServer.state().requests("userauthunbind").isNotEmpty() }
        assertEquals("qq", BackendServer.state().requests("userauthunbind").single().params["authtype"])
        waitUntil { page.findViewById<TextView>(R.id.bind_qq_tv).text.toString() == "Bind" }
        assertTrue(ScreensRoutes.current.auths[me]!!.isEmpty())

        page.findViewById<View>(R.id.bind_weixin_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast())
    }
}
