package com.qz.video.activity_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/** Full-screen dialog that plays a big animation (e.g. someone opened a noble title). */
public class GiftAnimDialog extends Dialog {
    public GiftAnimDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        super(activity);
        setOnDismissListener(onDismiss);
    }

    /** Shows that noble [nobleLevel] [nobleName] was opened, valid until [endTime]. */
    public void showResult(int nobleLevel, String nobleName, String endTime) {
        android.widget.TextView text = new android.widget.TextView(getContext());
        text.setText(getContext().getString(com.rockingzoo.R.string.noble_open_result, nobleName, endTime));
        setContentView(text);
        show();
    }

    public void release() {
        if (isShowing()) dismiss();
    }
}
