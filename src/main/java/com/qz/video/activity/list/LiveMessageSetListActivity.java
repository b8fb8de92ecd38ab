/*
 * Shows a single switch for live-start notices on the shared simple-page layout. The starting
 * state comes from the intent, and finish is overridden so every close returns the current state
 * with RESULT_OK.
 */
package com.qz.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/**
 * Live-start notice setting: the "notify me when followed anchors go live" switch. It comes in
 * and goes back as extra_key_is_live_push.
 */
public class LiveMessageSetListActivity extends AppCompatActivity {
    /**
     * Read in finish, so it must be set in onCreate before the page can close.
     */
    private CheckBox livePush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.live_push_notice);
        livePush = findViewById(R.id.screens_page_switch);
        livePush.setVisibility(View.VISIBLE);
        livePush.setText(R.string.live_push_notice);
        // With the extra absent, the switch starts on.
        livePush.setChecked(getIntent().getBooleanExtra("extra_key_is_live_push", true));
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("extra_key_is_live_push", livePush.isChecked()));
        super.finish();
    }
}
