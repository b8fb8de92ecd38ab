/*
 * Builds one AlertDialog with a digits-only field. Confirm parses the trimmed text and passes the
 * number on, and cancel calls onCancel. Closing it another way, such as back or a touch outside,
 * calls neither method.
 */
package com.qz.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.rockingzoo.R;

/** Asks how many of a tool to use or give; text that is no number counts as 0. */
public class InputToolNumberDialog {
    public interface OnNumberInputListener {
        void onInput(int number);

        void onCancel();
    }

    private final AlertDialog dialog;

    public InputToolNumberDialog(Context context, OnNumberInputListener listener) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    int number;
                    try {
                        // Empty text throws, as does a value beyond Integer.MAX_VALUE such as
                        // 9999999999, and both become 0.
                        number = Integer.parseInt(input.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        number = 0;
                    }
                    listener.onInput(number);
                })
                .setNegativeButton(R.string.cancel, (d, w) -> listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
