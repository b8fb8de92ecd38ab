// Stand-in for the Agora RTC SDK's TextureSource (real-time video host): a texture video source
// whose capture hooks the engine calls when it opens, starts, stops and closes the source.
package io.agora.rtc.mediaio;

import io.agora.rtc.gl.EglBase;

import java.lang.ref.WeakReference;

public abstract class TextureSource implements IVideoSource {
    protected int mPixelFormat = MediaIO.PixelFormat.TEXTURE_OES.intValue();
    protected WeakReference<IVideoFrameConsumer> mConsumer = new WeakReference<>(null);

    public TextureSource(EglBase.Context sharedContext, int width, int height) {
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        mConsumer = new WeakReference<>(consumer);
        return onCapturerOpened();
    }

    @Override
    public boolean onStart() {
        return onCapturerStarted();
    }

    @Override
    public void onStop() {
        onCapturerStopped();
    }

    @Override
    public void onDispose() {
        onCapturerClosed();
    }

    protected abstract boolean onCapturerOpened();

    protected abstract boolean onCapturerStarted();

    protected abstract void onCapturerStopped();

    protected abstract void onCapturerClosed();
}
