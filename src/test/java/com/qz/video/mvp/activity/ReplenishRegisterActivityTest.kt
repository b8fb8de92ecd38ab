package com.qz.video.mvp.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.EditText
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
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
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import java.io.File
import java.time.Duration

/** After phone sign-up the user sets nickname and avatar; the account is registered, the avatar stored. */
@RunWith(RobolectricTestRunner::class)
class ReplenishRegisterActivityTest {
    @Before fun start() {
        BackendServer.start()
        // the submit guard keeps its last tap in a static field, and each test's clock starts again from the
        // same time, so a tap of an earlier test would fall within this test's interval
        com.bytedance.c.a::class.java.getDeclaredField("last").apply { isAccessible = true }.setLong(null, 0L)
    }
    @After fun stop() { BackendServer.stop() }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun picture(file: File) = file.apply {
        parentFile?.mkdirs()
        outputStream().use { Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun nicknameAndAvatarRegisterTheAccountAndStoreTheAvatar() {
        val intent = Intent().putExtra("token", "13800000077").putExtra("password", "secret")
        val screen = Robolectric.buildActivity(ReplenishRegisterActivity::class.java, intent).setup().get()
        val shadow = shadowOf(screen)
        screen.findViewById<EditText>(R.id.replenish_register_nick_name).setText("Newbie")

        // avatar: sheet -> album -> system cropper (it writes the 720 px square the screen asked for)
        screen.findViewById<android.view.View>(R.id.replenish_register_head_layout).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        ((sheet.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val pick = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val chosen = picture(File(screen.cacheDir, "chosen.png"))
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        val crop = shadow.nextStartedActivityForResult
        assertEquals(2, crop.requestCode)
        // the cropper, another app, may write only to a content URI of the cache file it is granted
        val output = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        assertTrue(crop.intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION != 0)
        picture(File(screen.cacheDir, output.lastPathSegment!!))
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<android.view.View>(R.id.replenish_register_done).performClick()

        val state = BackendServer.state()
        waitUntil { state.requests("app/user/upload/avatar").isNotEmpty() && AppLocalConfig.isLoggedIn() }
        val user = state.userByPhone("13800000077")
        assertEquals("Newbie", user.nickname)
        assertEquals("secret", user.password)
        val key = state.files.keys.single()
        assertTrue(key.startsWith("userPic/"))
        assertEquals(state.requests("app/user/upload/avatar").single().params["filename"], key)
        assertTrue(user.avatar.endsWith("oss/$key"))
        assertEquals(user.name, AppLocalConfig.getUserInfo()!!.name)
    }

    @Test
    fun aSecondTapWithinASecondSendsNoSecondRegistration() {
        val state = BackendServer.state()
        state.addUser("13800000078", "Taken") // the server refuses each try, so no session is left behind
        val intent = Intent().putExtra("token", "13800000078").putExtra("password", "secret")
        val screen = Robolectric.buildActivity(ReplenishRegisterActivity::class.java, intent).setup().get()
        val skip = screen.findViewById<android.view.View>(R.id.replenish_register_skip)
        skip.performClick()
        skip.performClick()
        assertEquals("亲，休息一下吧！", ShadowToast.getTextOfLatestToast())
        waitUntil { state.requests("app/user/register").isNotEmpty() }

        // a second on, a tap goes through again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        skip.performClick()
        waitUntil { state.requests("app/user/register").size == 2 }
    }
}
