package core.video.base.dialog;

/** The call room's answer to the "coins running out" dialog: recharge or close. */
public abstract class VideoChatCallback implements app.lib.common.callback.VideoChatCallback {
    public abstract void onRecharge();

    @Override
    public final void onGetCoin() {
        onRecharge();
    }
}
