/*
 * An AlertDialog set up entirely in its constructor. The confirm button reads the listener at
 * click time, so it can be set after construction or even after showing; with no listener confirm
 * only closes. The cancel button has an empty handler and just closes.
 */
package com.qz.video.activity_new.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.rockingzoo.R;

/** Asks whether to give up surpassing; confirming reports to the listener. */
public class SpikeCancelDialog extends AlertDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public SpikeCancelDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.spike_cancel_message));
        // The null check lets the dialog be shown without a listener.
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), (d, w) -> {
            if (onConfirmListener != null) onConfirmListener.onConfirm();
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (d, w) -> { });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }
}
