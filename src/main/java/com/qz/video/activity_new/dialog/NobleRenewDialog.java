/*
 * The alert is built once in the constructor and shown on demand, so repeated show calls reuse the
 * same dialog, whose only button just closes it.
 */
package com.qz.video.activity_new.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.rockingzoo.R;

/** Tells how automatic renewal of a noble title works. */
public class NobleRenewDialog {
    private final AlertDialog dialog;

    public NobleRenewDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.gift_pager_auto_renew)
                .setMessage(R.string.gift_pager_renew_info)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
