package com.qz.video.mvp.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Yes/no question: the confirm button runs the listener set by setOnConfirmClickListener. */
public class ConfirmDialog extends AlertDialog {
    public ConfirmDialog(Context context) {
        super(context);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> dismiss());
    }

    public void setContentText(int res) {
        setMessage(getContext().getString(res));
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (d, w) -> listener.onClick(getButton(BUTTON_POSITIVE)));
    }
}
