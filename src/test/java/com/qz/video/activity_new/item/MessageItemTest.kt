/*
 * Binds two hand-made user entries through an adapter whose only delegate is MessageItem, then
 * reads each row's content text back. Both holders are created before either is bound. If the
 * delegate kept only the last-created holder's views, binding position 0 would write "first" into
 * row1 and leave row0 unset, and the assertions would catch it.
 */
package com.qz.video.activity_new.item

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemDelegate
import com.rockingzoo.R
import com.talteren.network.bean.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MessageItem keeps its row's views in fields: with several holders alive, each row must still
 * show its own message, whichever holder was created last.
 */
@RunWith(RobolectricTestRunner::class)
class MessageItemTest {
    @Test
    fun eachRowShowsItsOwnMessage() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Each call of createItemDelegate builds a fresh MessageItem with false as its second
        // argument, whatever the view type.
        val adapter = object : CommonBaseRvAdapter<UserEntity>(context) {
            override fun createItemDelegate(viewType: Int): ItemDelegate<UserEntity> = MessageItem(context, false)
        }
        adapter.setDataList(listOf(
            UserEntity().apply { content = "first"; time = "2026-01-02 10:00:00" },
            UserEntity().apply { content = "second"; time = "2026-01-03 11:30:00" }))
        val parent = FrameLayout(context)
        val row0 = adapter.onCreateViewHolder(parent, 0)
        val row1 = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(row0, 0)
        adapter.onBindViewHolder(row1, 1)

        assertEquals("first", row0.itemView.findViewById<TextView>(R.id.msg_content_tv).text.toString())
        assertEquals("second", row1.itemView.findViewById<TextView>(R.id.msg_content_tv).text.toString())
    }
}
