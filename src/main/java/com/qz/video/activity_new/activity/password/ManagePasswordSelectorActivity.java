/*
 * Shows the shared simple page layout titled with the password-manager string. Its only behaviour
 * is the back icon, which finishes the activity.
 */
package com.qz.video.activity_new.activity.password;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Password management page (opened from settings). */
public class ManagePasswordSelectorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.password_manager);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
