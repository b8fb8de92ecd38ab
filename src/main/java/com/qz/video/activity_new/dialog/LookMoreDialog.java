package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.content.Intent;

import com.qz.video.activity_new.activity.GuardImageActivity;

/** The anchor's guard images from the landscape room: opens the same page as portrait. */
public class LookMoreDialog {
    private final Context context;

    public LookMoreDialog(Context context) {
        this.context = context;
    }

    public void showGuardImages(String anchorId) {
        context.startActivity(new Intent(context, GuardImageActivity.class).putExtra("anchor_name", anchorId));
    }
}
