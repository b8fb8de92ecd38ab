/*
 * Exercises the image browse screen, opened on a free post whose author also has a paid post, with
 * the viewer's coins held on the in-process server. start() seeds a viewer with 30 coins and two
 * posts and keeps both ids: a paid one with price 20, previewSize 1 and three images, and a free
 * one. The test reads the author's posts from the adapter, stars the paid one and opens its topic,
 * then unlocks it through the gift dialog and checks coins, gift count and the server's unlocked
 * set. Every list tap goes through tap(), which advances the clock before clicking.
 */
package com.dorvilio.cycle

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.activity.CycleHomeActivity
import com.dorvilio.cycle.activity.CycleImageBrowseActivity
import com.dorvilio.cycle.adapter.CycleUserProductAdapter
import com.dorvilio.cycle.dialog.CycleGiftDialog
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

/** An image post with the author's other posts — star, topic tag, and a gift that unlocks a paid post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CycleImageDetailTest {
    private lateinit var me: BackendState.User
    private lateinit var author: BackendState.User
    /**
     * Id of the free post the screen is opened on.
     */
    private var opened = 0
    /**
     * Id of the paid post, expected second in the author's list.
     */
    private var paid = 0

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000081", "Looker").apply { coins = 30 }
        author = state.addUser("13800000082", "Painter")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        paid = MediaRoutes.current.addPost(2, author, "Paid set").apply {
            // These fields make the post paid: after the gift, the viewer's 30 coins must drop by
            // the price of 20.
            put("price", 20); put("previewSize", 1); put("imageListUrl", listOf("a", "b", "c"))
        }["id"] as Int
        opened = MediaRoutes.current.addPost(1, author, "Free set")["id"] as Int
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun RecyclerView.child(position: Int, id: Int): View {
        // A tall layout box makes both rows bind, so findViewHolderForAdapterPosition can find
        // position 1.
        measure(0, 0); layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Taps further apart than the list's repeated-tap guard. */
    private fun View.tap() {
        // Advancing the main looper's clock by a second before each click keeps consecutive taps
        // on the list from being dropped by the guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    @Test
    fun imagePostListsTheAuthorsPostsStarsOpensTopicsAndUnlocksWithAGift() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CycleImageBrowseActivity.start(launcher, opened)
        val screen = Robolectric.buildActivity(CycleImageBrowseActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_cycle)
        val adapter = list.adapter as CycleUserProductAdapter
        waitUntil { adapter.data.size == 2 }
        assertEquals("Painter", screen.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_follow).visibility)
        // The opened post comes first even though the paid post was created earlier.
        assertEquals(listOf(opened, paid), adapter.data.map { it.id })

        list.child(1, R.id.tv_star).tap()
        waitUntil { adapter.data[1].star }
        // The server records stars as "name>postId" strings.
        assertTrue(MediaRoutes.current.stars.contains("${me.name}>$paid"))

        list.child(1, R.id.tv_class).tap()
        val topic = shadowOf(screen).nextStartedActivity
        assertEquals(CycleHomeActivity::class.java.name, topic.component!!.className)
        // Tapping the topic tag opens the topic home with the post's topic id, 2.
        assertEquals(2, topic.getIntExtra("cycleId", 0))

        // the paid post can't be saved yet: the gift dialog offers to unlock it
        list.child(1, R.id.iv_download).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val gift = screen.supportFragmentManager.fragments.filterIsInstance<CycleGiftDialog>().single()
        ((gift.requireView() as android.view.ViewGroup).getChildAt(1)).performClick()
        // The gift is sent from the dialog's second child, and the wait ends once the adapter
        // marks the post fully readable.
        waitUntil { adapter.data[1].canReadFull }
        // 30 coins minus the price of 20 leaves 10.
        assertEquals(10L, me.coins)
        assertEquals(1, adapter.data[1].statistics.giftCount)
        assertTrue(MediaRoutes.current.unlocked.contains("${me.name}>$paid"))
    }
}
