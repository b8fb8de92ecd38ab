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

    public void release() {
        if (isShowing()) dismiss();
    }
}
