package com.qz.video.activity_new.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Bind a phone number to the account. */
public class BindNewPhoneActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.bind_phone);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
