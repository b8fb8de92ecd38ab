package com.qz.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Introduction of the guard levels (extra guard_or_fan true) or of the fan-group levels. */
public class GuardLevelIntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getBooleanExtra("guard_or_fan", true) ? R.string.guard_level_intro_text : R.string.fans_level_intro_text);
        setContentView(text);
    }
}
