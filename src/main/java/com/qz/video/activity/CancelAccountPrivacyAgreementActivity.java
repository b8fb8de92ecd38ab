/*
 * Shows the account-cancellation terms on the shared simple-page layout, setting the title and
 * letting the back arrow close the page.
 */
package com.qz.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Terms shown before an account is cancelled. */
public class CancelAccountPrivacyAgreementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generic page layout is reused, so only its title is changed here.
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.cancel_account);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
