/*
 * Binds three TrendsVideoAdapter rows by hand on a plain FrameLayout parent, without a
 * RecyclerView. First it binds the network client's session to user "me". The follow button is
 * checked for the viewer's own trend, for an unfollowed author and for a followed one. The text
 * toggle is checked through the title's maxLines.
 */
package com.qz.video.mvp.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.rockingzoo.R
import com.talteren.network.bean.TrendsEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Trends video rows: follow only for other, unfollowed authors; the text expands and collapses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TrendsVideoAdapterTest {
    /**
     * Each trend has nickname "N" plus the author name and 4 likes; the likes show up as the
     * praise text "4".
     */
    private fun trend(author: String, followed: Boolean) = TrendsEntity().apply {
        userInfo = UserInfoEntity().apply { name = author; nickname = "N$author"; this.followed = followed }
        content = "text of $author"
        likes = 4
    }

    @Test
    fun followShowsOnlyForOtherUnfollowedAuthorsAndTextToggles() {
        // Binding session "s1" to "me" makes the first trend the viewer's own.
        EVBaseNetworkClient.getInstance().bindSession("s1", "me")
        val adapter = TrendsVideoAdapter()
        adapter.setEntities(listOf(trend("me", false), trend("other", false), trend("friend", true)))
        // No-op listeners are set before any row is bound.
        adapter.setItemClickListener {}
        adapter.setClickListener(object : TrendsVideoAdapter.StopVideoClickListener {
            override fun onStopVideoClick(imageView: androidx.appcompat.widget.AppCompatImageView) {}
        })
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // Creates each holder with view type 0 and binds it to position 0, 1 or 2 in turn.
        val rows = (0..2).map { i -> adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.itemView }

        // GONE for the viewer's own trend, VISIBLE for the unfollowed "other", GONE for the
        // already followed "friend".
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.add_attention).visibility })
        assertEquals("4", rows[1].findViewById<TextView>(R.id.praise).text.toString())

        val title = rows[1].findViewById<TextView>(R.id.title)
        // The first tap expands the title to 100 lines and the second collapses it back to 3.
        rows[1].findViewById<View>(R.id.tv_expanded).performClick()
        assertEquals(100, title.maxLines)
        rows[1].findViewById<View>(R.id.tv_expanded).performClick()
        assertEquals(3, title.maxLines)
    }
}
