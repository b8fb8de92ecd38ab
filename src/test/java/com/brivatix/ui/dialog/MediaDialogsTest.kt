package com.brivatix.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obtavo.app_base.BaseApplication
import com.rockingzoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H2: the media choice sheet and the chat-unlock dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MediaDialogsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mediaSheetShowsOnlyTheOfferedChoicesAndReportsThePickAndTheClose() {
        var picked: BasicDialog? = null
        var closed = false
        val dialog = MediaSelectDialog(activity.supportFragmentManager).setCloseListener { closed = true }
        dialog.showWithPhotograph(photograph = { picked = it }, localImg = {})
        idle()
        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<View>(R.id.lx).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.pz).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.local_img).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.local_video).visibility)

        root.findViewById<View>(R.id.pz).performClick()
        assertSame(dialog, picked)
        assertTrue(dialog.isAdded)

        root.findViewById<View>(R.id.cancle).performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertTrue(closed)
    }

    @Test
    fun chatUnlockDialogNamesTheCoinsAndUnlocksOnlyOnOpen() {
        var opened = 0
        val dialog = OpenChatDialog(activity.supportFragmentManager, "30") { opened++ }
        dialog.showDialog()
        idle()
        val text = dialog.requireView().findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(text, text.contains("30"))

        dialog.requireView().findViewById<View>(R.id.btn_open).performClick()
        idle()
        assertEquals(1, opened)
        assertFalse(dialog.isAdded)

        val again = OpenChatDialog(activity.supportFragmentManager, "30") { opened++ }
        again.showDialog()
        idle()
        again.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertEquals(1, opened)
    }
}
