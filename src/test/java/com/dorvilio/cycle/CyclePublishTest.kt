/*
 * Fills in the publish form of CyclePublishActivity and checks the result against the in-process
 * backend and its file store. Media reach the form by calling the picker library's result listener
 * directly with LocalMedia built over real temp files, after a tap has opened the picker and
 * registered that listener. The topic is chosen on a separately built CycleChooseActivity, and its
 * result intent is handed back to the publish activity by hand. start() grants storage read
 * permission and resets the picker's static double-click stamp, and tap() advances the clock, so
 * taps in a fresh test are not swallowed.
 */
package com.dorvilio.cycle

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.activity.CycleChooseActivity
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.cycle.fragment.CyclePublishFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.obtavo.app_base.BaseApplication
import com.obtavo.cycle.R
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
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.MediaRoutes
import java.io.File
import java.time.Duration

/** Publish a post and choose its topic, against the backend and upload-storage replacements. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CyclePublishTest {
    /**
     * Name of the signed-in poster, which the published post must carry.
     */
    private lateinit var userName: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000031", "Poster")
        userName = me.name
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted so that the picker flow is not held up by a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // the picker's double-tap guard is a static clock stamp; the device clock restarts per test
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun media(name: String, mime: String, durationMs: Long = 0): LocalMedia {
        // The suffix follows the MIME type, so a video gets ".mp4" and anything else ".jpg".
        val file = File.createTempFile(name, if (mime.startsWith("video")) ".mp4" else ".jpg")
        // 2048 bytes of content give the upload something to send.
        file.writeBytes(ByteArray(2048) { it.toByte() })
        return LocalMedia().apply {
            path = file.absolutePath
            realPath = file.absolutePath
            mimeType = mime
            // duration is in milliseconds, so 30_000 makes a 30 s clip.
            duration = durationMs
            width = 720
            height = 1280
        }
    }

    /** What the picker hands back when the user picks [media]. */
    private fun pick(vararg media: LocalMedia) {
        // Invokes the listener registered when the picker opened and delivers the chosen media as
        // the picker would; it only works after the tap that opened the picker.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(*media))
    }

    private fun View.tap(id: Int) {
        // the picker ignores taps closer than 600 ms apart (on the device clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    @Test
    fun videoPostWithCoverAndChosenTopicIsPublished() {
        val activity = Robolectric.buildActivity(CyclePublishActivity::class.java).setup().get()
        // The form fragment is added under the tag "1".
        val form = activity.supportFragmentManager.findFragmentByTag("1") as CyclePublishFragment
        val view = form.requireView()
        val submit = activity.findViewById<TextView>(R.id.cycle_publish_submit)

        view.tap(R.id.ll_cover)
        pick(media("cover", "image/jpeg"))
        // The cover's delete icon appears once the pick is accepted, so its visibility marks the
        // pick as done.
        waitUntil { view.findViewById<View>(R.id.iv_cover_delete).visibility == View.VISIBLE }
        view.tap(R.id.ll_video)
        pick(media("clip", "video/mp4", 30_000))
        waitUntil { view.findViewById<View>(R.id.iv_video_delete).visibility == View.VISIBLE }
        view.findViewById<EditText>(R.id.et_content).setText("Sunny day")
        // With a cover, a video and text all present, submit is enabled.
        assertTrue(submit.isEnabled)

        // choose the topic on the topic screen
        view.tap(R.id.tv_choose)
        // The choose screen is started for a result, and its intent is kept so the result can be
        // matched to this request.
        val chooseIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val choose = Robolectric.buildActivity(CycleChooseActivity::class.java, chooseIntent).setup().get()
        val list = choose.findViewById<RecyclerView>(R.id.rv_cycle)
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking a row finishes the choose screen with its result set.
        assertTrue(choose.isFinishing)
        // Robolectric does not deliver results between separately built activities, so the result
        // is passed back against the original intent.
        shadowOf(activity).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).resultIntent)
        assertEquals("Travel", view.findViewById<TextView>(R.id.tv_cycle).text.toString())

        submit.performClick()
        // The activity finishes once the post has been created.
        waitUntil { activity.isFinishing }

        val post = MediaRoutes.current.posts.values.single()
        assertEquals(1, post["productType"])
        assertEquals("Sunny day", post["text"])
        assertEquals(2, post["topicId"])
        // Two stored files, the cover and the video.
        assertEquals(2, BackendServer.state().files.size)
        // Topic 2's productCount rises from nothing to 1 with this post.
        assertEquals(1, (MediaRoutes.current.topics[2]!!["statistics"] as Map<*, *>)["productCount"])
        assertEquals(userName, (post["userInfo"] as Map<*, *>)["name"])
        // RESULT_OK tells the caller that a post was published.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun deletingTheCoverDisablesPublishing() {
        val activity = Robolectric.buildActivity(CyclePublishActivity::class.java).setup().get()
        val view = (activity.supportFragmentManager.findFragmentByTag("1") as CyclePublishFragment).requireView()
        view.tap(R.id.ll_cover)
        pick(media("cover", "image/jpeg"))
        view.tap(R.id.ll_video)
        pick(media("clip", "video/mp4", 30_000))
        waitUntil { view.findViewById<View>(R.id.iv_video_delete).visibility == View.VISIBLE &&
                view.findViewById<View>(R.id.iv_cover_delete).visibility == View.VISIBLE }
        view.findViewById<EditText>(R.id.et_content).setText("hello")
        val submit = activity.findViewById<TextView>(R.id.cycle_publish_submit)
        assertTrue(submit.isEnabled)

        view.tap(R.id.iv_cover_delete)
        shadowOf(Looper.getMainLooper()).idle()
        // The most recently added fragment is the confirm dialog, and the second child of its
        // second child is clicked as the confirm button.
        val confirm = activity.supportFragmentManager.fragments.last().requireView()
        (confirm as android.view.ViewGroup).let { (it.getChildAt(1) as android.view.ViewGroup).getChildAt(1).performClick() }
        // The text is edited after the delete, so this asserts that a fresh edit does not
        // re-enable submit while the cover is missing.
        view.findViewById<EditText>(R.id.et_content).setText("hello!")
        assertFalse(submit.isEnabled)
    }
}
