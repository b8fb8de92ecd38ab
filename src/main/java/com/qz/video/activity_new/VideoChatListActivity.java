/*
 * Shows the shared simple page titled for video chat; the back arrow closes the screen, and no
 * list is loaded and no request is made here.
 */
package com.qz.video.activity_new;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** The list of anchors open for 1-to-1 video chat. */
public class VideoChatListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.video_chat);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
