/*
 * Wraps one platform AlertDialog, built in the constructor around a single-line text field.
 * Confirm passes the typed text unchanged to the listener, even when it is empty, and cancel just
 * closes. show and dismiss act on that same dialog, so typed text is still there when it is shown
 * again.
 */
package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.rockingzoo.R;

/** Asks for a text to send with a custom gift count (the room "horn"). */
public class CustomQuantityDialog {
    private final AlertDialog dialog;

    public interface Listener {
        void onSubmit(String value);
    }

    public CustomQuantityDialog(Activity activity, Listener listener) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.confirm, (d, w) -> listener.onSubmit(input.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
