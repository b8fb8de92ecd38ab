package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.rockingzoo.R;

/** The users who contributed to an anchor in this room. */
public class RiceRollContributorListDialog {
    private final AlertDialog dialog;

    public RiceRollContributorListDialog(Activity activity, String anchorName, int orientation, boolean fromSolo, boolean cancelable) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.contributor_list)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
