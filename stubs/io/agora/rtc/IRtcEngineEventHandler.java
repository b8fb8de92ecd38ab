// Stand-in for the Agora RTC SDK's event handler (real-time video host): the callbacks the app's
// LiveManager listens to.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionLost() {
    }
}
