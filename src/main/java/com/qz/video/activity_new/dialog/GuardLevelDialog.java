package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.content.Intent;

import com.qz.video.activity.GuardLevelIntroActivity;

/** Guard / fan level introduction from the landscape room: opens the same page as portrait. */
public class GuardLevelDialog {
    private final Context context;

    public GuardLevelDialog(Context context) {
        this.context = context;
    }

    public void showIntro(boolean guard) {
        context.startActivity(new Intent(context, GuardLevelIntroActivity.class).putExtra("guard_or_fan", guard));
    }
}
