/*
 * Exercises the settings screen and the language picker under Robolectric against the stub
 * backend, with one user logged in both locally and on the server. open() builds the screen and
 * waits until its settings request has gone out and the last shown dialog has closed, so each test
 * starts with the server switches loaded. The tests then click rows and check three things: the
 * requests the backend recorded, the local cache and config, and the activities started next.
 */
package com.qz.video.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity_new.LanguageActivity
import com.qz.video.app.YZBApplication
import com.qz.video.mvp.activity.user.EntranceLoginActivity
import com.qz.video.utils.ContextUtils
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import lib.video.base.cache.AppCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer

/** Settings (switches, update check, logout) and language, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Kept so the tests can check the session id the app sends and that logout removes it from the
     * backend.
     */
    private lateinit var session: String
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000002", "Setter")
        me = user.name
        session = state.openSession(user)
        AppLocalConfig.login(user.name, session, UserInfoEntity().apply { name = user.name; nickname = user.nickname })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Polls the condition for up to 30 seconds and throws "timed out" after that. Each round
     * drains the main looper so that responses posted from network threads get handled, then
     * sleeps 10 ms. The final idle runs any work posted after the condition turned true.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        waitUntil { BackendServer.state().requests("app/user/setting/info").isNotEmpty() && !ShadowDialog.getLatestDialog().isShowing }
        return activity
    }

    @Test
    fun showsServerSwitchesAndSavesAChange() {
        val activity = open()
        // liveStealth 2 = allowed and off, listStealth 0 = not allowed for this user
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_live_stealth).visibility)
        assertFalse(activity.findViewById<CheckBox>(R.id.live_stealth_cb).isChecked)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_list_stealth).visibility)

        // Turning do-not-disturb on must send noDisturbMode 1 together with the session id, and
        // the local switch in AppCache then becomes 1 as well.
        activity.findViewById<CheckBox>(R.id.do_not_disturb_mode_cb).performClick()
        waitUntil { BackendServer.state().requests("app/user/setting/info/update").isNotEmpty() }
        val sent = BackendServer.state().requests("app/user/setting/info/update").last().params
        assertEquals("1", sent["noDisturbMode"])
        assertEquals(session, sent["sessionid"])
        waitUntil { AppCache.getInstance(activity).getInt("do_not_disturb_mode_switch", 0) == 1 }
    }

    @Test
    fun updateMarkerFollowsTheServersVersion() {
        // With the server offering 6000, the update marker shows; at 5266, the second screen must
        // keep it hidden.
        BackendServer.state().latestVersionCode = 6000
        val newer = open()
        waitUntil { BackendServer.state().requests("app/general/app/update").isNotEmpty() }
        waitUntil { newer.findViewById<View>(R.id.manual_check_update_remind_tv).visibility == View.VISIBLE }

        BackendServer.state().latestVersionCode = 5266
        newer.findViewById<View>(R.id.manual_check_update_remind_tv).visibility = View.GONE
        val same = open()
        // Two recorded update checks mean the second screen's check has run before its marker is
        // read.
        waitUntil { BackendServer.state().requests("app/general/app/update").size >= 2 }
        assertEquals(View.GONE, same.findViewById<View>(R.id.manual_check_update_remind_tv).visibility)
    }

    @Test
    fun aManualCheckThatFindsANewVersionShowsTheNotice() {
        BackendServer.state().latestVersionCode = 6000
        val activity = open()
        // A manual check against the newer version shows the update notice dialog, which is found
        // by its class name used as the fragment tag.
        activity.findViewById<View>(R.id.manual_check_update_rl).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(com.qz.video.dialog.AppUpdateNoticeDialog::class.java.name) != null }
    }

    @Test
    fun logoutEndsTheSessionAndOpensLogin() {
        val activity = open()
        activity.findViewById<View>(R.id.logout_btn).performClick()
        // The logout confirmation is the last shown dialog, and its positive button sends the
        // logout request.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { BackendServer.state().requests("app/user/logout").isNotEmpty() }
        waitUntil { !AppLocalConfig.isLoggedIn() }

        // Logout removes the session on the server, marks the cache as logged out and starts the
        // login entrance.
        assertNull(BackendServer.state().sessions[session])
        assertTrue(AppCache.getInstance(activity).isLoggedOut)
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(EntranceLoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun languageChosenFromSettingsIsSavedAndHomeRestarts() {
        val settings = open()
        settings.findViewById<View>(R.id.language_setting).performClick()
        val toLanguage = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.recyclerview)
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Nine languages are listed, with English at position 2.
        assertEquals(9, list.adapter!!.itemCount)
        val english = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("English", english.findViewById<TextView>(R.id.tv_language_name).text.toString())
        english.performClick()
        // The title button saves the choice, and idling lets the follow-up work run.
        language.findViewById<View>(R.id.tv_title_fun).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The saved language type is 2, and home is started with FLAG_ACTIVITY_CLEAR_TASK set,
        // which the bitwise check confirms.
        assertEquals(2, ContextUtils.getLanguageType(YZBApplication.getInstance()))
        val home = shadowOf(language).nextStartedActivity
        assertEquals(HomeTabActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
