package com.qz.video.mvp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** The honor list of user "userName" (extras mIsSolo, mIsLiving, vid tell the room it was opened from). */
public class HonorListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getString(R.string.honor_list_title, getIntent().getStringExtra("userName")));
        setContentView(title);
    }
}
