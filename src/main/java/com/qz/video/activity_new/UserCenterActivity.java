package com.qz.video.activity_new;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** A user's page (extra_user_id). */
public class UserCenterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText("ID:" + getIntent().getStringExtra("extra_user_id"));
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
