package com.qz.video.activity_new.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Verify the bound phone before changing it (extra_phone_number). */
public class VerifyPhoneActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.change_phone);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
