/*
 * Each call builds and shows a new alert; the button has no listener, so it only closes the
 * dialog.
 */
package com.qz.video.activity_new.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.rockingzoo.R;

/** Shows one message with an OK button. */
public class MessageDialog {
    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.confirm, null).show();
    }
}
