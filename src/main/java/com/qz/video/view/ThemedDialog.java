package com.qz.video.view;

import android.content.Context;
import android.app.Dialog;

/** A dialog with a given style. */
public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
