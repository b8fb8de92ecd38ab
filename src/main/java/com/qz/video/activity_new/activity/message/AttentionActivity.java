package com.qz.video.activity_new.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Following list page of a user (extra_user_id), opened from the mine tab. */
public class AttentionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.home_follow);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
