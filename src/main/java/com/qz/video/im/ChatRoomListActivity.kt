package com.qz.video.im

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.qz.video.im.fragment.MessageCenterFragment

/** The user's chat sessions as a page of their own (the message centre). */
class ChatRoomListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(root.id, MessageCenterFragment.newInstance()).commit()
        }
    }
}
