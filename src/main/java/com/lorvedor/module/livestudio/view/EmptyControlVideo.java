/*
 * A video player view with its own layout that reports each finger lift to an optional listener.
 * onTouchEvent claims every touch, so no gesture reaches the player's standard touch handling.
 * With a listener set, a lift also triggers performClick.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rockingzoo.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** A player without controls: only the picture; a tap on it is reported to the touch listener. */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    /** Called when the picture is tapped. */
    public interface TouchListener {
        void onTouch();
    }

    private TouchListener touchListener;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    public void setTouchListenerSreen(TouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a touch listener no click is performed, so click listeners fire only while one
        // is set.
        if (event.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.onTouch();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
