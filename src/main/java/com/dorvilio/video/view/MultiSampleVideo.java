/*
 * A GSY video player for a short-video feed that uses its own sv_short_video layout, hides the
 * stock bottom controls and sensor rotation, and adds a side bar of avatar, follow, like, comment,
 * gift, share and buy views. After the base init, init looks up these extra views and gives four
 * of them 24dp icons. Tapping the fullscreen icon opens a full-window copy stretched to fill the
 * screen. showFullWindowControls then reveals the bars on that copy, and resetToNormal restores
 * the default scaling and inline controls. Side-bar clicks are routed through the overridden
 * setOnClickListener.
 */
package com.dorvilio.video.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talteren.bridge.view.BeatHeaderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import com.qz.video.utils.DensityUtils;
import app.video.res.R;

public class MultiSampleVideo extends StandardGSYVideoPlayer {

    TextView fullTextView;


    ImageView thumbImage;
    ImageView fullscreenButton;


    public ConstraintLayout bottomLayout; // 底部区域

    public BeatHeaderView headView;
    public ImageView attentionIcon;
    public TextView nickText;
    public TextView giftText;
    public TextView commentText;
    public TextView likeText;
    public TextView shareText;
    public TextView buyButton;

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews(){
        bottomLayout = findViewById(R.id.cl_full_bottom);
        headView = findViewById(R.id.iv_full_head);
        attentionIcon = findViewById(R.id.iv_full_attention);
        nickText = findViewById(R.id.tv_full_nick);
        giftText = findViewById(R.id.tv_full_gift);
        commentText = findViewById(R.id.tv_full_comment);
        likeText = findViewById(R.id.tv_full_like);
        buyButton = findViewById(R.id.tv_full_buy);
        shareText = findViewById(R.id.tv_full_share);

        applyDrawables();
    }

    private void applyDrawables(){
        // dp2px keeps the icons at 24dp on every density. setCompoundDrawables uses the bounds set
        // here, so each drawable needs setBounds first or it would draw at zero size. Each icon
        // goes in the left slot of its TextView.
        int size = DensityUtils.dp2px(getContext(), 24f);
        Drawable top = ContextCompat.getDrawable(getContext(), R.drawable.video_praise_head_select);
        top.setBounds(0,0,size,size);
        likeText.setCompoundDrawables(top,null,null,null);

        top = ContextCompat.getDrawable(getContext(), R.drawable.icon_video_share);
        top.setBounds(0,0,size,size);
        shareText.setCompoundDrawables(top,null,null,null);

        top = ContextCompat.getDrawable(getContext(), R.drawable.video_gift);
        top.setBounds(0,0,size,size);
        giftText.setCompoundDrawables(top,null,null,null);

        top = ContextCompat.getDrawable(getContext(), R.drawable.icon_video_comment);
        top.setBounds(0,0,size,size);
        commentText.setCompoundDrawables(top,null,null,null);
    }

    /**
     * The empty body makes a double tap on the video do nothing instead of running the base
     * player's handling.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    // 不需要重力感应，不需要支持横屏切换播放
    private void disableOrientationUtils() {
        setNeedOrientationUtils(false);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The result is cast to this subclass and returned unchanged.
        MultiSampleVideo sampleVideo = (MultiSampleVideo) super.showSmallVideo(size, actionBar, statusBar);
        return sampleVideo;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    public void resetToNormal(){
        // GSYVideoType.setShowType is a static setting shared by every player, so it is set before
        // changeTextureViewShowType reads it. requestLayout then remeasures the texture at the new
        // scale.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
        // Restores the inline look: the fullscreen entry becomes visible while the back button and
        // title are hidden.
        setFullButtonVisiable(View.VISIBLE);
        mBackButton.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
    }

    /**
     * 进入全屏，并将画面铺满
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base returns a separate full-window player, and only that copy's texture is switched
        // here. Because the show type is static, SCREEN_TYPE_FULL stays in effect for any player
        // that relayouts afterwards until resetToNormal sets it back.
        final MultiSampleVideo gsyVideoPlayer = (MultiSampleVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyVideoPlayer != null) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            gsyVideoPlayer.changeTextureViewShowType();
            if (gsyVideoPlayer.mTextureView != null)
                gsyVideoPlayer.mTextureView.requestLayout();
        }

        return gsyVideoPlayer;
    }

    @Override
    public int getLayoutId() {
        // The base player builds its views from this layout, which must contain every id looked up
        // in init and bindViews; otherwise findViewById returns null and the calls that use those
        // views fail.
        return R.layout.sv_short_video;
    }

    /**
     *
     * 根据布局初始化组件
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        fullTextView = findViewById(R.id.tv_full);
        thumbImage = findViewById(R.id.thumbImage);
        fullscreenButton = findViewById(R.id.iv_fullscreen);

        bindViews();

        // The cover layer stays visible while nothing is playing, which here means state -1,
        // normal or error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 ||
                        mCurrentState == CURRENT_STATE_NORMAL ||
                        mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        //不使用重力感应
        setRotateViewAuto(false);
        setShowFullAnimation(false);
        setLockLand(true);
        // 竖屏时不能划动进度条
        setIsTouchWiget(false);
        // Looping makes a short clip replay without user action.
        setLooping(true);
        mBackButton.setVisibility(GONE);
        // 底下的不显示
        mBottomContainer.setVisibility(GONE);
        // Together with setRotateViewAuto(false), this turns off sensor-driven rotation.
        disableOrientationUtils();

        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-window copy, passing actionBar false and statusBar true to the
                // base call.
                startWindowFullscreen(context, false, true);
            }
        });
    }

    public void setFullButtonVisiable(int visibility){
        // The text label and the icon always share one visibility.
        fullTextView.setVisibility(visibility);
        fullscreenButton.setVisibility(visibility);
    }

    OnClickListener clickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Forwards the listener to six side-bar views only; super is not called, so the player
        // view itself and shareText get no listener. This relies on init having looked up these
        // views.
        clickListener = l;
        headView.setOnClickListener(l);
        attentionIcon.setOnClickListener(l);
        likeText.setOnClickListener(l);
        commentText.setOnClickListener(l);
        giftText.setOnClickListener(l);
        buyButton.setOnClickListener(l);
    }

    public MultiSampleVideo showFullWindowControls() {
        // Acts on the copy from getFullWindowPlayer, not on this view, so it is meant to follow
        // startWindowFullscreen, and the cast assumes that copy is a MultiSampleVideo.
        final MultiSampleVideo gsyVideoPlayer = (MultiSampleVideo) getFullWindowPlayer();
        gsyVideoPlayer.setLooping(true);
        gsyVideoPlayer.setFullButtonVisiable(View.GONE);
        // 显示顶栏与底栏
        gsyVideoPlayer.mBottomContainer.setVisibility(View.VISIBLE);
        gsyVideoPlayer.bottomLayout.setVisibility(View.VISIBLE); // 显示竖屏默认的区域的组件
        gsyVideoPlayer.mTitleTextView.setVisibility(View.VISIBLE);
        gsyVideoPlayer.mBackButton.setVisibility(View.VISIBLE);
        return gsyVideoPlayer;
    }



    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base call decides which gesture the swipe started; clearing the three flags
        // afterwards disables seeking, volume and brightness gestures while keeping the rest of
        // the base logic.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下面代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下面代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下面代码即可
        mBrightness = false;
    }
}
