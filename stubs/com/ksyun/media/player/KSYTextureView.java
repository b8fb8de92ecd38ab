// Stand-in for the KSY media player SDK's video view (the SDK is not served): it keeps the source and the
// play state and reports "prepared" after prepareAsync; it decodes and shows no video.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * No video is decoded or shown in this stub: prepareAsync reports prepared on the next main-loop
 * turn, onCompletion never fires, and the buffer, mute and scaling setters are ignored, unlike the
 * KSY player.
 */
public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private String dataSource;
    private boolean playing;

    public KSYTextureView(Context context) { super(context); }

    public KSYTextureView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        dataSource = path;
    }

    public String getDataSource() { return dataSource; }

    public void prepareAsync() {
        final String source = dataSource;
        handler.post(() -> {
            if (source != null && source.equals(dataSource) && preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    @Override public void start() { playing = dataSource != null; }

    @Override public void pause() { playing = false; }

    public boolean isPlaying() { return playing; }

    public void reset() { dataSource = null; playing = false; }

    public void runInForeground() { }

    public void setBufferTimeMax(float seconds) { }

    public void setBufferSize(int size) { }

    public void setPlayerMute(int mute) { }

    public void setVideoScalingMode(int mode) { }
}
