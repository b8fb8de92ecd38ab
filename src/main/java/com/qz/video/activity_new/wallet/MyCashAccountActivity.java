package com.qz.video.activity_new.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Withdrawal (cash) account page, opened from the mine tab. */
public class MyCashAccountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.home_cash_account);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
