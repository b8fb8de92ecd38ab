package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tip shown under a pressed noble permission: its title and what it gives. */
public class VipTipDialog {
    private final Context context;
    private PopupWindow popup;

    public VipTipDialog(Context context) {
        this.context = context;
    }

    /** Shows [title] and [content] of permission [grade] under [anchor] ([position]: the noble level shown). */
    public void showTip(View anchor, String grade, String title, String content, int position) {
        close();
        TextView text = new TextView(context);
        text.setText(content == null || content.isEmpty() ? title : title + "\n" + content);
        text.setTag(grade);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
    }

    public void close() {
        if (popup != null && popup.isShowing()) popup.dismiss();
        popup = null;
    }
}
