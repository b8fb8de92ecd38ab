/*
 * Robolectric tests of BindingTelFromLoginActivity against the stub backend. The activity is
 * opened with third-party sign-in data in a "data0" bundle. The tests expect it to register the
 * account on opening, then bind a phone once the SMS code sent to it is entered. They check the
 * backend's users, SMS codes, auth records and requests.
 */
package com.qz.video.mvp.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.rockingzoo.R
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

/** A third-party sign-in registers the account, then binds a phone by SMS code and starts the app's services. */
@RunWith(RobolectricTestRunner::class)
class BindingTelFromLoginActivityTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * The nickname carries an ideographic space in front and a plain space behind; the tests
     * expect the account to be named "Wx Nick", so both must be trimmed. A null openId leaves the
     * bundle out entirely.
     */
    private fun open(openId: String?): BindingTelFromLoginActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BindingTelFromLoginActivity::class.java)
        if (openId != null) intent.putExtra("data0", Bundle().apply {
            putString("authtype", "WEIXIN"); putString("openid", openId); putString("accesstoken", "token-1")
            putString("nickname", "\u3000Wx Nick ")
        })
        return Robolectric.buildActivity(BindingTelFromLoginActivity::class.java, intent).setup().get()
    }

    private fun click(a: BindingTelFromLoginActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle() // re-arms ButterKnife's click debouncer
    }

    @Test
    fun registersThenBindsThePhone() {
        val a = open("wx-open-1")
        val state = BackendServer.state()
        // Registration starts on its own when the activity opens; wait for the account before
        // entering the phone.
        waitUntil { state.users.values.any { it.nickname == "Wx Nick" } }
        val me = state.users.values.single { it.nickname == "Wx Nick" }

        a.findViewById<EditText>(R.id.phoneedt).setText("13800000077")
        // new_time_btn asks for the SMS code, which the test reads back from the backend's sms
        // store.
        click(a, R.id.new_time_btn)
        waitUntil { state.sms.isNotEmpty() }
        a.findViewById<EditText>(R.id.verification_et).setText(state.sms.values.single().code)
        click(a, R.id.confirm_btn)

        // Binding records the phone as "phone:86_" plus the number under the account's auths.
        waitUntil { ScreensRoutes.current.auths[me.name]?.contains("phone:86_13800000077") == true }
        waitUntil { state.requests("app/config").isNotEmpty() } // AppInitializer ran after the user info came
        // The app/config request shows the app's services were started, and the last userInfo
        // request must name this account.
        assertEquals(me.name, state.requests("app/user/userInfo").last().params["name"])
    }

    @Test
    fun skippingBeforeRegistrationAndRegisteringTwiceAreRefused() {
        // Without sign-in data nothing is registered, so tapping tv_report is refused with
        // not_regist_success.
        val a = open(null)
        click(a, R.id.tv_report)
        assertEquals(a.getString(R.string.not_regist_success), ShadowToast.getTextOfLatestToast())

        // Opening twice with the same openid must send only one register request and create one
        // account; the second activity finishes.
        open("wx-open-2")
        waitUntil { BackendServer.state().requests("app/user/register").size == 1 }
        val again = open("wx-open-2")
        waitUntil { again.isFinishing }
        assertTrue(BackendServer.state().users.values.count { it.nickname == "Wx Nick" } == 1)
    }
}
