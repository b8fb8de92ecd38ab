/*
 * Exercises the linked-accounts screen against the stub backend. Before each test a user is logged
 * in locally with a phone auth and a QQ auth. ScreensRoutes holds the server side of the same
 * bindings plus a capture account, so the screen and the backend start in agreement. One test
 * reaches the screen from settings, checks the rows, unbinds QQ and taps WeChat. The other walks
 * the change-phone flow: the old number is verified, then a new one is bound, with each SMS code
 * read back from the backend's store.
 */
package com.qz.video.activity_new.activity.setting

import com.dorvilio.cycle.waitUntil
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.activity.SettingActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserAuthEntity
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
import stubserver.backend.ScreensRoutes

/** Linked accounts opened from settings: the united capture account listed, phone shown as bound, unbind QQ, WeChat sign-in unavailable. */
@RunWith(RobolectricTestRunner::class)
class BindAccountActivityTest {
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000009", "Linker")
        me = user.name
        // The phone token carries the "86_" country prefix, and the screen shows it whole after
        // "Bound ".
        val auths = arrayListOf(
            UserAuthEntity().apply { type = "phone"; token = "86_13800000009" },
            UserAuthEntity().apply { type = "qq"; token = "qq-open-1" })
        AppLocalConfig.login(user.name, state.openSession(user), UserInfoEntity().apply { name = user.name; auth = auths })
        // Server-side bindings are "type:token" strings in a concurrent set; unbinding QQ must
        // leave it empty.
        ScreensRoutes.current.auths[me] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("qq:qq-open-1") }
        // The capture account is a second backend user whose nickname, "Camera", should appear as
        // the first list row.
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
        // Under Robolectric the tap only records the started intent; the target screen is built
        // from that intent next.
        settings.findViewById<View>(R.id.item_account_bind_rl).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(BindAccountActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()
        val accounts = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { accounts.adapter!!.itemCount == 2 }
        // Laying the list out creates the row views so position 0 can be read.
        accounts.measure(0, 0); accounts.layout(0, 0, 1080, 1000)
        assertEquals("Camera", accounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.screens_row_text).text.toString())
        assertEquals("Bound 86_13800000009", page.findViewById<TextView>(R.id.bind_phone_number_tv).text.toString())
        assertEquals("Change", page.findViewById<TextView>(R.id.bind_phone_tv).text.toString())

        page.findViewById<View>(R.id.bind_qq_tv).performClick()
        waitUntil { BackendServer.state().requests("userauthunbind").isNotEmpty() }
        // single() also fails if more than one unbind request was sent.
        assertEquals("qq", BackendServer.state().requests("userauthunbind").single().params["authtype"])
        // The label turns back to "Bind" only after the backend answers, hence the wait.
        waitUntil { page.findViewById<TextView>(R.id.bind_qq_tv).text.toString() == "Bind" }
        assertTrue(ScreensRoutes.current.auths[me]!!.isEmpty())

        page.findViewById<View>(R.id.bind_weixin_tv).performClick()
        // Idling the main looper runs the posted work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Waits until the screen's sent-code toast names this phone, then reads the code the backend
     * stored for that number; single() fails if the phone has no pending code or several.
     */
    private fun smsCodeFor(phone: String): String {
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString() ==
            org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.verify_code_send) + phone } // the screen has the sms id
        return BackendServer.state().sms.values.single { it.phone == phone }.code
    }

    /** Change the phone: the bound number is confirmed by its SMS code, then the new one is bound by its own. */
    @Test
    fun changingThePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        val page = Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
        // "Change" shows once the bound phone has been loaded, and only then is the button
        // expected to open verification.
        waitUntil { page.findViewById<TextView>(R.id.bind_phone_tv).text.toString() == "Change" }
        page.findViewById<View>(R.id.bind_phone_tv).performClick()
        val verifyIntent = shadowOf(page).nextStartedActivity
        assertEquals(VerifyPhoneActivity::class.java.name, verifyIntent.component!!.className)

        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, verifyIntent).setup().get()
        verify.findViewById<View>(R.id.tv_get_code).performClick()
        // The old number is the one bound in start().
        val oldCode = smsCodeFor("13800000009")
        // A wrong code must raise the error toast and leave the verify screen open.
        verify.findViewById<EditText>(R.id.et_code).setText("000000x")
        verify.findViewById<View>(R.id.tv_phone_confirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(verify.isFinishing)
        verify.findViewById<EditText>(R.id.et_code).setText(oldCode)
        verify.findViewById<View>(R.id.tv_phone_confirm).performClick()
        // The right code finishes the verify screen and starts the new-phone binding from it.
        waitUntil { verify.isFinishing }
        val bindIntent = shadowOf(verify).nextStartedActivity
        assertEquals(BindNewPhoneActivity::class.java.name, bindIntent.component!!.className)

        val bind = Robolectric.buildActivity(BindNewPhoneActivity::class.java, bindIntent).setup().get()
        bind.findViewById<EditText>(R.id.et_phone).setText("13900000010")
        bind.findViewById<View>(R.id.tv_get_code).performClick()
        bind.findViewById<EditText>(R.id.et_code).setText(smsCodeFor("13900000010"))
        bind.findViewById<View>(R.id.tv_phone_confirm).performClick()
        waitUntil { bind.isFinishing }
        // The backend stores the new binding with the 86_ prefix, as "phone:86_13900000010".
        assertTrue(ScreensRoutes.current.auths[me]!!.contains("phone:86_13900000010"))
        // The first screen, still open, updates to the new number without being rebuilt.
        waitUntil { page.findViewById<TextView>(R.id.bind_phone_number_tv).text.toString() == "Bound 86_13900000010" }
    }
}
