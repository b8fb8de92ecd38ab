/*
 * Opens a paid video post on CycleVideoBrowseActivity against the in-process backend and follows
 * two paths. The first covers star, follow, the preview lock and a gift unlock, and the second
 * covers saving the video, which requires SVIP. start() seeds a viewer with 50 coins, an author,
 * and a video post priced at 10 with previewSize 2 whose videoUrl points at the server's oss path.
 * The save test serves bytes at that path and signs in through loginBySession so the app holds the
 * profile. It signs in again after the server turns on the SVIP privilege, so the app holds the
 * updated profile.
 */
package com.dorvilio.cycle

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.dialog.CycleDownloadDialog
import com.dorvilio.cycle.dialog.CycleSVIPDialog
import com.qz.video.activity_new.utils.loginBySession
import com.talteren.network.response.UserInfoEntity
import org.robolectric.shadows.ShadowToast
import stubserver.backend.GiftRoutes
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvilio.cycle.activity.CycleVideoBrowseActivity
import com.dorvilio.cycle.dialog.CycleGiftDialog
import com.dorvilio.cycle.view.CycleLockView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.obtavo.cycle.R
import org.junit.After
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
import stubserver.backend.BackendState
import stubserver.backend.MediaRoutes
import java.time.Duration

/** A paid video post — star, follow, the preview limit and the gift that unlocks it; saving it (SVIP). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CycleVideoDetailTest {
    private lateinit var me: BackendState.User
    private lateinit var author: BackendState.User
    private var postId = 0
    /**
     * Kept because the save test signs in with the same session twice.
     */
    private lateinit var session: String

    @Before
    fun start() {
        // start returns the server's base URL, which is used to build a video URL the server can
        // answer.
        val url = BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000071", "Fan").apply { coins = 50 }
        author = state.addUser("13800000072", "Maker")
        session = state.openSession(me)
        EVBaseNetworkClient.getInstance().bindSession(session, me.name)
        val post = MediaRoutes.current.addPost(1, author, "Behind the scenes")
        post["productType"] = 1
        // The save test registers bytes under "cms/v.mp4" and then expects a request for this oss/
        // path.
        post["videoUrl"] = url + "oss/cms/v.mp4"
        post["price"] = 10
        post["previewSize"] = 2
        postId = post["id"] as Int
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun paidVideoPostStarsFollowsStopsAtThePreviewAndUnlocksWithAGift() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CycleVideoBrowseActivity.start(launcher, postId)
        val screen = Robolectric.buildActivity(CycleVideoBrowseActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val name = screen.findViewById<TextView>(R.id.tv_name)
        waitUntil { name.text.toString() == "Maker" }
        assertEquals("Behind the scenes", screen.findViewById<TextView>(R.id.tv_content).text.toString())
        // The player is visible before unlocking, so the preview plays.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.video_player).visibility)

        screen.findViewById<View>(R.id.tv_star).performClick()
        waitUntil { screen.findViewById<TextView>(R.id.tv_star).text.toString() == "1" }
        assertTrue(MediaRoutes.current.stars.contains("${me.name}>$postId"))

        screen.findViewById<View>(R.id.tv_follow).performClick()
        waitUntil { screen.findViewById<View>(R.id.tv_follow).visibility == View.GONE }
        // The server records follows as "follower>followed" name pairs.
        assertTrue(BackendServer.state().follows.contains("${me.name}>${author.name}"))

        // the free preview is 2 s: then the lock covers the video
        val lock = screen.findViewById<CycleLockView>(R.id.lock_view)
        assertEquals(View.GONE, lock.visibility)
        // Three seconds of main-looper time, one past the limit, lets the preview's timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, lock.visibility)

        lock.unlockView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gift = screen.supportFragmentManager.fragments.filterIsInstance<CycleGiftDialog>().single()
        ((gift.requireView() as android.view.ViewGroup).getChildAt(1)).performClick()
        waitUntil { lock.visibility == View.GONE }
        // 50 coins minus the price of 10 leaves 40.
        assertEquals(40L, me.coins)
        assertTrue(MediaRoutes.current.unlocked.contains("${me.name}>$postId"))
        // After the unlock the count line should read 0 comments and 1 gift.
        assertEquals("0评论，1礼物", screen.findViewById<TextView>(R.id.tv_count).text.toString())
    }

    /** Signs in the way the app does after a login, storing the profile the server answers. */
    private fun signIn(from: FragmentActivity) {
        var profile: UserInfoEntity? = null
        loginBySession(from, session, me.name) { profile = it }
        // loginBySession answers asynchronously, so the wait ensures the profile has arrived
        // before the caller continues.
        waitUntil { profile != null }
    }

    @Test
    fun savingAVideoPostIsAnSvipPrivilegeAndDownloadsTheVideo() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // These bytes are what the server returns when the video is downloaded.
        BackendServer.state().files["cms/v.mp4"] = ByteArray(4096) { it.toByte() }
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        signIn(launcher)
        CycleVideoBrowseActivity.start(launcher, postId)
        val screen = Robolectric.buildActivity(CycleVideoBrowseActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.tv_name).text.toString() == "Maker" }

        screen.findViewById<View>(R.id.iv_download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val offer = screen.supportFragmentManager.fragments.filterIsInstance<CycleSVIPDialog>().single()
        // Without SVIP the download button only opens the offer, and dismissing it clears the way
        // for the retry.
        offer.dismiss()

        // SVIP bought (on the web page) lands with the user's privileges; the next sign-in carries it
        GiftRoutes.get().privilege(me.name).svip = true
        // The second sign-in fetches the profile again, so the app now sees svip set.
        signIn(launcher)
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.iv_download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With SVIP, the download confirm dialog opens instead of the offer.
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<CycleDownloadDialog>().single()
        ((confirm.requireView() as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        // Success is read from the toast shown after the video is saved.
        waitUntil { ShadowToast.getTextOfLatestToast() == "视频保存成功!" }
        // The video bytes were actually requested from the server.
        assertTrue(BackendServer.state().requests("oss/cms/v.mp4").isNotEmpty())
    }
}
