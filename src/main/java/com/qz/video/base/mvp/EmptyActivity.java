package com.qz.video.base.mvp;

import androidx.appcompat.app.AppCompatActivity;

/** A screen without presenter: the plain base of the simple screens. */
public class EmptyActivity extends AppCompatActivity {
}
