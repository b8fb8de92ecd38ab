package com.qz.video.activity

import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Full-screen player of one video ("video_url"); it loops until the page is closed. */
class DisplayPersonalImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val player = VideoView(this)
        setContentView(player)
        player.setOnPreparedListener { it.isLooping = true }
        player.setVideoPath(intent.getStringExtra("video_url") ?: return)
        player.start()
    }
}
