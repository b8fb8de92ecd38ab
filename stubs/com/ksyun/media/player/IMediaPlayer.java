// Stand-in for the KSY media player SDK's player interface (the SDK is not served): only the calls the app makes.
package com.ksyun.media.player;

public interface IMediaPlayer {
    void start();

    void pause();

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
