package com.qz.video.base.mvp;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** A screen without presenter: the plain base of the simple screens. */
public class EmptyActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
