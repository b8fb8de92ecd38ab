// Stand-in for GSYVideoPlayer's VideoAllCallBack: the playback events the app listens to.
package com.shuyu.gsyvideoplayer.listener;

/**
 * GSYVideoPlayer's interface also has click and seek events not declared here.
 */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
