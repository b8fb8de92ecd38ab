package com.qz.video.activity_new.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rockingzoo.R

/** The super-talk editor, opened from the super-talk list's publish button (its content is not part of this code). */
class PublishSuperTakeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.super_take_publish) })
    }
}
