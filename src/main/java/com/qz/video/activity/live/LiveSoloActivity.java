/*
 * Runs a one-to-one live video chat screen for either side of the call, choosing the anchor or
 * viewer layout from soloEntity.isAnchor(), which onCreate reads from the intent's "data"
 * parcelable. onCreate builds two swipeable panels and starts the REST lookups. startLive, a
 * base-class hook, joins the channel with a fetched signature or with the entity's token. Engine
 * callbacks are moved onto the UI thread with runOnUiThread. Join success starts the chat-socket
 * session, whose listener feeds comments, viewers, gift animations and room counters into the
 * views. TimerHandler drives the once-per-second duration tick and timed UI resets, and most exit
 * paths test and set isExiting so that only the first one shows an exit dialog.
 */
package com.qz.video.activity.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2;
import com.lorvedor.module.livestudio.fragment.wish.WishAndTaskContainerFragment;
import com.lorvedor.module.livestudio.model.GiftModel;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.pay.RechargeLauncher;
import com.talteren.bridge.pay.RechargePayDialog;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.utils.BuriedPointCache;
import com.talteren.bridge.utils.TimeUtils;
import com.talteren.network.AppConfig;
import com.talteren.network.bean.GiftSendingOptionsBean;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.RecommendUserEntity;
import com.talteren.network.repository.FollowRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.talteren.network.response.UserInfoEntity;
import com.furolive.window.WindowHelper;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.qz.video.activity_new.HangUpBackActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.activity_new.dialog.GiftAnimDialog;
import com.qz.video.adapter.WatchingUserAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.CommentItemView;
import com.qz.video.adapter.recycler.CommentRcvAdapter;
import com.qz.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FansOptionsEntity;
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;
import com.lorvedor.module.livestudio.bean.message.ExplosionlotteryEntity;
import com.qz.video.bean.socket.InfoUpdate;
import com.qz.video.bean.socket.JoinOk;
import com.qz.video.bean.socket.NewComment;
import com.qz.video.bean.socket.WatchingUserEntity;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.dialog.CustomQuantityDialog;
import com.qz.video.dialog.LiveRecommendDialog;
import com.qz.video.dialog.RiceRollContributorListDialog;
import com.qz.video.dialog.SoloQuestionConfirmDialog;
import com.qz.video.dialog.TrueWordAndAdventureDialog;
import com.qz.video.live.engine.LiveEngine;
import com.qz.video.live.listener.LiveEventListener;
import com.qz.video.live.listener.frame.VideoFrameCallback;
import com.qz.video.live.solo.SoloManager;
import com.qz.video.live.solo.ui.GridVideoViewContainer;
import com.qz.video.mvp.bean.JsonApi;
import com.qz.video.mvp.bean.TencentPkSign;
import com.qz.video.mvp.event.RechargeEvent;
import com.qz.video.mvp.view.dialog.SoloGiftDialog;
import com.qz.video.mvp.view.gift.FrameSurfaceView;
import com.qz.video.mvp.view.gift.GiftAnimationHelper;
import com.qz.video.mvp.view.gift.GiftFrameHelper;
import com.qz.video.mvp.view.gift.GiftSlideHelper;
import com.qz.video.mvp.view.gift.SlideInOutView;
import com.qz.video.mvp.view.graffiti.GraffitiDisplayView;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.LogUtils2;
import com.qz.video.utils.MediaPathUtils;
import com.qz.video.utils.MoneyUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.TokenUtils;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view.BarrageAnimationView;
import com.qz.video.view.LotteryDrawView;
import com.qz.video.view.MyRecyclerView;
import com.qz.video.view.MyUserPhoto;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.level.LevelNoticeAnimationView;
import com.qz.video.view.popwindow.GiftCountPopup;
import com.qz.video.view_new.ProgressRelativeLayout;
import com.qz.video.view_new.marqueeview.SurfaceMarqueeView;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.LiveDataBusX;
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import lib.video.base.cache.AppCache;
import core.video.base.common.SoloSession;
import core.video.base.common.ToastHelper;
import core.video.base.dialog.DialogActions;
import core.video.base.dialog.VideoChatCallback;
import core.video.base.http.api.ApiService;
import core.video.base.service.rank.RankService;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveSoloActivity extends BaseLiveSoloActivity implements LiveEventListener {
    /**
     * Static flag that other code can read: set true at the start of onCreate and cleared in
     * onDestroy and when the recommendation dialog is closed.
     */
    public static boolean isSoloLiveActive = false;
    /**
     * Message code for the watermark loop: it is posted 1 s after swiping to the clear panel, and
     * each run re-posts itself 60 s later. Swiping back removes it.
     */
    private static final int MSG_WHAT_HIDE_CLEAR_PANEL = 563;
    /**
     * Gifts per combo send. The message-119 timeout, resetGiftState and onSingleGift all put it
     * back to 1.
     */
    private int giftCount;
    private int soloType;
    /**
     * Either "normal" or "lianSong"; the code picks "lianSong" whenever the count is above 1.
     */
    private String giftMode = "normal";
    private RecyclerView giftQuantityList;
    private SoloGiftDialog sendGiftDialog;
    /**
     * 礼物展示图
     */
    GraffitiDisplayView graffitiView;
    private boolean isAnchor = false;
    private UserInfoEntity userInfo;
    private RecyclerView commentList;
    private ViewGroup operationPannel;
    private View clearPanel;
    private TextView watchCountText;
    private Animation watermarkAnimation;
    private ImageView giftIcon;
    private ImageView closeIcon;
    private TextView followText;
    private TextView durationText;
    private TextView anchorNameText;
    private LinearLayout watermarkLayout;
    private TextView riceRollText;
    /**
     * Latest contribution total from onInfoUpdate; the contributor list opens only when it is
     * positive.
     */
    private long riceRollCount;
    private TrueWordAndAdventureDialog questionDialog;
    private ImageView questionIcon;
    private ImageView switchCameraIcon;
    private CustomQuantityDialog customQuantityDialog;
    private LinearLayout bottomLayout;

    private AnchorAcceptSoloEntity2 soloEntity;
    private ImageView useTypeIcon;
    private ViewFlipper panelFlipper;
    private LinearLayout burstGiftLayout;
    private TextView luckyGiftCountText;
    private TextView burstSendText;
    private GiftQuantityRcvAdapter giftQuantityAdapter;
    private ArrayList<NewComment> comments;
    /**
     * Newest-first buffer of comments waiting to be merged into the front of comments by
     * flushPendingComments.
     */
    private List<NewComment> pendingComments;
    private CommentRcvAdapter commentAdapter;
    /**
     * Becomes true only after the start-solo request succeeds, and gates the cleanup in onDestroy
     * that clears the stored solo id and posts MSG_ANCHOR_FINISH_SOLO.
     */
    private boolean soloStarted = false;
    private TextView useTypeText;
    private GestureDetector gestureDetector;
    /**
     * 0 shows the operation panel and 1 the clear panel, matching the order in which initViews
     * adds them to the flipper; the fling handler keeps it within 0..1.
     */
    protected int panelIndex = 0;
    private MyUserPhoto anchorAvatar;
    private ProgressRelativeLayout anchorExpProgress;
    private RelativeLayout useTypeLayout;
    private LotteryDrawView lotteryDrawView;
    private ImageView lotteryButton;
    private ImageView anchorTaskImage;
    private TextView anchorTaskText;
    private View highAwardView;
    private GuardOptionsEntity guardOptions;
    private AppCache settingsStore;
    private LocalTextureSource textureSource;
    private FrameLayout soloAwardLayout;
    private FrameLayout guideLayout;
    private View giftContainer;
    private BubbleFigureView bubbleView;
    private BarrageAnimationView barrageView;
    private GridVideoViewContainer gridVideoContainer;
    /**
     * Render view per user id. The local preview is stored under key 0 until onJoinChannelSuccess
     * moves it to the real uid. The key set drives both the transcoding layout and the video grid.
     */
    private final HashMap<Long, View> userViews = new HashMap<>();
    private View videoView;
    /**
     * Uid that the local preview was re-keyed to; updateTranscoding skips it when listing the
     * other users.
     */
    private long localUid = 0L;
    private long userCoins;
    private Disposable heartbeatDisposable;
    /**
     * Milliseconds shown in the duration label. Message 101 adds 1000 per tick, and
     * requestGiftRefresh resets it to 0.
     */
    protected long chatDuration;
    protected TimerHandler timerHandler;
    /**
     * 600000 ms is ten minutes. Once the tick counter reaches it, the close icon is shown, which
     * matters for the anchor, whose close icon starts hidden.
     */
    private int maxDuration = 600000;
    /**
     * Set by event 66 for the anchor and consumed by the next tick that falls on a whole minute,
     * which switches the payment badge to the coin style.
     */
    private Boolean pendingCoinSwitch = Boolean.FALSE;
    protected List<WatchingUserEntity> watchingUsers;
    protected WatchingUserAdapter watchingUserAdapter;
    protected MyRecyclerView watchingUserList;
    /**
     * Created on the first scheduleJoinTimeout call only, so the 20-second join check is posted
     * once; onDestroy clears it.
     */
    private Handler timeoutHandler;
    private LiveRecommendDialog recommendDialog;
    private SendGiftRelatedViewModel sendGiftViewModel;

    private GiftModel giftModel;
    /**
     * Shared click handler for the panel's buttons, dispatching on view id; bindViews attaches it
     * to each of them.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.live_room_gift_iv: {
                    showGiftPanel();
                    break;
                }
                case R.id.burst_lucky_gift_ll: {
                    // Plays the bubble animation for the current giftCount, then restarts the
                    // 5-second message 119 that puts the combo state back to single send.
                    bubbleView.startBubble(giftCount, 2000);
                    timerHandler.removeMessages(119);
                    timerHandler.sendEmptyMessageDelayed(119, 5000L);
                    break;
                }
                case R.id.live_close_iv: {
                    confirmExit();
                    break;
                }
                case R.id.player_anchor_follow_tv: {
                    // Follows the other party on an IO thread and handles the result on the main
                    // thread.
                    FollowRepository.follow(soloEntity.getName(), soloEntity.getVid()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            new ResponseObserver<FollowFriendEntity, Object>() {
                                @Override
                                public void onSuccess(FollowFriendEntity entity) {
                                    // A null entity or a false data flag counts as not followed,
                                    // so the button stays visible.
                                    if (entity == null || !entity.getData()) return;
                                    ToastUtils2.showResId(getApplicationContext(), R.string.msg_follow_success);
                                    // v is the follow label that was tapped; it is hidden once the
                                    // follow succeeds.
                                    v.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFail(@Nullable FailResponse<Object> response) {
                                    if (response == null) {
                                        return;
                                    }
                                    ToastHelper.showToast(response.getMessage());
                                }

                                @Override
                                public void onOtherError(@NonNull Throwable e) {

                                }
                            }
                    );
                    break;
                }
                case R.id.live_switch_camera_iv: {
                    LiveEngine.getInstance().switchCamera();
                    break;
                }
                case R.id.rice_roll_count_tv: {
                    if (riceRollCount <= 0) {
                        return;
                    }
                    // A new contributor dialog is built on every tap, with the current screen
                    // orientation.
                    contributorDialog = new RiceRollContributorListDialog(LiveSoloActivity.this, soloEntity.getName(),
                            getResources().getConfiguration().orientation, true, true);
                    contributorDialog.show();
                    break;
                }
                case R.id.iv_live_solo_question: {
                    // Created lazily on the first tap, and the anchor name and vid are captured
                    // then; later taps reuse the same dialog.
                    if (questionDialog == null) {
                        questionDialog = new TrueWordAndAdventureDialog(activity);
                        questionDialog.setAnchorName(soloEntity.getName());
                        questionDialog.setVid(soloEntity.getVid());
                    }
                    questionDialog.show();
                    break;
                }
                case R.id.iv_lottery_btn: {
                    lotteryDrawView.startLottery(soloEntity.getVid());
                    break;
                }
                // Both the anchor's task image and the viewer's task label open the same wish/task
                // fragment, with isAnchor telling it which side is asking.
                case R.id.anchor_task_iv:
                case R.id.ic_user_anchor_task:
                    WishAndTaskContainerFragment.Companion.show(getSupportFragmentManager(), soloEntity.getName(), isAnchor);
                    break;
            }
        }
    };
    protected int targetUserId;
    private Dialog exitDialog;
    private View hornRunwayLayout;
    private int pendingState = 0;
    private LevelNoticeAnimationView levelNoticeView;
    private RewardReceiveView rewardReceiveView;
    private RiceRollContributorListDialog contributorDialog;
    /**
     * 跑道喇叭
     */
    private SurfaceMarqueeView marqueeView;
    private AppCompatTextView hornNick;

    /**
     * Records the chosen count; for example, choosing 10 gives giftCount 10 and mode "lianSong",
     * while choosing 1 gives "normal".
     */
    private final GiftCountPopup.Listener giftCountListener = new GiftCountPopup.Listener() {
        @Override
        public void onSingleGift() {
            giftCount = 1;
        }

        @Override
        public void onQuantitySelected(String selected, int count) {
            giftCount = count;
            giftMode = (count > 1) ? "lianSong" : "normal";
        }
    };

    /**
     * Hides the quantity list and goes back to a single normal send with the bottom bar visible;
     * TimerHandler runs it for message 2201.
     */
    private void resetGiftState() {
        giftQuantityList.setVisibility(View.INVISIBLE);
        giftCount = 1;
        giftMode = "normal";
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 连击送出礼物
     *
     * @param number
     */
    private void sendGift(int number) {
        if (number < 1) return;
        setGiftMode(false, number, number == 1 ? "normal" : "lianSong");
        burstGiftLayout.performClick();
    }

    /**
     * Sends the typed text as a horn command for targetUserId, which onCustomCountRequested sets.
     * The server's reterr text is always toasted, but the input dialog is dismissed only when
     * retval equals "ok".
     */
    private void sendGiftWithNote(String name) {
        RankService.Companion.hornCommand("" + targetUserId, name).subscribe(new ResponseObserver<JsonApi<Object>, Object>() {
            @Override
            public void onSuccess(JsonApi<Object> entity) {
                LogUtils2.debug("跑道喇叭", "onNext：" + entity.toString());
                ToastUtils2.showMessage(LiveSoloActivity.this, entity.getReterr());
                if (TextUtils.equals("ok", entity.getRetval())) {
                    customQuantityDialog.dismiss();
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * Only for a manager that is not a broadcaster. It creates one 640x480 texture source with
     * TEXTURE_2D format and installs it as the engine's video source; when the capturer opens,
     * LocalTextureSource hands its consumer to LiveEngine.
     */
    private void initScreenCapture() {
        if (getLiveManager().isBroadcaster()) {
            return;
        }
        if (textureSource == null) {
            textureSource = new LocalTextureSource(null, 640, 480);
            textureSource.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
        }
        getLiveManager().setVideoSource(textureSource);
    }

    /**
     * Fetches a signature for the local user and, on success, joins with it using an empty channel
     * and uid 0. Every failure goes to onNetworkTimeout, which shows the exit dialog one second
     * later.
     */
    private void loadPkSign() {
        String userId = AppLocalConfig.getUserId();
        RankService.Companion.getPkSign(userId).subscribe(new ResponseObserver<TencentPkSign, Object>() {
            @Override
            public void onSuccess(TencentPkSign sign) {
                getLiveManager().joinChannel(sign.getUserSign(), "", 0L);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                onNetworkTimeout();
                if (response == null) {
                    return;
                }
                ToastUtil.showToast(EVBaseNetworkClient.appContext, response.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onNetworkTimeout();
            }
        });
    }

    /**
     * Inflates the video stub and builds the two panels. If the stub cannot be found, the method
     * returns before any panel or view field is bound.
     */
    private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
        panelFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        ViewStub inflateStub = (ViewStub) findViewById(R.id.video_view_stub);
        if (inflateStub == null) {
            return;
        }
        View inflateLayout = inflateStub.inflate();
        anchorNameText = (TextView) inflateLayout.findViewById(R.id.player_anchor_name);
        watermarkLayout = (LinearLayout) inflateLayout.findViewById(R.id.ll_watermark);
        anchorNameText.setText("ID:" + soloEntity.getName());

        // Because the root is null, the attach flag has no effect and the panel is returned
        // detached, ready for the flipper.
        operationPannel = (ViewGroup) mInflater.inflate(R.layout.activity_solo_operation_pannel, null, true);
        clearPanel = mInflater.inflate(R.layout.activity_player_clear_pannel, contentLayout, false);
        // Returning false lets touches on the panel go on to the views below it.
        operationPannel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The insert positions must stay 0 and 1, because panelIndex and the fling handler assume
        // this order.
        panelFlipper.addView(operationPannel, 0);
        panelFlipper.addView(clearPanel, 1);
        bindViews(operationPannel);
    }

    /**
     * Loads the cached gift catalogue from the "gift_list" JSON for onGiftMessages to use, and
     * sets up the frame and slide animation views. Comments that the helper emits go through
     * addComment with the self filter on.
     */
    private void initGiftAnimation() {
        giftList = (List<GiftsBean>) MediaPathUtils.fromJson(settingsStore.getString("gift_list"), new TypeToken<List<GiftsBean>>() {
        }.getType());

        GiftAnimationHelper.init((FrameSurfaceView) findViewById(R.id.frame_surface_view), (SlideInOutView) findViewById(R.id.slide_in_out_view), new GiftAnimationHelper.Listener() {
            @Override
            public void onComment(NewComment message) {
                if (message != null) addComment(message, true);
            }
        });
    }

    private void cancelHeartbeat() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }

    /**
     * Anchor only. Twenty seconds after the join, if no remote user has joined, it marks the
     * screen as exiting and shows a dialog whose confirm finishes the activity.
     */
    private void scheduleJoinTimeout() {
        if (!isAnchor) return;
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    if (!isUserJoined) {
                        isExiting = true;
                        DialogUtils.showSingleClickDialog(LiveSoloActivity.this, getString(R.string.other_cant_join_solo), new DialogActions.Action() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                    }
                }
            }, 20000L);
        }
    }

    /**
     * Runs when the start-solo request fails. The listener is removed first so that no more engine
     * callbacks arrive while the dialog is up. Views are cleared, the push stops and the server is
     * told the chat ended; leaving the channel waits for the dialog's confirm.
     */
    private void handleNetworkError() {
        if (isExiting) return;
        if (isFinishing()) return;
        isExiting = true;
        getLiveManager().removeEventListener(this);
        userViews.clear();
        stopPushStream();
        notifySoloEnd();
        DialogUtils.showSingleClickDialog(LiveSoloActivity.this, getString(R.string.net_error_for_solo_money), new DialogActions.Action() {
            @Override
            public void onConfirm() {
                getLiveManager().leave(soloEntity.isAnchor());
                finish();
            }
        });
    }

    /**
     * Does nothing while an exit dialog is already showing. On confirm, an anchor stops the push
     * and finishes only on the legacy channel build. A viewer on the primary build gets the
     * recommendation dialog, and any other viewer ends the chat and opens the hang-up screen with
     * userInfo and the formatted chat time.
     */
    private void confirmExit() {
        if (exitDialog != null && exitDialog.isShowing()) return;
        exitDialog = DialogUtils.showDoubleClickDialog(this, getString(R.string.is_solo_call_exit), true, new DialogActions.Action() {
            @Override
            public void onConfirm() {
                if (isAnchor) {
                    if (BuildChannelFlags.isLegacyChannel()) {
                        stopPushStream();
                        finish();
                    }
                } else if (BuildChannelFlags.isPrimaryChannel()) {
                    if (recommendDialog == null) {
                        recommendDialog = new LiveRecommendDialog.Builder(getSupportFragmentManager())
                                .setOnUserClick((RecommendUserEntity recommendUserEntity) -> {
                                    if (recommendUserEntity.getLive() == null) {
                                        String anchorId = recommendUserEntity.getName();
                                        startActivity(new Intent(LiveSoloActivity.this, UserCenterActivity.class)
                                                .putExtra("extra_user_id", anchorId));
                                        finish();
                                    } else {
                                        finish();
                                    }
                                    return null;
                                })
                                .setOnClose(liveRecommendDialog -> {
                                    isSoloLiveActive = false;
                                    notifySoloEnd();
                                    finish();
                                    return null;
                                }).build();
                    }

                    // The dialog is built even when soloEntity is null, but recommendations are
                    // loaded only when there is a name to base them on.
                    if (soloEntity == null) return;
                    recommendDialog.loadRecommend(soloEntity.getName());
                } else {
                    notifySoloEnd();
                    startActivity(new Intent(LiveSoloActivity.this, HangUpBackActivity.class)
                            .putExtra("mLiveSoloEntry", userInfo)
                            .putExtra("chatTime", TimeUtils.formatDuration(LiveSoloActivity.this, chatDuration)));
                    finish();
                }
            }
        });
    }

    /**
     * Reports the solo id to the server; the outcome is not used.
     */
    private void reportSoloId(String soloId) {
        ApiService.joinSolo(soloId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object entity) {
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * Comments with both an empty content and an empty custom content are collected first and
     * removed afterwards, because removing them while iterating comments would throw a
     * ConcurrentModificationException.
     */
    private void removeEmptyComments() {
        List<NewComment> list = new ArrayList<>();
        for (NewComment item : comments) {
            if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getCustomContent())) {
                list.add(item);
            }
        }
        comments.removeAll(list);
    }

    /**
     * Drops only the comments whose name is exactly "0" and whose content starts with the "(斗地主)"
     * prefix. The rest go into a new list in their original order.
     */
    private List<NewComment> filterLandlordMessages(List<NewComment> comments) {
        List<NewComment> list = new ArrayList<>();
        for (NewComment comment : comments) {
            if (!TextUtils.isEmpty(comment.getName()) && comment.getName().equals("0") && comment.getContent().startsWith("(斗地主)")) {
                continue;
            }
            list.add(comment);
        }
        return list;
    }

    /**
     * The costs and fans id reach the gift dialog only when the list is non-empty and the dialog
     * exists. initViews creates the dialog earlier in onCreate.
     */
    private void loadFansOptions() {
        ApiService.getFansOptions(soloEntity.getName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FansOptionsEntity, Object>() {
            @Override
            public void onSuccess(FansOptionsEntity entity) {
                if (entity == null) return;
                if (entity.getCostList() != null) {
                    if (entity.getCostList().size() > 0 && sendGiftDialog != null) {
                        sendGiftDialog.setGiftCosts(entity.getCostList());
                        sendGiftDialog.setFansId(entity.getFid());
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        });
    }

    private void hideGiftQuantityList() {
        if (giftQuantityList.getVisibility() == View.VISIBLE) {
            giftQuantityList.setVisibility(View.INVISIBLE);
        }
    }

    private void showBottomPanel() {
        bottomLayout.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse layout puts index 0, the newest comment, at the bottom. flushPendingComments later
     * switches stackFromEnd on or off depending on how many comments there are.
     */
    private void initCommentList() {
        comments = new ArrayList<>();
        pendingComments = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        commentList.setItemAnimator(new DefaultItemAnimator());
        commentList.setHasFixedSize(true);
        commentAdapter = new CommentRcvAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
        commentList.addOnScrollListener(scrollListener);
        commentList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        commentAdapter.setItemListener(new CommentItemView.Listener() {
            @Override
            public void onClick(View view, NewComment item) {
            }

            @Override
            public void onLongClick(View view, NewComment item) {

            }

            @Override
            public void onReplyClick(View view, NewComment item) {
            }

            @Override
            public void onAvatarClick(View view, NewComment item) {
            }
        });
    }

    /**
     * Builds the gift dialog once and reuses it. bindViews and showGiftPanel both call this, and
     * bindViews needs it to exist before it reads the graffiti list.
     */
    private void initGiftDialog() {
        if (sendGiftDialog == null) {
            sendGiftDialog = new SoloGiftDialog(this, true);
            sendGiftDialog.setGiftButton(giftIcon);
            sendGiftDialog.setAnchorName(soloEntity.getName());
            sendGiftDialog.setCallback(new SoloGiftDialog.Callback() {
                @Override
                public void onCustomCountRequested(int currentCount) {
                    // The count the dialog reports is stored in targetUserId, which
                    // sendGiftWithNote later sends as the horn command's first argument.
                    targetUserId = currentCount;
                    if (customQuantityDialog == null) {
                        customQuantityDialog = new CustomQuantityDialog(LiveSoloActivity.this, new CustomQuantityDialog.Listener() {
                            @Override
                            public void onSubmit(String value) {
                                sendGiftWithNote(value);
                            }
                        });
                    }
                    customQuantityDialog.show();
                }

                @Override
                public void onGiftSelected(String giftName) {

                }

                @Override
                public void onRecharge() {
                    RechargeLauncher.open(LiveSoloActivity.this, true);
                }

                // Hiding the bottom bar while the gift panel is open stops the two from
                // overlapping; onPanelClose brings it back.
                @Override
                public void onPanelOpen() {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onPanelClose() {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });
            sendGiftDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The immersive bar is set up for the dialog window each time it shows, and
                    // the dismiss listener destroys that same pairing.
                    ImmersionBar.with(LiveSoloActivity.this, sendGiftDialog).hideBar(BarHide.FLAG_HIDE_BAR).init();
                }
            });
            sendGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImmersionBar.destroy(LiveSoloActivity.this, sendGiftDialog);
                }
            });
        }
    }

    /**
     * Starts the engine and picks a GLSurfaceView or a TXCloudVideoView, depending on whether the
     * engine renders through GL. The view is registered under key 0 because the real uid is not
     * known until the join succeeds.
     */
    private void initAnchorVideo() {
        LiveEngine.getInstance().init();
        if (LiveEngine.getInstance().usesGlSurface()) {
            videoView = new GLSurfaceView(this);
        } else {
            videoView = new TXCloudVideoView(this);
        }
        videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LiveEngine.getInstance().setPreviewView(videoView);
        userViews.put(0L, videoView);
        gridVideoContainer.setupViews(getApplicationContext(), 0L, userViews);//初始化本地显示，用户id=0，设置容器的view
        if (LiveEngine.getInstance().usesGlSurface()) {
            // Posting delays reading the measured size until the view has gone through layout.
            // Read right away, the width and height would still be 0.
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    LiveEngine.getInstance().setPreviewSize(videoView.getMeasuredWidth(), videoView.getMeasuredHeight());
                }
            });
        }
    }

    /**
     * Binds every control of the operation panel, attaches the click handlers and sets visibility
     * for the anchor or viewer role. It then builds the gift dialog, the comment list, the
     * quantity list and the viewer list, and finally requests the user info.
     */
    private void bindViews(ViewGroup parent) {
        View statusView = parent.findViewById(R.id.view_status);
        setStatusHeight(statusView);
        marqueeView = (SurfaceMarqueeView) parent.findViewById(R.id.live_solo_marquee_view);
        hornRunwayLayout = parent.findViewById(R.id.live_solo_horn_run_way_layout);
        hornNick = (AppCompatTextView) parent.findViewById(R.id.live_solo_horn_run_way_nick_name);
        marqueeView.setOnMargueeListener(new SurfaceMarqueeView.OnMarqueeListener() {
            @Override
            public void onFinish() {
                if (hornRunwayLayout != null) hornRunwayLayout.setVisibility(View.GONE);
            }
        });
        closeIcon = (ImageView) parent.findViewById(R.id.live_close_iv);
        watchingUserList = (MyRecyclerView) parent.findViewById(R.id.watching_user_rv);
        anchorAvatar = (MyUserPhoto) parent.findViewById(R.id.player_user_logo_iv);
        Glide.with(this).load(soloEntity.getLogoUrl()).placeholder(R.mipmap.zj_head_n_img).error(R.mipmap.zj_head_n_img).into(anchorAvatar);


        anchorExpProgress = (ProgressRelativeLayout) parent.findViewById(R.id.player_anchor_logo_rl);
        watchCountText = (TextView) parent.findViewById(R.id.player_watch_info_count_tv);
        // Starts the viewer count at "0" until the first onInfoUpdate arrives.
        watchCountText.setText(getString(R.string.unit_person, "0"));
        durationText = (TextView) parent.findViewById(R.id.player_duration_tv);
        followText = (TextView) parent.findViewById(R.id.player_anchor_follow_tv);
        riceRollText = (TextView) parent.findViewById(R.id.rice_roll_count_tv);
        giftIcon = (ImageView) parent.findViewById(R.id.live_room_gift_iv);
        bottomLayout = (LinearLayout) parent.findViewById(R.id.rl_bottom);
        switchCameraIcon = (ImageView) parent.findViewById(R.id.live_switch_camera_iv);
        questionIcon = (ImageView) parent.findViewById(R.id.iv_live_solo_question);

        soloAwardLayout = (FrameLayout) parent.findViewById(R.id.fl_solo_award);
        lotteryDrawView = (LotteryDrawView) parent.findViewById(R.id.lv_lottery_draw_view);
        lotteryButton = (ImageView) parent.findViewById(R.id.iv_lottery_btn);
        lotteryButton.setOnClickListener(clickListener);
        anchorTaskImage = (ImageView) parent.findViewById(R.id.anchor_task_iv);
        anchorTaskImage.setOnClickListener(clickListener);
        anchorTaskText = (TextView) parent.findViewById(R.id.ic_user_anchor_task);
        anchorTaskText.setOnClickListener(clickListener);
        highAwardView = parent.findViewById(R.id.iv_high_award);
        lotteryButton.setVisibility(View.GONE);

        closeIcon.setOnClickListener(clickListener);
        giftIcon.setOnClickListener(clickListener);
        anchorAvatar.setOnClickListener(clickListener);
        switchCameraIcon.setOnClickListener(clickListener);
        riceRollText.setOnClickListener(clickListener);

        followText.setOnClickListener(clickListener);
        questionIcon.setOnClickListener(clickListener);

        rewardReceiveView = (RewardReceiveView) parent.findViewById(R.id.receive_lucky_view);

        levelNoticeView = (LevelNoticeAnimationView) parent.findViewById(R.id.level_anim_view);

        guideLayout = (FrameLayout) parent.findViewById(R.id.guide_fr);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the guide hides it at once and drops the pending 10-second hide message
                // 522.
                timerHandler.removeMessages(522);
                guideLayout.setVisibility(View.GONE);
            }
        });

        // The follow button appears only for a viewer who does not already follow the anchor.
        if (!isAnchor && !soloEntity.isFollowed()) {
            followText.setVisibility(View.VISIBLE);
        }
        // The anchor has no gift or question button and a hidden close icon, and sees the
        // contribution total. The viewer has the reverse and no camera switch.
        if (isAnchor) {
            closeIcon.setVisibility(View.INVISIBLE);
            anchorTaskImage.setVisibility(View.VISIBLE);
            anchorTaskText.setVisibility(View.GONE);

            questionIcon.setVisibility(View.GONE);
            giftIcon.setVisibility(View.GONE);
            riceRollText.setVisibility(View.VISIBLE);
        } else {
            riceRollText.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
            anchorTaskImage.setVisibility(View.GONE);
            anchorTaskText.setVisibility(View.GONE);
            questionIcon.setVisibility(View.VISIBLE);
            switchCameraIcon.setVisibility(View.GONE);
        }
        riceRollText.setText(getString(R.string.contribute_value, (0)));

        graffitiView = (GraffitiDisplayView) parent.findViewById(R.id.graffiti_display_view);
        initGiftDialog();
        // This reads from sendGiftDialog, so initGiftDialog on the line before must run first.
        graffitiView.setList(sendGiftDialog.getGraffitiList());
        graffitiView.start();

        commentList = (RecyclerView) parent.findViewById(R.id.video_comment_lv);
        initCommentList();
        giftContainer = parent.findViewById(R.id.rl_send_gift_container);
        bubbleView = (BubbleFigureView) parent.findViewById(R.id.bfv);
        burstGiftLayout = (LinearLayout) parent.findViewById(R.id.burst_lucky_gift_ll);
        burstGiftLayout.setOnClickListener(clickListener);
        burstSendText = (TextView) parent.findViewById(R.id.tv_burst_send_text);
        luckyGiftCountText = (TextView) parent.findViewById(R.id.send_lucky_gift_count);
        // the gift counts offered in rooms are the app configuration's gift-sending options
        List<String> quantity = new ArrayList<>();
        for (GiftSendingOptionsBean option : AppConfig.getGiftSendingOptions()) quantity.add(String.valueOf(option.getNum()));
        // The self-input label is appended last and doubles as a sentinel: the item click compares
        // the tapped text with it. For example, options 10 and 99 give ["10", "99", label].
        quantity.add(getString(R.string.self_input));
        barrageView = (BarrageAnimationView) parent.findViewById(R.id.show_barrage_animation_GAV);
        giftQuantityAdapter = new GiftQuantityRcvAdapter(this, quantity);
        giftQuantityList = (RecyclerView) parent.findViewById(R.id.gift_quantity_list);
        // A reversed vertical list, so the first option sits at the bottom, nearest the gift
        // button.
        giftQuantityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        giftQuantityList.setAdapter(giftQuantityAdapter);
        giftQuantityAdapter.setOnItemClickListener(
                new CommonRcvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        if (position >= giftQuantityAdapter.getItemCount()) return;
                        String number = giftQuantityAdapter.getItems().get(position);
                        if (getString(R.string.self_input).equals(number)) {
                            showCustomGiftInput();
                        } else {
                            // Text that is not a number becomes 1, so tapping such an entry sends
                            // a single gift.
                            int num = TokenUtils.toIntOrDefault(number, 1);
                            sendGift(num);
                        }
                    }
                }
        );

        useTypeLayout = (RelativeLayout) parent.findViewById(R.id.rl_use_type);
        useTypeText = (TextView) parent.findViewById(R.id.tv_use_type);
        useTypeIcon = (ImageView) parent.findViewById(R.id.iv_use_type);
        // Only the anchor sees the payment badge. useTicket 1 shows the ticket style, and any
        // other value shows the coin style.
        if (isAnchor) {
            if (soloEntity.getUseTicket() == 1) {
                useTypeLayout.setBackgroundColor(Color.parseColor("#C194FF"));
                useTypeText.setText("抵扣券");
                useTypeIcon.setBackgroundResource(R.drawable.ic_chat_type_one);
            } else {
                useTypeLayout.setBackgroundColor(Color.parseColor("#FFDF94"));
                useTypeText.setText("金币");
                useTypeIcon.setBackgroundResource(R.drawable.ic_chat_type_coin);
            }
            useTypeLayout.setVisibility(View.VISIBLE);
        } else {
            useTypeLayout.setVisibility(View.GONE);

        }

        // loadAnchorInfo runs last because its callback writes to anchorAvatar and sendGiftDialog,
        // which are bound above.
        initWatchingList();
        loadAnchorInfo();
    }

    private void initWatchingList() {
        //观众列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        watchingUserList.setLayoutManager(linearLayoutManager);
        watchingUsers = new ArrayList<>();
        // Only the anchor passes its own name to the adapter; a viewer passes an empty string.
        String anchorId = (isAnchor) ? soloEntity.getName() : "";
        watchingUserAdapter = new WatchingUserAdapter(this, watchingUsers, anchorId);
        watchingUserAdapter.setOnItemClickListener(new WatchingUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                watchingUsers.size();
            }
        });
        watchingUserList.setAdapter(watchingUserAdapter);
    }

    /**
     * With pending true, the local user's own comments are dropped unless their type is 2. A
     * comment is buffered at index 0 and flushed at once only when the last visible position is 7
     * or lower. Otherwise it waits in the buffer until a later addComment finds the list within
     * that range.
     */
    private void addComment(NewComment message, boolean pending) {
        if (isFinishing()) return;
        if (message == null) return;
        if (pending) {
            //如果评论内容是包含自己的，则不显示出来
            if (!TextUtils.isEmpty(AppLocalConfig.getUserId()) && AppLocalConfig.getUserId().equals(message.getName()) && message.getType() != 2) {
                return;
            }
        }
        pendingComments.add(0, message);
        LinearLayoutManager layoutManager = (LinearLayoutManager) commentList.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition <= 7) {
            flushPendingComments();
        }
    }

    /**
     * Merges the buffer into the front of comments after dropping filtered and empty entries.
     * stackFromEnd is off below 5 comments and on from 5 upward: with 3 comments it is turned off,
     * and with 6 it is turned back on. The list then scrolls to the newest item and the buffer is
     * emptied.
     */
    private void flushPendingComments() {
        if (pendingComments.size() == 0) return;
        //过滤户掉斗地主消息
        pendingComments = filterLandlordMessages(pendingComments);
        comments.addAll(0, pendingComments);
        removeEmptyComments();
        LinearLayoutManager layoutManager = (LinearLayoutManager) commentList.getLayoutManager();
        if (comments.size() < 5) {
            if (layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(false);
            }
        } else {
            if (!layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(true);
            }
        }
        commentAdapter.notifyDataSetChanged();
        commentList.smoothScrollToPosition(0);
        pendingComments.clear();
        commentList.setVisibility(View.VISIBLE);
    }

    private void showRechargeDialog() {
        RechargePayDialog.Companion.show(getSupportFragmentManager());
    }

    /**
     * Called on the anchor side when the other user joins. Success sets soloStarted for onDestroy,
     * and any failure goes through handleNetworkError, which ends the chat.
     */
    private void markSoloStarted() {
        ApiService.startSolo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object entity) {
                soloStarted = true;
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                handleNetworkError();
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                handleNetworkError();
            }
        });
    }

    /**
     * Returns early for a broadcaster or when there is no push URL. Otherwise it lays out a
     * 640x720 output with the local uid at 0,0 and 360x640, and every other key in userViews at
     * 0,0 and 1x1. For example, keys {localUid, 42} produce two users, local and 42. Uids are cast
     * to int for the transcoding API, and the anchor then starts pushing.
     */
    private void updateTranscoding(long uid) {
        if (getLiveManager().isBroadcaster()) {
            return;
        }
        if (TextUtils.isEmpty(soloEntity.getPushUrl())) {
            return;
        }
        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.audioChannels = 2;
        transcoding.audioBitrate = 48;
        transcoding.width = 640;
        transcoding.height = 720;
        transcoding.videoFramerate = 30;
        transcoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
        transcoding.userCount = 2;
        LiveTranscoding.TranscodingUser user;

        user = new LiveTranscoding.TranscodingUser();
        user.uid = (int) getLiveManager().getUid();
        user.x = 0;
        user.audioChannel = 0;
        user.y = 0;
        user.width = 360;
        user.height = 640;
        transcoding.addUser(user);
        for (long uid2 : userViews.keySet()) {
            if (localUid == uid2) {
                continue;
            }
            user = new LiveTranscoding.TranscodingUser();
            user.uid = (int) uid2;
            user.x = 0;
            user.y = 0;
            user.width = 1;
            user.height = 1;
            user.audioChannel = 0;
            user.alpha = 1;
            transcoding.addUser(user);
        }
        getLiveManager().setTranscoding(transcoding);
        if (isAnchor) {
            getLiveManager().startPush(soloEntity.getPushUrl());
        }
    }

    private void stopPushStream() {
        getLiveManager().stopPush(soloEntity.getPushUrl());
    }

    /**
     * Tells the server the chat ended, ignoring the outcome. Several exit paths call it, so it can
     * run more than once per chat.
     */
    private void notifySoloEnd() {
        ApiService.endSolo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object entity) {

            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {

            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * Rebuilds the grid around the local uid and sets render mode 0 for the non-local users among
     * its first cells. The loop is capped at 4, so with two views it checks two cells, and with
     * six views it checks four.
     */
    private void updateRemoteViews() {
        gridVideoContainer.setupViews(this, getLiveManager().getUid(), userViews);
        int max = userViews.size();
        if (max > 4) {
            max = 4;
        }
        for (int i = 0; i < max; i++) {
            long id = gridVideoContainer.getItemAt(i).uid;
            if (getLiveManager().getUid() != id) {
                getLiveManager().setRemoteRenderMode((int) id, 0);
            }
        }
    }

    /**
     * Viewers only. It fires a heartbeat request at once (initial delay 0) and then every
     * heart_beat_interval seconds, 5 by default. Each tick sends its own request, the results are
     * ignored, and cancelHeartbeat stops the loop through the stored disposable.
     */
    private void startHeartbeat() {
        if (isAnchor) {
            return;
        }
        int intervalSeconds = AppCache.getInstance(this).getInt("heart_beat_interval", 5);
        heartbeatDisposable = Observable.interval(0L, intervalSeconds, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ApiService.sendHeartbeat().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
            }
        });
    }

    /**
     * The anchor fetches its own profile and a viewer fetches the other party's. The result is
     * stored in userInfo, which the hang-up screen receives on exit.
     */
    private void loadAnchorInfo() {
        ApiService.getUserInfo(isAnchor ? AppLocalConfig.getUserId() : soloEntity.getName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UserInfoEntity, Object>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                if (isFinishing()) return;
                if (entity == null) return;
                userInfo = entity;
                UserViewUtils.loadAvatar(activity, entity.getAvatar(), anchorAvatar);
                if (sendGiftDialog != null) sendGiftDialog.setClientName(entity.getNickname());
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });

    }

    /**
     * Stores the count and mode, then restarts the 5-second message 119 that falls back to single
     * send.
     */
    private void setGiftMode(boolean showDialog, int count, String giftMode) {
        this.giftCount = count;
        this.giftMode = giftMode;
        timerHandler.removeMessages(119);
        timerHandler.sendEmptyMessageDelayed(119, 5000L);
    }

    /**
     * Makes sure the dialog exists and refreshes its target and options before showing it.
     * guardOptions can still be null if loadGuardOptions has not returned yet.
     */
    private void showGiftPanel() {
        initGiftDialog();
        if (soloEntity != null) {
            sendGiftDialog.setClientName(soloEntity.getClientName());
            sendGiftDialog.setVid(soloEntity.getVid());
            sendGiftDialog.setAnchorName(soloEntity.getName());
        }
        sendGiftDialog.setGiftType(1);
        sendGiftDialog.setGuardOptions(guardOptions);
        sendGiftDialog.refresh();
        sendGiftDialog.show();
    }

    /**
     * Stops the combo timeout while the user types. Submitting re-posts it through sendGift, and
     * dismissing re-posts it only when no 119 message is pending, so only one timeout is queued.
     */
    private void showCustomGiftInput() {
        timerHandler.removeMessages(119);
        DialogUtils.showInputGiftQuantityDialog(LiveSoloActivity.this, new DialogUtils.InputListener() {
            @Override
            public void onSubmit(String value) {
                int num = TokenUtils.toIntOrDefault(value, 1);
                sendGift(num);
            }

            @Override
            public void dismiss() {
                if (!timerHandler.hasMessages(119)) {
                    timerHandler.sendEmptyMessageDelayed(119, 5000L);
                }
            }
        });
    }

    /**
     * onScrolled keeps the last visible position. When scrolling stops on a list of 10 or more
     * comments with the last item visible, the id of that last item is stored.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisiblePosition;
        private long lastVisibleItemId = -1;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && commentAdapter.getItemCount() >= 10) {
                if ((lastVisiblePosition + 1) == commentAdapter.getItemCount()) {
                    if (commentAdapter.getItemId(commentAdapter.getItemCount() - 1) == lastVisibleItemId) {
                    } else {
                        lastVisibleItemId = commentAdapter.getItemId(commentAdapter.getItemCount() - 1);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() != null) {
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    };

    /**
     * Shows one noble dialog at a time while the queue is non-empty. Each dismiss clears the
     * reference, removes the head and calls this method again. With two entries queued, the dialog
     * shows twice and then stops once the queue is empty.
     */
    private synchronized void showNobleDialog() {
        if (nobleQueue.size() > 0 && nobleDialog == null) {
            nobleDialog = new GiftAnimDialog(activity, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    nobleDialog = null;
                    if (nobleQueue.size() > 0) {
                        nobleQueue.remove(0);
                        showNobleDialog();
                    }
                }
            });
            nobleDialog.show();
        }
    }

    /**
     * Moves the watermark up to 20 px with a three-cycle oscillation over 1.6 s, and only when the
     * watermark is visible. Message 563 restarts it every minute while the clear panel is shown.
     */
    protected void startWatermarkAnimation() {
        watermarkAnimation = new TranslateAnimation(0, 0, 0, -20);
        watermarkAnimation.setInterpolator(new CycleInterpolator(3));
        watermarkAnimation.setRepeatCount(0);
        watermarkAnimation.setDuration(1600);
        watermarkAnimation.setRepeatMode(Animation.REVERSE);//往返样式
        if ((watermarkLayout != null) && (watermarkLayout.getVisibility() == View.VISIBLE)) {
            watermarkLayout.requestFocus();
            watermarkLayout.clearAnimation();
            watermarkLayout.startAnimation(watermarkAnimation);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Common Implement LiveEventListener
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onNetworkFailed() {
        // The flag is tested and set before posting to the UI thread, so a second engine callback
        // that arrives meanwhile sees it and stops.
        if (isExiting) return;
        if (isFinishing()) return;
        isExiting = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leaveChannel();
                DialogUtils.showSingleClickDialog(LiveSoloActivity.this, getString(R.string.network_error_exit_solo), new DialogActions.Action() {
                    @Override
                    public void onConfirm() {
                        if (isAnchor) {
                            stopPushStream();
                        }
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onNetworkTimeout() {
        // Waits one second on timerHandler, which was created on the main thread, and only then
        // checks the exit flags. loadPkSign failures also come through here.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isExiting) return;
                if (isFinishing()) return;
                isExiting = true;
                leaveChannel();
                DialogUtils.showSingleClickDialog(LiveSoloActivity.this.activity, getString(R.string.other_network_error), new DialogActions.Action() {
                    @Override
                    public void onConfirm() {
                        if (isAnchor) stopPushStream();
                        finish();
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onRemoteLeft() {

    }

    @Override
    public void onUserLeft(final long uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                userViews.remove(uid);
                notifySoloEnd();
                if (isAnchor) {
                    stopPushStream();
                }
                if (!isExiting) {
                    isExiting = true;
                    DialogUtils.showSingleClickDialog(LiveSoloActivity.this, getString(R.string.other_is_exit_solo), new DialogActions.Action() {
                        @Override
                        public void onConfirm() {
                            if (BuildChannelFlags.isPrimaryChannel()) {
                                if (isAnchor) finish();
                            } else {
                                finish();
                            }
                        }
                    });
                }

                if (!isAnchor) {
                    cancelHeartbeat();
                }
            }
        });
    }

    /**
     * 音视频操作相关回调start
     **/
    private volatile boolean isUserJoined = false;

    @Override
    public void onJoinChannelSuccess(String channel, final long uid, int elapsed) {
        LogUtils2.info("LiveSoloActivity", "onJoinChannelSuccess ==== " + channel);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                scheduleJoinTimeout();
                if (getLiveManager().isBroadcaster()) {
                    if (isAnchor) {
                        LiveEngine.getInstance().setVideoFrameListener(videoFrameListener);
                    }
                    reportSoloId(soloEntity.getSoloId());
                }
                getLiveManager().setUid(uid);
                // the local preview was stored under uid 0 before joining
                View v = userViews.remove(0L);
                if (v != null) {
                    userViews.put(uid, v);
                    localUid = uid;
                }
                initJoinListener(true);
                startHeartbeat();
            }
        });
    }

    @Override
    public void onUserJoined(final long uid, int elapsed) {
        LogUtils2.debug("sssss", "onUserJoined ==== " + uid);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                isUserJoined = true;
                updateTranscoding(uid);
                View v;
                if (isAnchor) {
                    getLiveManager().startPush(soloEntity.getPushUrl());
                    markSoloStarted();
                } else {
                    if (getLiveManager().isBroadcaster()) {
                        v = new TXCloudVideoView(LiveSoloActivity.this);
                        userViews.put(uid, v);
                        getLiveManager().setupRemoteView((TXCloudVideoView) v, (int) uid);
                    } else {
                        SurfaceView surfaceView = getLiveManager().createSurfaceView(activity);
                        surfaceView.setZOrderOnTop(true);
                        surfaceView.setZOrderMediaOverlay(true);
                        v = surfaceView;
                        userViews.put(uid, v);
                        getLiveManager().setupRemoteSurfaceView(surfaceView, 1, (int) uid);
                    }
                    updateRemoteViews();
                }
                requestGiftRefresh();
            }
        });
    }

    /**
     * 音视频操作相关回调end
     **/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (giftContainer.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        showBottomPanel();
        lotteryDrawView.resetDraw();
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Resets the counter and sends message 101 once; each 101 re-posts itself after 1000 ms, which
     * keeps the tick going every second.
     */
    public void requestGiftRefresh() {
        chatDuration = 0L;
        timerHandler.sendEmptyMessage(101);
    }

    private SoloSession chatClient;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RechargeEvent rechargeEvent) {
        if (BuildChannelFlags.isPrimaryChannel()) {
            showRechargeDialog();
        } else {
            if (TextUtils.isEmpty(AppCache.getInstance().getString("key_room_charge_desc"))) {
                RechargeLauncher.open(LiveSoloActivity.this, true);
            } else {
                showRechargeDialog();
            }
        }
    }

    private List<GiftsBean> giftList;
    private volatile boolean isExiting;
    private List<NobleOpenMessageEntity> nobleQueue;
    private GiftAnimDialog nobleDialog;

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onStateChanged(int state, int reason) {
    }

    @Override
    public void onStreamEvent(String channel, int code, int extra) {
    }

    /**
     * Builds the socket listener once. On later calls the existing chat client is restarted, and a
     * client is created only when the entity has a chat IP. The first time a viewer joins, a guide
     * is shown and the stored flag is cleared; message 522 hides the guide after 10 s.
     */
    protected void initJoinListener(boolean join) {
        if (soloListener == null) {
            soloListener = new SoloSession.SoloListener() {
                @Override
                public void onGiftMessages(List<ChatGiftEntity> gifts) {
                    // Animations are resolved against giftList, which initGiftAnimation loads from
                    // the cache.
                    GiftAnimationHelper.showGifts(activity, gifts, graffitiView, giftList);
                }

                @Override
                public void onJoinOk(JoinOk data) {
                    if (isFinishing()) return;
                    // The join reply replaces the whole viewer list rather than adding to it.
                    watchingUsers.clear();
                    watchingUsers.addAll(data.getWatching_list());
                    watchingUserAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNewComment(NewComment comment) {
                    addComment(comment, true);
                }

                @Override
                public void onTip(String tip) {
                    super.onTip(tip);
                }

                @Override
                public void onWatchingUsers(List<WatchingUserEntity> users) {
                    // A list holding only the local user is ignored. If the local user is first in
                    // a longer list, that entry is removed before the rest are added. Past 9
                    // viewers the list scrolls to the end.
                    if ((users.size() == 1) && AppLocalConfig.getUserId().equals(users.get(0).getName())) {
                        //自己不显示
                        return;
                    }
                    if (AppLocalConfig.getUserId().equals(users.get(0).getName())) {
                        users.remove(0);
                    }
                    watchingUserAdapter.addUsers(users);
                    if (watchingUserAdapter.getItemCount() > 9) {
                        watchingUserList.scrollToPosition(watchingUserAdapter.getItemCount() - 1);
                    }
                }

                @Override
                public void onChatMessages(List<ChatMessageEntity> messages) {
                    // One message can carry several parts, such as a horn runway, a system
                    // message, a noble purchase, a question, an award, a level notice or a jackpot
                    // state. Each part is checked independently.
                    for (int i = 0; i < messages.size(); i++) {
                        ChatMessageEntity message = messages.get(i);
                        //解析跑道喇叭数据
                        if(message.getTopRunway()!=null && message.getTopRunway().getType()==4){//直播间消息-喇叭跑道
                            try {
                                hornRunwayLayout.setVisibility(View.VISIBLE);//show horn layout
                                hornNick.setText(message.getTopRunway().getNickName() + "：");
                                marqueeView.setText(message.getTopRunway().getDetail());//喇叭跑道内容
                                marqueeView.start();//开启喇叭动画
                                LogUtils2.debug("跑道消息透传","跑道喇叭开始...");
                            } catch (Exception e) {
                                LogUtils2.debug("跑道消息透传","跑道消息透传异常："+e.toString());
                            }
                        }

                        /** 系统消息 */
                        if (message.getAuthormsg()!=null) {
                            // System messages appear only for the anchor. They go straight into
                            // comments, bypassing the pending buffer and the self filter.
                            if (isAnchor) {
                                String content = message.getAuthormsg().getMsg();
                                if (!TextUtils.isEmpty(content)){
                                    NewComment comment = new NewComment();
                                    comment.setNickname(getString(R.string.system_message));//系统消息
                                    comment.setContent(content);
                                    comments.add(0, comment);
                                    removeEmptyComments();
                                    commentAdapter.notifyDataSetChanged();
                                    commentList.smoothScrollToPosition(0);
                                }
                            }
                        }

                        //贵族信息
                        NobleOpenMessageEntity nobleMessage = message.getBuyNobleMsg();
                        if (nobleMessage != null) {
                            // Noble purchases by the local user are skipped; the others are queued
                            // and shown one after another.
                            if(!nobleMessage.getName().equals(AppLocalConfig.getUserId())){
                                nobleQueue.add(nobleMessage);
                                showNobleDialog();
                            }
                        }

                        //解析答题战报数据
                        if(message.getSoloGuestion() != null){
                            if(isAnchor){
                                ChatMessageEntity.SoloQuestionEntity soloquestion = message.getSoloGuestion();
                                if (soloquestion != null) {
                                    new SoloQuestionConfirmDialog(LiveSoloActivity.this.activity, soloquestion).show();
                                }
                            }
                        }
                        //自己礼物中奖
                        ChatMessageEntity.GiftAwardEntity giftAward = message.getGiftAward();
                        // Only awards addressed to the local user with more than 0 coins are
                        // shown. Each award restarts the 5-second hide message 521, so two awards
                        // 3 s apart add up in one view that hides 5 s after the second.
                        if(giftAward != null && AppLocalConfig.getUserId().equals(giftAward.getName())){
                            int coins = MoneyUtils.toEcoin(giftAward.getEcoin());
                            if (coins > 0) {
                                timerHandler.removeMessages(521);
                                timerHandler.sendEmptyMessageDelayed(521, 5000);
                                if (rewardReceiveView.isShowing()) {
                                    rewardReceiveView.addReward(coins);
                                } else {
                                    rewardReceiveView.show();
                                    rewardReceiveView.addReward(coins);
                                }
                            }
                        }

                        //等级消息
                        if(message.getLevelMsg() != null){
                            ChatMessageEntity.LevelMessageEntity levelMessage = message.getLevelMsg();
                            // Shown when the notice is for the whole room or names the current
                            // user. The HTML parts are joined into one system comment.
                            boolean canShow = levelMessage.isWholeRoom() ||
                                    YZBApplication.getUserInfo().getName().equals(levelMessage.getName());
                            if(canShow){
                                if (levelMessage.isAnimation()) {
                                    levelNoticeView.showNotice(levelMessage);
                                }
                                List<HtmlStyleEntity> msgHtml = levelMessage.getMsgHtml();
                                if (msgHtml != null) {
                                    StringBuilder builder = new StringBuilder();
                                    for (HtmlStyleEntity style : msgHtml) {
                                        builder.append(style.getString());
                                    }
                                    NewComment comment = new NewComment();
                                    comment.setContent(builder.toString());
                                    comment.setNickname(getString(R.string.system_message));
                                    comments.add(0, comment);
                                    removeEmptyComments();
                                    commentAdapter.notifyDataSetChanged();
                                    commentList.smoothScrollToPosition(0);
                                }
                            }
                        }

                        //大奖
                        ExplosionlotteryEntity exInfo = message.getExplosionlottery();
                        if(exInfo!=null){
                            // An explosion value of 1 shows the jackpot view, and any other value
                            // hides it while keeping its space.
                            if (1 == exInfo.getExplosion()) {
                                if (highAwardView != null) {
                                    highAwardView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (highAwardView != null) {
                                    highAwardView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                    }
                }

                @Override
                public void onWatchingUsersLeft(List<WatchingUserEntity> users) {
                    // Matches by name, collects the matches first, then removes them in one call
                    // and refreshes the adapter.
                    List<WatchingUserEntity> removeList = new ArrayList<>();
                    for (int i = 0, size = watchingUsers.size(); i < size; i++) {
                        for (WatchingUserEntity user : users) {
                            if (user.getName().equals(watchingUsers.get(i).getName())) {
                                removeList.add(watchingUsers.get(i));
                            }
                        }
                    }
                    watchingUsers.removeAll(removeList);
                    watchingUserAdapter.notifyDataSetChanged();
                }

                @Override
                public void onInfoUpdate(InfoUpdate data) {
                    // Updates the contribution total, which also gates the contributor list, the
                    // viewer count and the anchor experience bar.
                    if (isFinishing()) return;
                    if (data == null) return;
                    riceRollCount = data.getRiceRoll_count();
                    riceRollText.setText(getString(R.string.contribute_value, riceRollCount));
                    watchCountText.setText(getString(R.string.unit_person, String.valueOf(data.getWatching_count())));
                    if (anchorExpProgress != null) {
                        anchorExpProgress.setProgress(data.getAnchor_exp_progress());
                    }
                }
            };
        }
        VideoEntity chatEntry = new VideoEntity();
        chatEntry.setVid(soloEntity.getVid());
        chatEntry.setHcs_ip(soloEntity.getChatIp());
        chatEntry.setHcs_port(soloEntity.getChatPort());
        if (chatClient != null) {
            chatClient.start(join);
        } else {
            if (soloEntity != null && !TextUtils.isEmpty(soloEntity.getChatIp())) {
                chatClient = new SoloSession(this, chatEntry.getVideoEntity2(), soloListener, true);
                chatClient.start(join);
            }
        }
        if (settingsStore.getBoolean("IS_FIRST_JOIN_SOLO", true) && (!isAnchor)) {
            guideLayout.setVisibility(View.VISIBLE);
            settingsStore.putBoolean("IS_FIRST_JOIN_SOLO", false);
            timerHandler.sendEmptyMessageDelayed(522, 10000);
            settingsStore.putBoolean("IS_FIRST_JOIN_SOLO", false);
        }
    }

    /**
     * Holds the activity through a weak reference so that delayed messages do not keep it alive,
     * and ignores every message once the activity is finishing.
     */
    protected static class TimerHandler extends Handler {
        private WeakReference<LiveSoloActivity> activityRef;

        public TimerHandler(LiveSoloActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveSoloActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                case MSG_WHAT_HIDE_CLEAR_PANEL: {
                    // Removes any queued copy before re-posting, so only one 60-second watermark
                    // loop runs.
                    removeMessages(MSG_WHAT_HIDE_CLEAR_PANEL);
                    activity.startWatermarkAnimation();
                    sendEmptyMessageDelayed(MSG_WHAT_HIDE_CLEAR_PANEL, 60 * 1000);
                    break;
                }
                case 101: {
                    // chat duration tick, once per second
                    activity.durationText.setText(TimeUtils.formatDuration(activity, activity.chatDuration));
                    activity.chatDuration += 1000;
                    if (activity.chatDuration >= activity.maxDuration) {
                        activity.closeIcon.setVisibility(View.VISIBLE);
                    }
                    // A pending coin switch is applied only on a whole-minute tick. For example, a
                    // switch requested at 90 s takes effect at the 120000 ms tick.
                    if ((activity.chatDuration % 60000 == 0) && activity.pendingCoinSwitch) {
                        activity.pendingCoinSwitch = Boolean.FALSE;
                        activity.useTypeLayout.setVisibility(View.VISIBLE);
                        activity.useTypeLayout.setBackgroundColor(Color.parseColor("#FFDF94"));
                        activity.useTypeText.setText("金币");
                        activity.useTypeIcon.setBackgroundResource(R.drawable.ic_chat_type_coin);
                    }
                    this.sendEmptyMessageDelayed(101, 1000);
                    break;
                }
                case 2201: {
                    activity.resetGiftState();
                    break;
                }
                case 521: {
                    activity.rewardReceiveView.hide();
                    break;
                }
                case 522: {
                    activity.guideLayout.setVisibility(View.GONE);
                    break;
                }
                case 119: {
                    // combo send timed out: back to single send
                    activity.hideGiftQuantityList();
                    activity.luckyGiftCountText.setText(R.string.click_me);
                    activity.giftContainer.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.giftCount = 1;
                    break;
                }
            }
        }
    }

    IVideoFrameConsumer frameConsumer;
    /**
     * Wraps each texture from the engine into a TRTC texture frame and pushes it to the live
     * manager. It uses the EGL context current on the calling thread, so it has to run on the GL
     * thread that owns the texture. Only the anchor broadcaster registers it, and leaveChannel and
     * onDestroy unregister it.
     */
    protected VideoFrameCallback videoFrameListener = new VideoFrameCallback() {
        @Override
        public void onVideoFrame(int format, int width, int height, int rotation, long timestamp, int texture) {
            TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
            TRTCCloudDef.TRTCTexture trtcTexture = new TRTCCloudDef.TRTCTexture();
            frame.texture = trtcTexture;
            trtcTexture.textureId = texture;
            trtcTexture.eglContext14 = EGL14.eglGetCurrentContext();
            frame.width = width;
            frame.height = height;
            frame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
            frame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;
            frame.rotation = rotation;
            getLiveManager().pushFrame(frame);
        }
    };
    final Observer<String> nowPlayingObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String providerName) {
        }
    };
    private SoloSession.SoloListener soloListener;

    @Override
    protected void stopLive() {
        // Leaves with the entity's anchor flag and drops all render views.
        getLiveManager().leave(soloEntity.isAnchor());
        userViews.clear();
    }

    /**
     * Detaches the frame callback and consumer before leaving, so no frames are pushed after the
     * channel is gone, then stops the heartbeat.
     */
    private void leaveChannel() {
        LiveEngine.getInstance().setVideoFrameListener(null);
        LiveEngine.getInstance().setVideoConsumer(null);
        stopLive();
        cancelHeartbeat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveEngine.getInstance().onResume();
    }

    /**
     * onPause also runs on ordinary backgrounding, so the engine and gift helpers are released
     * only when the activity is finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LiveEngine.getInstance().onPause();
        if (isFinishing()) {
            LiveEngine.getInstance().release();
        }
        if (isFinishing()) {
            GiftFrameHelper.INSTANCE.release();
            GiftSlideHelper.INSTANCE.release();
        }
    }

    /**
     * The queue and timer handler are created before the intent check, and a missing entity
     * finishes the screen at once. For the anchor, the solo id and name are replaced by the cached
     * "key_solo_id" and the local user id before any view reads them. The gesture detector,
     * EventBus, views and REST lookups are then set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSoloLiveActive = true;

        giftModel = new ViewModelProvider(this).get(GiftModel.class);
        sendGiftViewModel = new ViewModelProvider(this).get(SendGiftRelatedViewModel.class);
        WindowHelper.INSTANCE.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.live_activity_solo);
        nobleQueue = new ArrayList<>();
        timerHandler = new TimerHandler(this);
        soloEntity = getIntent().getParcelableExtra("data");
        if (soloEntity == null) {
            ToastUtils2.showResId(activity, R.string.network_error_cant_chat);
            finish();
            return;
        }
        LogUtils2.verbose("rrrrrrrr", "" + soloEntity.getPrice());
        LogUtils2.verbose("rrrrrrrr", "" + soloEntity.getLogoUrl());
        isAnchor = soloEntity.isAnchor();
        soloType = soloEntity.getType();
        settingsStore = AppCache.getInstance(this);
        if (isAnchor) {
            soloEntity.setSoloId(settingsStore.getString("key_solo_id"));
            soloEntity.setName(AppLocalConfig.getUserId());
        }

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1,
                                   MotionEvent e2, float velocityX,
                                   float velocityY) {
                if (e1 == null || e2 == null) return false;
                if (isAnchor) return false;//主播不能切换面板
                // The fling needs more than 120 px of horizontal travel. Moving from x 500 to 300
                // (200 px left) shows the clear panel. Moving from 300 to 500 goes back, stopping
                // the watermark loop and its animation.
                if (e1.getX() - e2.getX() > 120) {//向右手势，即下一页
                    if (panelIndex < 1) {
                        panelIndex++;
                        panelFlipper.setInAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(), R.anim.pannel_right_in));
                        panelFlipper.setOutAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(), R.anim.pannel_left_out));
                        panelFlipper.showNext();
                        timerHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_CLEAR_PANEL, 1000);
                    }
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {//向左手势，即上一页
                    if (panelIndex > 0) {
                        panelIndex--;
                        panelFlipper.setInAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(), R.anim.pannel_left_in));
                        panelFlipper.setOutAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(), R.anim.pannel_right_out));
                        panelFlipper.showPrevious();
                        timerHandler.removeMessages(MSG_WHAT_HIDE_CLEAR_PANEL);
                        if (watermarkAnimation != null) {
                            watermarkAnimation.cancel();
                            watermarkAnimation = null;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        EventBus.getDefault().register(this);
        initViews();
        loadGuardOptions();
        loadFansOptions();
        initGiftAnimation();
        BuriedPointCache.INSTANCE.recordClickPoint(82);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anchor's push is stopped again here, whatever exit path led to destruction.
        if (isAnchor) {
            getLiveManager().stopPush(soloEntity.getPushUrl());
        }
        isSoloLiveActive = false;
        if (graffitiView != null) graffitiView.release();
        textureSource = null;
        if (isAnchor) {
            LiveEngine.getInstance().setVideoConsumer(null);
            LiveEngine.getInstance().setVideoFrameListener(null);
        }
        if (chatClient != null) {
            chatClient.release();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        // Only after a confirmed start: the cached solo id is blanked, listeners are told through
        // MSG_ANCHOR_FINISH_SOLO, and SoloManager is released.
        if (soloStarted) {
            settingsStore.putString("key_solo_id", "");
            LiveDataBusX.getInstance().with("MSG_ANCHOR_FINISH_SOLO", Object.class).postValue(Boolean.TRUE);
            SoloManager.getInstance().release();
        }
        EventBus.getDefault().unregister(this);
        this.cancelHeartbeat();
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);

        if (nobleDialog != null) {
            nobleQueue.clear();
            nobleDialog.release();
        }

    }

    /**
     * Sets client role 0 and registers this activity for engine events, and the anchor also
     * prepares its preview and texture source. A broadcaster parses the channel id as a numeric
     * room id and then fetches a signature; a parse failure is only logged, so no join happens.
     * Other roles join directly with the entity's token.
     */
    @Override
    protected void startLive() {
        getLiveManager().setClientRole(0);
        getLiveManager().addEventListener(this);
        gridVideoContainer = (GridVideoViewContainer) findViewById(R.id.grid_video_view_container);
        if (isAnchor) {
            initAnchorVideo();
            initScreenCapture();
        }
        if (getLiveManager().isBroadcaster()) {
            if (soloEntity != null && !TextUtils.isEmpty(soloEntity.getChannelId())) {
                try {
                    getLiveManager().setRoomId(Long.parseLong(soloEntity.getChannelId()));
                    loadPkSign();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            getLiveManager().joinChannel(soloEntity.getToken(), soloEntity.getChannelId(), getLiveManager().getUid());
        }
    }

    /**
     * Texture-based capture source. Opening hands its consumer to LiveEngine, and starting and
     * stopping flip isCapturing.
     */
    private class LocalTextureSource extends TextureSource {

        public LocalTextureSource(EglBase.Context sharedContext, int width, int height) {
            super(sharedContext, width, height);
        }

        public void setPixelFormat(MediaIO.PixelFormat format) {
            this.mPixelFormat = format.intValue();
        }

        @Override
        public int getBufferType() {
            return MediaIO.BufferType.TEXTURE.intValue();
        }

        @Override
        protected boolean onCapturerOpened() {
            frameConsumer = mConsumer.get();
            LiveEngine.getInstance().setVideoConsumer(frameConsumer);
            return true;
        }

        @Override
        protected void onCapturerClosed() {
            isCapturing = false;
        }

        @Override
        protected boolean onCapturerStarted() {
            isCapturing = true;
            return true;
        }

        @Override
        protected void onCapturerStopped() {
            isCapturing = false;
        }
    }

    boolean isCapturing;

    /**
     * Keeps a single GuardOptionsEntity and replaces only its list, then passes it to the gift
     * dialog if that dialog exists.
     */
    public void loadGuardOptions() {
        ApiService.getGuardOptions(soloEntity.getName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<GuardOptionsEntity, Object>() {
            @Override
            public void onSuccess(GuardOptionsEntity data) {
                if (data == null) return;
                if (guardOptions == null) guardOptions = new GuardOptionsEntity();
                guardOptions.setList(data.getList());
                if (sendGiftDialog != null) {
                    sendGiftDialog.setGuardOptions(guardOptions);
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        if (isFinishing()) return;
        if (event == null) return;
        if(event.getWhat() == 65){
            DialogUtils.showVideoChatNoMoneyDialog(this, soloEntity, chatDuration, new VideoChatCallback() {
                @Override
                public void onRecharge() {
                    RechargeLauncher.open(LiveSoloActivity.this, true);
                }

                @Override
                public void onClose() {

                }
            });
        }

        if(event.getWhat() == 66){
            if(isAnchor) pendingCoinSwitch = Boolean.TRUE;
        }

        if (event.getWhat() == 17) {
            String msg = getString(R.string.sorry_your_no_money_for_user_solo);
            if (!isAnchor) {
                msg = getString(R.string.sorry_your_no_money_for_solo);
            }
            leaveChannel();
            DialogUtils.showSingleClickDialog(this, msg, new DialogActions.Action() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        } else if (event.getWhat() == 18) {
            if (isExiting) return;
            isExiting = true;
            leaveChannel();
            notifySoloEnd();
            DialogUtils.showSingleClickDialog(this, getString(R.string.net_error_for_solo), new DialogActions.Action() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        } else if (event.getWhat() == 58) {
            if (getLiveManager().isBroadcaster() || getLiveManager().isJoinedStream()) {
                userCoins = MoneyUtils.toEcoin(isAnchor ? soloEntity.getClientName() : soloEntity.getName());
            }
        } else if (event.getWhat() == 59) {
            if (isExiting) return;
            isExiting = true;
            leaveChannel();
            notifySoloEnd();
            DialogUtils.showSingleClickDialog(this, getString(R.string.other_is_exit_solo), new DialogActions.Action() {
                @Override
                public void onConfirm() {
                    if (BuildChannelFlags.isPrimaryChannel()) {
                        if (isAnchor) {
                            stopPushStream();
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        } else if (event.getWhat() == 63) {
            Object data = event.getObject();
            if ((data != null) && data.toString().equals(soloEntity.getClientName())) {
                if (isExiting) return;
                isExiting = true;
                leaveChannel();
                notifySoloEnd();
                DialogUtils.showSingleClickDialog(this, getString(R.string.other_is_exit_solo), new DialogActions.Action() {
                    @Override
                    public void onConfirm() {
                        if (BuildChannelFlags.isPrimaryChannel()) {
                            if (isAnchor) {
                                stopPushStream();
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
            }
        }
    }

}
