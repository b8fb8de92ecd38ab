/*
 * Shows a title and one of two fixed texts on the shared simple-page layout, with a back arrow
 * that closes it.
 */
package com.qz.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Shows a text page (extra_type picks the text, extra_title the title), e.g. the user agreement. */
public class TextActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("extra_title"));
        // 0, or no extra at all, selects the user agreement; any other value, such as 1 or 5,
        // selects the privacy notice.
        int type = getIntent().getIntExtra("extra_type", 0);
        ((TextView) findViewById(R.id.screens_page_text)).setText(type == 0 ? R.string.msg_login_user_agreement : R.string.privacy_notice);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
