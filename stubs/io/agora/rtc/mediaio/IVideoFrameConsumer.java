// Stand-in for the Agora RTC SDK's IVideoFrameConsumer (real-time video host).
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix);
}
