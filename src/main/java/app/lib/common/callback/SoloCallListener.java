package app.lib.common.callback;

/** Answers to an incoming 1-to-1 call offer. */
public interface SoloCallListener {
    void onAccept();

    void onSayDelay();

    void onCancelPrepare();

    void onTimeout();
}
