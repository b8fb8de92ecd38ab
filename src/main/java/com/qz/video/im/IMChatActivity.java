/*
 * Shows a simple page titled with the IM user taken from the launch intent. Its back icon closes
 * the page, and start() builds that intent.
 */
package com.qz.video.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Private chat with one IM user (extra_im_user). */
public class IMChatActivity extends AppCompatActivity {
    public static final String EXTRA_IM_USER = "extra_im_user";

    public static void start(Activity activity, String imUser) {
        activity.startActivity(new Intent(activity, IMChatActivity.class).putExtra(EXTRA_IM_USER, imUser));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null title, which the TextView shows as empty text.
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra(EXTRA_IM_USER));
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
