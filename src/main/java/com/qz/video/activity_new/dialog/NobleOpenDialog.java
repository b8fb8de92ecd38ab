package com.qz.video.activity_new.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.rockingzoo.R;

/** Asks to confirm opening (or renewing) a noble title: its name, price and coins back; confirm runs the given click. */
public class NobleOpenDialog {
    private final Context context;
    private final View.OnClickListener onConfirm;
    private AlertDialog dialog;

    public NobleOpenDialog(Context context, View.OnClickListener onConfirm) {
        this.context = context;
        this.onConfirm = onConfirm;
    }

    public void showInfo(String money, String name, String rebate) {
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.gift_pager_noble_info, money, name, rebate))
                .setPositiveButton(R.string.confirm, (d, w) -> onConfirm.onClick(null))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
