package core.video.base.dialog;

import app.lib.common.callback.DialogClickListener;

/** Dialog answers as the call room names them. */
public final class DialogActions {
    private DialogActions() {
    }

    /** Confirm of a one- or two-button dialog (cancel does nothing). */
    public interface Action extends DialogClickListener, DialogClickListener.SingleClickListener {
        @Override
        void onConfirm();
    }
}
