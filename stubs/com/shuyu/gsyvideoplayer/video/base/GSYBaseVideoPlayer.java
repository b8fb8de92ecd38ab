// Stand-in for GSYVideoPlayer's player view (no decoder: a clock stands in for playback so
// progress, pause, resume and full window behave as the app expects).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;

/**
 * No media is decoded in this stub: a main-looper tick adds 500 ms to the position every half
 * second while playing, and the state never reaches auto-complete or error, so those callbacks
 * never fire and looping has no effect, unlike GSYVideoPlayer.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final long TICK_MS = 500;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle;
    protected boolean mLooping;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected GSYRenderView mTextureView;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mProgressListener;
    protected boolean mIfCurrentIsFullscreen;
    private GSYBaseVideoPlayer fullPlayer;
    private long position;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            position += TICK_MS;
            // Only currentPosition is filled; progress, secondary progress and duration are always
            // 0 here, whereas the library reports percentages and the media's duration.
            if (mProgressListener != null) mProgressListener.onProgress(0, 0, position, 0);
            if (mCurrentState == CURRENT_STATE_PLAYING) handler.postDelayed(this, TICK_MS);
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = find("surface_container");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mBottomContainer = find("layout_bottom");
        mTopContainer = find("layout_top");
        mThumbImageViewLayout = find("thumb");
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return true;
    }

    public String getUrl() {
        return mUrl;
    }

    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view);
        }
    }

    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        if (mTextureView == null) {
            mTextureView = new GSYRenderView();
            if (mTextureViewContainer != null) {
                View surface = new View(getContext());
                mTextureViewContainer.addView(surface);
                mTextureView.setShowView(surface);
            }
        }
        position = 0;
        // The state goes from preparing to playing within this call, so onStartPrepared and
        // onPrepared fire back to back before anything loads; the library prepares asynchronously
        // and calls onPrepared later.
        mCurrentState = CURRENT_STATE_PREPAREING;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) mCurrentState = CURRENT_STATE_PAUSE;
        handler.removeCallbacks(tick);
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        mCurrentState = CURRENT_STATE_PLAYING;
        handler.postDelayed(tick, TICK_MS);
    }

    public void release() {
        handler.removeCallbacks(tick);
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getCurrentPositionWhenPlaying() {
        return position;
    }

    /**
     * Width and height are always 0 here, as nothing is decoded; the library returns the decoded
     * video size.
     */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    /**
     * These setters, down to setNeedOrientationUtils, ignore their argument here; in the library
     * they control rotation, animation, landscape lock, touch gestures and orientation.
     */
    public void setRotateViewAuto(boolean b) {}

    public void setShowFullAnimation(boolean b) {}

    public void setLockLand(boolean b) {}

    public void setIsTouchWiget(boolean b) {}

    public void setNeedOrientationUtils(boolean b) {}

    protected void changeTextureViewShowType() {
        if (mTextureView != null) mTextureView.requestLayout();
    }

    protected void touchDoubleUp(MotionEvent e) {}

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {}

    /**
     * Returns null and opens no small window here, unlike the library, which shows a floating
     * small player.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return null;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return fullPlayer;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Opens a copy of this player over the whole window and plays on there. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) return null;
        try {
            GSYBaseVideoPlayer copy = getClass().getConstructor(Context.class, Boolean.class)
                    .newInstance(activity, true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(copy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            copy.setUp(mUrl, false, mTitle);
            copy.setLooping(mLooping);
            copy.mVideoAllCallBack = mVideoAllCallBack;
            copy.mProgressListener = mProgressListener;
            onVideoPause();
            copy.startPlayLogic();
            copy.position = position;
            fullPlayer = copy;
            if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Closes the full-window copy and resumes here; false when there was none. */
    public boolean restoreFromFullScreen() {
        if (fullPlayer == null) return false;
        GSYBaseVideoPlayer copy = fullPlayer;
        fullPlayer = null;
        copy.release();
        if (copy.getParent() instanceof ViewGroup) ((ViewGroup) copy.getParent()).removeView(copy);
        position = copy.position;
        GSYVideoManager.setCurrent(this);
        if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
