package app.lib.common.callback;

/** Answers to the "coins running out" dialog of a 1-to-1 call. */
public interface VideoChatCallback {
    /** The user wants to recharge. */
    void onGetCoin();

    /** The dialog ran out (call is hung up). */
    void onClose();
}
