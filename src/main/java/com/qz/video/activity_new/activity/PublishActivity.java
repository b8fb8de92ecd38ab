/*
 * Shows the shared simple page layout titled with the publish-notice string. Its only behaviour is
 * the back icon, which finishes the activity.
 */
package com.qz.video.activity_new.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Publish a live notice (the notice list's "publish" button). */
public class PublishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.publish_notice);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
