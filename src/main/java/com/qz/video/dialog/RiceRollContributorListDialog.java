package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.qz.video.activity_new.activity.ContributorRankActivity;
import com.rockingzoo.R;

/** The users who contributed to an anchor in this room; "full rank" opens the anchor's contributor rank. */
public class RiceRollContributorListDialog {
    private final AlertDialog dialog;

    public RiceRollContributorListDialog(Activity activity, String anchorName, int orientation, boolean fromSolo, boolean cancelable) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.contributor_list)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, null)
                .setNeutralButton(R.string.contributor_full_rank, (d, w) -> activity.startActivity(
                        new Intent(activity, ContributorRankActivity.class)
                                .putExtra("extra_user_id", anchorName)))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
