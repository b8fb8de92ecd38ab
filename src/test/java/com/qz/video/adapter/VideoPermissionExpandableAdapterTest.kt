package com.qz.video.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.obtavo.app_base.BaseApplication
import com.qz.video.bean.video.VideoPermissionOptionEntity
import com.rockingzoo.R
import com.talteren.network.bean.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Who may watch a video: option groups, each over the same users sorted under letter headers, filtered by nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class VideoPermissionExpandableAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun usersGetLetterHeadersAndTheFilterPicksByNickname() {
        val options = listOf(VideoPermissionOptionEntity().apply { title = "Public" },
            VideoPermissionOptionEntity().apply { title = "Chosen friends"; hint = "Only the users ticked" })
        val adapter = VideoPermissionExpandableAdapter(context, options)
        val users = listOf("Bob", "Bea", "张三", "123").map { n -> UserEntity().apply { name = "u$n"; nickname = n } }
        val selected = hashMapOf(0 to true)
        adapter.groupUsers(users.toMutableList(), selected)
        val parent = FrameLayout(context)

        // names not starting with a letter go first under "#"; Chinese names sort by their pinyin letter
        fun rows() = (0 until adapter.getChildrenCount(1)).map { i ->
            val row = adapter.getChildView(1, i, false, null, parent)
            val header = row.findViewById<TextView>(R.id.letter_tv)
            (if (header.visibility == android.view.View.VISIBLE) header.text.toString() + ":" else "") +
                row.findViewById<TextView>(R.id.title).text
        }
        assertEquals(listOf("#:123", "B:Bob", "Bea", "Z:张三"), rows())

        // a group's hint shows under it; ticking another group's radio leaves it the only one checked
        val group = adapter.getGroupView(1, false, null, parent)
        assertEquals("Only the users ticked", group.findViewById<TextView>(R.id.group_desc_tv).text.toString())
        group.findViewById<RadioButton>(R.id.limit_public_rb).performClick()
        assertEquals(mapOf(0 to false, 1 to true), selected)

        // filtering by the start of the nickname, and back to everyone with an empty filter
        adapter.filter.filter("B")
        waitUntil { rows().size == 2 }
        assertEquals(listOf("B:Bob", "Bea"), rows())
        adapter.filter.filter("")
        waitUntil { rows().size == 4 }
        assertEquals(listOf("#:123", "B:Bob", "Bea", "Z:张三"), rows())
    }
}
