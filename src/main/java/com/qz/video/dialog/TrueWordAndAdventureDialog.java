/*
 * Builds a titled truth-or-dare alert dialog with a single confirm button when constructed. The
 * anchor name and vid setters only store values, and show() displays the dialog.
 */
package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.rockingzoo.R;

/** The truth-or-dare questions a caller can buy for the anchor. */
public class TrueWordAndAdventureDialog {
    private final AlertDialog dialog;
    private String anchorName;
    private String vid;

    public TrueWordAndAdventureDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.truth_or_dare)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void show() {
        dialog.show();
    }
}
