/*
 * Builds a one-button alert from a compose result: on success the made item's name goes into a
 * string resource, on failure the result's reason is shown, or a generic text when there is none.
 */
package com.qz.video.activity_new.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.qz.video.bean.gift.ComposeEntity;
import com.rockingzoo.R;

/** Shows the outcome of composing fragments: what was made, or why it failed. */
public class ComposeResultDialog {
    private final Context context;

    public ComposeResultDialog(Context context) {
        this.context = context;
    }

    public void showResult(ComposeEntity result) {
        // A null fail reason falls back to the generic string; an empty reason is shown as it is.
        String message = result.isSucess()
                ? context.getString(R.string.gift_pager_compose_ok, result.getComposeName())
                : (result.getFailReason() != null ? result.getFailReason() : context.getString(R.string.txt_use_failed));
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.confirm, null).show();
    }
}
