// Stand-in for GSYVideoPlayer's GSYVideoManager (no registry serves the library): tracks the playing player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYBaseVideoPlayer current;

    public static void setCurrent(GSYBaseVideoPlayer player) {
        current = player;
    }

    public static GSYBaseVideoPlayer current() {
        return current;
    }

    public static void onPause() {
        if (current != null) current.onVideoPause();
    }

    public static void onResume() {
        if (current != null) current.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }

    /**
     * The context is ignored here; GSYVideoPlayer's manager looks for the full-window view in that
     * context's activity.
     */
    public static boolean backFromWindowFull(Context context) {
        return current != null && current.restoreFromFullScreen();
    }
}
