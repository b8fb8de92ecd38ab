/*
 * Drives the comment sheet of one post under Robolectric against the in-process backend, checking
 * both what the sheet shows and which requests reach the server. start() seeds a reader with a
 * session, an author and one post, and stop() shuts the server down so each test begins from fresh
 * state. Each test builds the sheet from a JSON copy of the server's post record, then types into
 * the reply field and fires the send action. Assertions read the server's recorded requests by
 * path and parameter and the RecyclerView rows, which row() lays out before reading.
 */
package com.dorvilio.cycle

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.adapter.CycleCommentAdapter
import com.dorvilio.cycle.dialog.CycleCommentDialog
import com.google.gson.Gson
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.obtavo.cycle.R
import com.talteren.network.bean.cycle.CycleDetailEntity
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The comments sheet of a post — list, comment, reply, open replies, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CycleCommentTest {
    private lateinit var me: BackendState.User
    private lateinit var author: BackendState.User
    /**
     * Server-assigned id of the seeded post, read by openSheet and by both tests.
     */
    private var postId = 0

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000061", "Reader")
        author = state.addUser("13800000062", "Author")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        // addPost returns the post as a map; its "id" entry is the key later used in
        // MediaRoutes.current.posts.
        postId = MediaRoutes.current.addPost(1, author, "Sunset")["id"] as Int
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /** The post as the detail screen holds it when the user opens its comments. */
    private fun openSheet(counts: MutableList<Int>): CycleCommentDialog {
        // Serialising the server's map to JSON and parsing it back yields a CycleDetailEntity with
        // the fields the app would get over the network.
        val detail = Gson().fromJson(Gson().toJson(MediaRoutes.current.posts[postId]), CycleDetailEntity::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The callback receives each comment count the sheet reports, and all of them are
        // collected so a test can check the latest.
        val sheet = CycleCommentDialog(detail) { counts += it }
        sheet.show(activity.supportFragmentManager, "comments")
        // Runs the queued main-thread work so the dialog's view exists before callers use
        // requireView().
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun CycleCommentDialog.send(text: String) {
        val input = requireView().findViewById<EditText>(R.id.et_reply_comment)
        input.setText(text)
        // Fires the send IME action, the same path the keyboard's send key takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    private fun RecyclerView.row(position: Int): View {
        // RecyclerView binds view holders only during layout, so a tall layout box is needed
        // first; otherwise findViewHolderForAdapterPosition returns null and the !! throws.
        measure(0, 0); layout(0, 0, 1080, 3000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun commentingAndReplyingReachTheServerAndTheSheet() {
        MediaRoutes.current.addComment(postId, author, "Thanks for looking", 0)
        val counts = mutableListOf<Int>()
        val sheet = openSheet(counts)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_comment)
        waitUntil { list.adapter!!.itemCount == 1 }

        sheet.send("Lovely")
        waitUntil { list.adapter!!.itemCount == 2 }
        // parentId "0" marks a top-level comment, because no row was selected before this first
        // send.
        assertEquals("0", BackendServer.state().requests("cycle/comment/send").single().param("parentId"))
        assertEquals("Lovely", list.row(1).findViewById<TextView>(R.id.tv_comment_content).text.toString())
        // 2 counts the seeded comment plus the one just sent.
        assertEquals(2, counts.last())

        // reply to the author's comment
        list.row(0).performClick()
        // The row tap just before puts the sheet into reply mode, so this send targets the
        // author's comment.
        sheet.send("You're welcome")
        val adapter = list.adapter as CycleCommentAdapter
        waitUntil { adapter.data[0].expanded }
        // A nonzero parentId shows this send went out as a reply rather than as a top-level
        // comment.
        assertEquals("1", BackendServer.state().requests("cycle/comment/send").last().param("parentId"))
        assertEquals(1, adapter.data[0].replyCount)
        val replies = list.row(0).findViewById<LinearLayout>(R.id.ll_replies)
        assertEquals(1, replies.childCount)
        // 3 counts the seeded comment, the new top-level comment and the reply.
        assertEquals(3, MediaRoutes.current.posts[postId]!!["statistics"].let { (it as Map<*, *>)["commentCount"] })
    }

    @Test
    fun openingRepliesKeepsTheCountAndDeletingAReplyEndsReplyMode() {
        // addComment returns the new comment's id, used as the parent of the two replies below.
        val top = MediaRoutes.current.addComment(postId, author, "First", 0)
        MediaRoutes.current.addComment(postId, me, "mine", top)
        MediaRoutes.current.addComment(postId, author, "theirs", top)
        val sheet = openSheet(mutableListOf())
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_comment)
        waitUntil { list.adapter!!.itemCount == 1 }
        val adapter = list.adapter as CycleCommentAdapter

        // tv_more opens the replies; replyCount must still read 2 once they have loaded.
        list.row(0).findViewById<View>(R.id.tv_more).performClick()
        waitUntil { adapter.data[0].expanded }
        assertEquals(2, adapter.data[0].replyCount)

        // delete my reply, then write: it is a new comment, not a reply to the deleted one
        val replies = list.row(0).findViewById<LinearLayout>(R.id.ll_replies)
        ((replies.getChildAt(0) as LinearLayout).getChildAt(1)).performClick()
        // Waits until the delete request has reached the server before writing again.
        waitUntil { BackendServer.state().requests("cycle/comment/delete").isNotEmpty() }
        sheet.send("Another thought")
        waitUntil { BackendServer.state().requests("cycle/comment/send").isNotEmpty() }
        // parentId "0" shows that deleting the reply ended reply mode, so the new text went out as
        // a top-level comment.
        assertEquals("0", BackendServer.state().requests("cycle/comment/send").single().param("parentId"))
    }
}
