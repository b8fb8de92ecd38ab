/*
 * Checks that the settings row opens CaptureBindAccountActivity, that the page fetches the capture
 * account info and shows its description, and that typing a second user's name and password binds
 * that account and shows its nickname. Before each test the stub backend is started, the owner is
 * seeded and logged in locally with a session the stub opened, so the page's requests are made as
 * that owner. The backend is stopped after each test.
 */
package com.qz.video.activity_new

import com.dorvilio.cycle.waitUntil
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qz.video.activity.SettingActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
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
import stubserver.backend.BackendServer
import stubserver.backend.ScreensRoutes

/** Bind a capture (camera app) account from settings with its id and password. */
@RunWith(RobolectricTestRunner::class)
class CaptureBindAccountActivityTest {
    /**
     * Name of the logged-in owner. The stub files the bound capture account under this key, which
     * the last assertion reads.
     */
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000010", "Owner")
        me = user.name
        // The local login uses a session opened on the stub for this user, so requests from the
        // pages under test are attributed to the owner.
        AppLocalConfig.login(user.name, state.openSession(user), UserInfoEntity().apply { name = user.name })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun bindsTheCaptureAccountAndShowsIt() {
        // The second user gets a password on the stub, and the test types the same password into
        // the form below.
        val capture = BackendServer.state().addUser("13800000011", "Camera").apply { password = "secret" }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Robolectric does not launch the started activity, so the intent is read from the shadow
        // and the page is built from it by hand.
        settings.findViewById<View>(R.id.rl_captrue).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(CaptureBindAccountActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(CaptureBindAccountActivity::class.java, intent).setup().get()
        // Both the logged info request and the visible description group are awaited, because the
        // view changes only once the response has been handled.
        waitUntil { BackendServer.state().requests("app/user/capture/account/info").isNotEmpty() && page.findViewById<View>(R.id.groupDesc).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.groupDesc).visibility)
        assertTrue(page.findViewById<TextView>(R.id.tvContent).text.isNotEmpty())

        // Switching to the bind form needs no server round trip, so visibility is asserted at
        // once.
        page.findViewById<View>(R.id.tvGoBind).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.groupBind).visibility)
        // The account field takes the capture user's name as the stub knows it.
        page.findViewById<EditText>(R.id.etPhone).setText(capture.name)
        page.findViewById<EditText>(R.id.etPwd).setText("secret")
        page.findViewById<View>(R.id.tvBind).performClick()

        // Binding is asynchronous: the bound group appears only after the bind response, and then
        // it shows the capture user's nickname.
        waitUntil { page.findViewById<View>(R.id.groupBinded).visibility == View.VISIBLE }
        assertEquals("Camera", page.findViewById<TextView>(R.id.tvUsername).text.toString())
        assertEquals(capture.name, ScreensRoutes.current.captures[me])
    }
}
