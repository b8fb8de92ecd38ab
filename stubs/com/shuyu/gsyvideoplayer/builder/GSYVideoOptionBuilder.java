// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects options and applies them to a player.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean rotateViewAuto;
    private boolean showFullAnimation;
    private boolean lockLand;
    private boolean looping;
    private boolean touchWiget = true;
    private View thumbImageView;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String title) { this.title = title; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean b) { cacheWithPlay = b; return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { rotateViewAuto = b; return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { showFullAnimation = b; return this; }
    public GSYVideoOptionBuilder setLockLand(boolean b) { lockLand = b; return this; }
    public GSYVideoOptionBuilder setLooping(boolean b) { looping = b; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { touchWiget = b; return this; }
    /**
     * The flag is dropped in this stub; GSYVideoPlayer's builder passes it on so the player
     * releases itself when audio focus is lost.
     */
    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean b) { return this; }
    public GSYVideoOptionBuilder setThumbImageView(View view) { thumbImageView = view; return this; }

    public void build(GSYBaseVideoPlayer player) {
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        player.setRotateViewAuto(rotateViewAuto);
        player.setShowFullAnimation(showFullAnimation);
        player.setLockLand(lockLand);
        player.setLooping(looping);
        player.setIsTouchWiget(touchWiget);
        player.setUp(url, cacheWithPlay, title);
    }
}
