package app.lib.common.callback;

/** Answer of a two-button dialog (confirm / cancel). */
public interface DialogClickListener {
    void onConfirm();

    default void onCancel() {
    }

    /** Answer of a one-button dialog. */
    interface SingleClickListener {
        void onConfirm();
    }
}
