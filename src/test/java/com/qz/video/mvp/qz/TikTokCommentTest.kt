/*
 * Opens a clip's detail from a bare FragmentActivity, then posts a comment and a reply through the
 * comment sheet dialog. ClipsRoutes and MediaRoutes record what reached the server. The detail's
 * comment count is checked only after the sheet is dismissed and the main looper has run.
 */
package com.qz.video.mvp.qz

import com.qz.video.mvp.qz.TikTokTestSupport.waitUntil
import android.app.Dialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obtavo.app_base.BaseApplication
import com.qz.video.mvp.qz.activity.YZBTikTokOnlyDetailActivity
import com.rockingzoo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer
import stubserver.backend.ClipsRoutes
import stubserver.backend.MediaRoutes

/** Comments: write a comment and a reply from the clip's comment sheet; the count is written back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TikTokCommentTest {
    @Before
    fun start() {
        TikTokTestSupport.signIn("13800000052")
        // Adds user Ann and sets clip c1's name to Ann's user name.
        MediaRoutes.current.addClip("c1", "Ann", 3).put("name", BackendServer.state().addUser("13900000011", "Ann").name)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun commentAndReplyReachTheServerAndTheCountIsShownAfterTheSheetCloses() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        YZBTikTokOnlyDetailActivity.launch(home, "c1")
        val detail = Robolectric.buildActivity(YZBTikTokOnlyDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The nickname turning "Ann" shows the clip has loaded from the server.
        waitUntil { detail.findViewById<TextView>(R.id.nick_name).text.toString() == "Ann" }
        val count = detail.findViewById<TextView>(R.id.comment)

        count.performClick()
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        sheet.findViewById<EditText>(R.id.input).setText("Nice clip")
        sheet.findViewById<TextView>(R.id.send).performClick()
        // The sheet's list holds the new comment once the send completes.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Nice clip", ClipsRoutes.current.comments[0]["content"])

        // Measuring and laying out the list creates the holder for position 0, so it can be
        // clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1200)
        // Tapping a comment switches the input to reply mode, and its hint names the comment's
        // writer.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Reply to Viewer", sheet.findViewById<EditText>(R.id.input).hint.toString())
        sheet.findViewById<EditText>(R.id.input).setText("Thanks")
        sheet.findViewById<TextView>(R.id.send).performClick()
        waitUntil { ClipsRoutes.current.comments.size == 2 }
        // The reply's parentId is 1, the id of the first comment.
        assertEquals(1, ClipsRoutes.current.comments[1]["parentId"])
        // The comment plus the reply make the clip's commentCount 2.
        assertEquals(2, MediaRoutes.current.clips[0]["commentCount"])

        // Waits for at least three comment-list requests before closing the sheet.
        waitUntil { BackendServer.state().requests("clips/comment/list").size >= 3 }
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", count.text.toString())
    }
}
