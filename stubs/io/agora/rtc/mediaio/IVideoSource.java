// Stand-in for the Agora RTC SDK's IVideoSource (real-time video host): a custom video source.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();
}
