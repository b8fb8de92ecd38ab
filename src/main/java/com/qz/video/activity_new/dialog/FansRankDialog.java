package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.content.Intent;

import com.qz.video.activity_new.FansGroupRankActivity;

/** Fan-group rank from the landscape room: opens the same rank page as portrait. */
public class FansRankDialog {
    private final Context context;

    public FansRankDialog(Context context) {
        this.context = context;
    }

    public void showRank() {
        context.startActivity(new Intent(context, FansGroupRankActivity.class).putExtra("is_from_living", true));
    }
}
