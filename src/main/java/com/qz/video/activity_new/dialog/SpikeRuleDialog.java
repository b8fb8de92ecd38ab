/*
 * Shows the spike rank's rules as a fixed message under the same title as SpikeRankDialog. Its one
 * confirm button has an empty handler, so a tap only closes the dialog.
 */
package com.qz.video.activity_new.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.rockingzoo.R;

/** The rules of the spike (surpass) rank. */
public class SpikeRuleDialog extends AlertDialog {
    public SpikeRuleDialog(Context context) {
        super(context);
        setTitle(R.string.spike_rank);
        setMessage(context.getString(R.string.spike_rule_text));
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), (d, w) -> { });
    }
}
