/*
 * Loads one live notice by id, shows it with its author, and handles follow, chat, share,
 * subscribe and delete from the same screen. onCreate wires the views and calls loadNotice. The
 * notice result is posted to the handler, and handleMessage fills the views, stores noticeEntity
 * and then calls loadUserInfo. That result also comes back through the handler and sets userInfo.
 * Until both loads finish, the click and check listeners have to cope with null noticeEntity and
 * userInfo, and the subscribe box relies on the revertingSubscribe flag to undo a failed request
 * without sending another one.
 */
package com.qz.video.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.StoragePaths;
import com.talteren.network.repository.UserRepository;
import com.talteren.network.repository.FollowRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.app.YZBApplication;
import com.qz.video.app.ExtraUtils;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.chat_new.ChatUserUtil;
import com.qz.video.dialog.ShareDialog;
import com.qz.video.dialog.manager.NoticeDeleteDialogConfirmManager;
import com.qz.video.im.IMChatActivity;
import com.qz.video.utils.ShareDialogBuilder;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view.MyUserPhoto;
import com.rockingzoo.R;

import app.lotus.api.LotusApi;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one live notice (its thumbnail, title, start time and author) and lets the viewer follow
 * the author, chat, share, and subscribe, or delete the notice when it is their own. Network
 * results are posted to the handler and applied in handleMessage.
 */
public class LiveNoticeDetailActivity extends BaseActivity {
    private final static String TAG = LiveNoticeDetailActivity.class.getSimpleName();

    /**
     * What codes for handleMessage: the loaded notice, the loaded author info, and the repeating
     * one-minute start-time tick.
     */
    private static final int LIVE_NOTICE_LOAD = 10;
    private static final int LIVE_NOTICE_USER_INFO = 11;
    private static final int LIVE_NOTICE_START_TIME = 12;

    private RelativeLayout detailLayout;
    private View userInfoLayout;
    private ImageView thumbView;
    private TextView startTimeView;
    private TextView titleView;
    private TextView detailView;
    private MyUserPhoto userPhoto; // 用户头像
    private TextView nicknameView, followView;
    private CheckBox subscribeCheckBox;
    private TextView mainPageView;
    private TextView privateChatView;
    private TextView locationView, idView;
    private ImageView backView;
    /**
     * Null until handleMessage stores the loaded notice; share and subscribe do nothing while it
     * is null.
     */
    private LiveNoticeEntity noticeEntity;
    /**
     * Null until the author's info arrives; it decides whether the subscribe box deletes or
     * subscribes, and it gates main page, chat and follow.
     */
    private UserInfoEntity userInfo;
    private SoftHandler<LiveNoticeDetailActivity> handler;
    /**
     * True only inside revertSubscribe, so the programmatic setChecked there does not fire another
     * subscribe request.
     */
    private boolean revertingSubscribe;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.notice_back_iv:
                    finish();
                    break;
                case R.id.live_notice_subscribe_cb:
                    // The subscribe box's own click only records a statistic; the real work
                    // happens in its OnCheckedChangeListener.
                    StatisticsUtils.onEvent("preview_detail_subscript");
                    break;
                case R.id.live_notice_detail_main_page_tv:
                    if (userInfo != null) {
                        UserViewUtils.openUserCenter(getApplicationContext(), userInfo.getName());
                    }
                    break;
                case R.id.live_detail_private_chat_tv:
                    StatisticsUtils.onEvent("live_talk");
                    // Chat needs both an IM user and a name from the loaded author info, so a
                    // click before loadUserInfo finishes is ignored.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getImUser()) || TextUtils.isEmpty(userInfo.getName())) {
                        return;
                    }
                    // A viewer whose name matches the author's name gets a toast instead of
                    // opening a chat with themselves.
                    if (!TextUtils.isEmpty(userInfo.getName()) && userInfo.getName().equals(YZBApplication.getUserInfo().getName())) {
                        ToastUtils2.showToast(LiveNoticeDetailActivity.this, R.string.cant_chat_yourself);
                    } else {
                        IMChatActivity.start(activity, userInfo.getImUser());
                    }
                    break;
                case R.id.follow_cb:
                    StatisticsUtils.onEvent("PREVIEW_DETAIL_FOLLOW");
                    // The current follow state is read back from the button label, not from stored
                    // data. A label equal to the followed string means the click unfollows; any
                    // other label follows.
                    final boolean isLike = followView.getText().toString().equals(getString(R.string.followed));
                    final int msg = isLike ? R.string.msg_unfollow_success : R.string.msg_follow_success;
                    final int failMsg = isLike ? R.string.msg_unfollow_failed : R.string.msg_follow_failed;
                    if (userInfo != null) {
                        if (isLike) {
                            FollowRepository.unfollow(userInfo.getName(), null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                                private boolean done;

                                @Override
                                public void onSuccess(@Nullable FollowFriendEntity baseResponse) {
                                    // done is set for any success callback here, so onFinish flips
                                    // the label even when the response carries false data. The
                                    // local follow count is decremented only when data is true,
                                    // for example "5" becomes "4". A count that toIntOrDefault
                                    // cannot read falls back to 0 and becomes "-1".
                                    done = true;
                                    if (baseResponse != null && baseResponse.getData()) {
                                        ToastUtils2.showToast(getApplicationContext(), msg);
                                        UserInfoEntity userInfo = YZBApplication.getUserInfo();
                                        String newStr = String.valueOf(com.qz.video.utils.TokenUtils.toIntOrDefault(userInfo.getFollowCount(), 0) - 1);
                                        userInfo.setFollowCount(newStr);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    if (!done)
                                        return;
                                    // Flips the label between follow_plus and followed, which is
                                    // the same text the next click checks in order to choose
                                    // follow or unfollow.
                                    if (followView.getText().toString().equals(getString(R.string.follow_plus))) {
                                        followView.setText(getString(R.string.followed));
                                    } else {
                                        followView.setText(getString(R.string.follow_plus));
                                    }
                                }

                                @Override
                                public void onFail(@Nullable FailResponse<Object> failResponse) {
                                    ToastUtils2.showToast(getApplicationContext(), failMsg);
                                }

                                @Override
                                public void onOtherError(@NonNull Throwable e) {
                                    ToastUtils2.showToast(getApplicationContext(), failMsg);
                                }
                            });
                        } else {
                            FollowRepository.follow(userInfo.getName(), null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                                private boolean done;

                                @Override
                                public void onSuccess(@Nullable FollowFriendEntity baseResponse) {
                                    // Here done is set only when the response data is true. In
                                    // that case the count goes up by one, for example "5" becomes
                                    // "6", and onFinish then changes the label to followed.
                                    if (baseResponse != null && baseResponse.getData()) {
                                        ToastUtils2.showToast(getApplicationContext(), msg);
                                        UserInfoEntity userInfo = YZBApplication.getUserInfo();
                                        String newStr = String.valueOf(com.qz.video.utils.TokenUtils.toIntOrDefault(userInfo.getFollowCount(), 0) + 1);
                                        userInfo.setFollowCount(newStr);
                                        done = true;
                                    }
                                }

                                @Override
                                public void onFail(@Nullable FailResponse<Object> failResponse) {
                                    ToastUtils2.showToast(getApplicationContext(), failMsg);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    if (!done)
                                        return;
                                    if (followView.getText().toString().equals(getString(R.string.follow_plus))) {
                                        followView.setText(getString(R.string.followed));
                                    } else {
                                        followView.setText(getString(R.string.follow_plus));
                                    }
                                }

                                @Override
                                public void onOtherError(@NonNull Throwable e) {
                                }
                            });
                        }
                    }
                    break;
                case R.id.live_notice_share_btn:
                    StatisticsUtils.onEvent("PREVIEW_DETAIL_SHARE");
                    if (noticeEntity == null) {
                        return;
                    }
                    // The snapshot is cached per notice, for example notice_123.jpg for nid 123,
                    // so later shares of the same notice reuse the saved file.
                    String picPath = StoragePaths.IMAGE_DIR + File.separator + "notice_" + noticeEntity.getNid() + ".jpg";
                    if (!new File(picPath).exists()) {
                        // The drawing cache is turned on only while the bitmap is taken and saved,
                        // then turned off again.
                        thumbView.setDrawingCacheEnabled(true);
                        ShareUtils.saveBitmap(thumbView.getDrawingCache(), picPath);
                        thumbView.setDrawingCacheEnabled(false);
                    }

                    // The first two returned strings are passed to the share dialog along with the
                    // image path and the share URL.
                    String[] strs = ShareUtils.getShareTexts(LiveNoticeDetailActivity.this, 6, noticeEntity.getNickname(), noticeEntity.getTitle(), noticeEntity.getName(), noticeEntity.getLive_start_time());
                    String purl = ShareDialogBuilder.getShareUrl(noticeEntity.getShare_url());
                    ShareDialog shareDialog = new ShareDialog(picPath, purl, strs[0], strs[1]);
                    shareDialog.showDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Stops the minute tick that handleMessage schedules again each time it runs; without
            // this the tick would keep rescheduling after the screen is gone.
            handler.removeMessages(LIVE_NOTICE_START_TIME);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action bar is hidden on every resume, not only on create.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend under the system bars, so the user info row is moved
        // up by the navigation bar height further down.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_detail_notice);
        // When YZBApplication reports it is visible, the screen shows a short toast and closes
        // without loading anything.
        if (YZBApplication.getInstance().isVisible()) {
            Toast.makeText(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        handler = new SoftHandler<>(this);
        // The id normally comes from extra_live_notice_id. An intent carrying a scheme that starts
        // with SCHEME_PREFIX supplies it as noticeId instead.
        String nid = getIntent().getStringExtra("extra_live_notice_id");
        if (ExtraUtils.hasScheme(getIntent())) {
            String scheme = ExtraUtils.getScheme(getIntent());
            if (scheme.startsWith(ExtraUtils.SCHEME_PREFIX)) {
                nid = getIntent().getStringExtra("noticeId");
            }
        }
        if (TextUtils.isEmpty(nid)) {
            finish();
        }
        userInfoLayout = findViewById(R.id.rl_notice_user_info);
        if (ShareUtils.hasNavigationBar(this)) {
            // The bottom margin equals the navigation bar height, so the author row sits above the
            // bar instead of under it.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams();
            rlp.bottomMargin = ShareUtils.getNavigationBarHeight(this);
            userInfoLayout.setLayoutParams(rlp);
        }
        detailLayout = (RelativeLayout) findViewById(R.id.live_notice_detail_rl);
        thumbView = (ImageView) findViewById(R.id.live_notice_thumb_iv);
        backView = (ImageView) findViewById(R.id.notice_back_iv);
        titleView = (TextView) findViewById(R.id.live_notice_title_tv);
        detailView = (TextView) findViewById(R.id.live_notice_detail_tv);
        userPhoto = (MyUserPhoto) findViewById(R.id.my_user_photo);
        nicknameView = (TextView) findViewById(R.id.nickname_tv);
        followView = (TextView) findViewById(R.id.follow_cb);
        startTimeView = (TextView) findViewById(R.id.live_notice_start_time_tv);
        subscribeCheckBox = (CheckBox) findViewById(R.id.live_notice_subscribe_cb);
        mainPageView = (TextView) findViewById(R.id.live_notice_detail_main_page_tv);
        privateChatView = (TextView) findViewById(R.id.live_detail_private_chat_tv);
        locationView = (TextView) findViewById(R.id.location_tv);
        idView = (TextView) findViewById(R.id.id_tv);
        mainPageView.setOnClickListener(clickListener);
        privateChatView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        // Overseas builds use a different subscribe background and follow text color; the other
        // builds keep the layout defaults.
        if (BuildChannelFlags.isOverseasBuild()) {
            subscribeCheckBox.setBackgroundResource(R.drawable.qz_btn_bg);
            followView.setTextColor(getResources().getColor(R.color.ff528c));
        }
        findViewById(R.id.live_notice_share_btn).setOnClickListener(clickListener);
        // Tapping the avatar opens the author's user center, which only works once userInfo has
        // loaded.
        userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    UserViewUtils.openUserCenter(getApplicationContext(), userInfo.getName());
                }
            }
        });
        followView.setOnClickListener(clickListener);
        // The listener is in place before loadNotice runs, so the setChecked calls in
        // handleMessage also reach it.
        subscribeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (revertingSubscribe)
                    return;
                // For the notice's own author the box acts as a delete button (its label is set to
                // delete once user info loads). Until userInfo arrives, every change goes to
                // subscribe.
                if (userInfo != null && userInfo.getName().equals(YZBApplication.getUserInfo().getName())) {
                    confirmDelete(noticeEntity);
                } else {
                    // The box stays disabled until subscribe re-enables it, either when the request
                    // ends or when no notice is loaded.
                    subscribeCheckBox.setEnabled(false);
                    // Selected mirrors the checked state so the visual state follows the box;
                    // revertSubscribe resets both together.
                    buttonView.setSelected(isChecked);
                    subscribe(isChecked);
                }
            }

        });

        loadNotice(nid);
    }


    /**
     * 请求直播预告
     */
    private void loadNotice(String nid) {
        // Unlike the other requests in this class, no schedulers are set on this call, so the
        // result is sent to the handler instead of touching views directly.
        LotusApi.getLiveNotice(nid).subscribe(new ResponseObserver<LiveNoticeEntity, Object>() {

            @Override
            public void onSuccess(@Nullable LiveNoticeEntity baseResponse) {
                // Results go through the handler so the views are only touched in handleMessage.
                // A response that arrives while finishing is dropped.
                if (isFinishing() || baseResponse == null) {
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.what = LIVE_NOTICE_LOAD;
                msg.obj = baseResponse;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    private void loadUserInfo(String userName) {
        // On success the author info is cached through ChatUserUtil before it is handed to
        // handleMessage, and failures are ignored, which leaves userInfo null.
        UserRepository.getUserInfo(userName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UserInfoEntity, Object>() {

            @Override
            public void onSuccess(@Nullable UserInfoEntity baseResponse) {
                if (baseResponse != null) {
                    ChatUserUtil.saveUserinfoToCache(baseResponse);
                    Message msg = handler.obtainMessage(LIVE_NOTICE_USER_INFO, baseResponse);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case LIVE_NOTICE_LOAD:
                // A null entity leaves every view unchanged.
                final LiveNoticeEntity entity = (LiveNoticeEntity) msg.obj;
                if (entity == null) {
                    return;
                }
                locationView.setText(entity.getLocation());
                idView.setText("ID " + entity.getName());
                setTitle(entity.getTitle());
                String thumbUrl = entity.getThumb();
                // An empty thumb URL still goes through loadImage with an empty string, so the
                // placeholder drawable is shown.
                if (!(TextUtils.isEmpty(thumbUrl))) {
                    UserViewUtils.loadImage(this, thumbUrl, thumbView, R.drawable.load_logo_icon_big);
                } else {
                    UserViewUtils.loadImage(this, "", thumbView, R.drawable.load_logo_icon_big);
                }

                titleView.setText(entity.getTitle());
                if (!TextUtils.isEmpty(entity.getDesc())) {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(entity.getDesc());
                }
                String nickname = UserViewUtils.getDisplayName(this, entity.getName(), entity.getNickname());
                nicknameView.setText(nickname);
                UserViewUtils.loadUserPhoto(this, entity.getLogourl(), userPhoto);
                userPhoto.setIsVip(entity.getVip());
                StringBuffer formatSb = new StringBuffer();
                formatSb.append("yyyy").append(getString(R.string.year)).append("MM").append(getString(R.string.month)).append("dd").append(getString(R.string.day)).append("HH").append(getString(R.string.hour)).append("mm").append(getString(R.string.minute));
                // The start time is shown with the pattern yyyy:MM:dd HH:mm after the start_time
                // label.
                String startTime = com.talteren.bridge.utils.TimeUtils.convertDateFormat(entity.getLive_start_time(), "yyyy:MM:dd HH:mm");
                startTimeView.setText(getString(R.string.start_time) + startTime);
                // Starts the repeating tick; the first one arrives 60 seconds later, by which time
                // noticeEntity has been assigned below.
                handler.sendEmptyMessageDelayed(LIVE_NOTICE_START_TIME, 60000);
                // A subscribe value of 1 means subscribed. setChecked calls the change listener
                // when the state changes, and userInfo is still null at this point, so a
                // subscribed notice passes through subscribe(true) here.
                if (entity.getSubscribe() == 1) {
                    subscribeCheckBox.setText(getString(R.string.subscribed));
                    subscribeCheckBox.setChecked(true);
                } else {
                    subscribeCheckBox.setText(getString(R.string.subscribe));
                    subscribeCheckBox.setChecked(false);
                }
                // noticeEntity is assigned only after setChecked has run, so a subscribe(true)
                // caused by setChecked finds it null, re-enables the box and returns without a
                // request.
                noticeEntity = entity;
                // The author info is requested only after the notice is in place, so userInfo is
                // never set before noticeEntity.
                loadUserInfo(noticeEntity.getName());
                break;
            case LIVE_NOTICE_START_TIME:
                // Each tick adds 60 seconds to the start time span and schedules the next tick;
                // after three ticks the span has grown by 180.
                noticeEntity.setLive_start_time_span(noticeEntity.getLive_start_time_span() + 60);
                handler.sendEmptyMessageDelayed(LIVE_NOTICE_START_TIME, 60000);
                break;
            case LIVE_NOTICE_USER_INFO:
                UserInfoEntity userInfoEntity = (UserInfoEntity) msg.obj;
                String signature = "";
                if (TextUtils.isEmpty(userInfoEntity.getSignature())) {
                    signature = getString(R.string.hint_signature);
                }
                // When the author is the current user, follow, chat and main page are hidden, and
                // the subscribe box is enabled and labelled delete, so its next change goes to
                // confirmDelete.
                if (userInfoEntity.getName().equals(YZBApplication.getUserInfo().getName())) {
                    followView.setEnabled(false);
                    followView.setVisibility(View.GONE);
                    privateChatView.setVisibility(View.GONE);
                    mainPageView.setVisibility(View.GONE);
                    subscribeCheckBox.setEnabled(true);
                    subscribeCheckBox.setText(getResources().getString(R.string.delete));
                } else {
                    followView.setEnabled(true);
                    followView.setVisibility(View.VISIBLE);
                    privateChatView.setVisibility(View.VISIBLE);
                    mainPageView.setVisibility(View.VISIBLE);
                    // For other authors the follow label comes from the server flag, and later
                    // follow clicks read that label back.
                    if (userInfoEntity.getFollowed()) {
                        followView.setText(getString(R.string.followed));
                    } else {
                        followView.setText(getString(R.string.follow_plus));
                    }
                }

                // userInfo is assigned last, so the subscribe listener switches to delete mode
                // only after the views for that mode are already set.
                userInfo = userInfoEntity;
                break;

        }

    }

    private void confirmDelete(final LiveNoticeEntity notice) {
        NoticeDeleteDialogConfirmManager.INSTANCE.showNoticeDeleteDialog(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The loading dialog stays up until onFinish dismisses it, unless the activity is
                // already finishing.
                showLoadingRes(R.string.loading_data, false, false);
                LotusApi.deleteNotice(notice.getNid()).subscribe(new ResponseObserver<Object, Object>() {

                    @Override
                    public void onSuccess(@Nullable Object baseResponse) {
                        if (isFinishing())
                            return;

                        // Posts an event carrying the deleted notice id under
                        // extra_live_notice_id, then closes this screen.
                        EventBusMessage msg = new EventBusMessage(34);
                        Bundle bundle = msg.getBundle();
                        bundle.putString("extra_live_notice_id", notice.getNid());
                        EventBus.getDefault().post(msg);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
                // Returns null as the Unit value that Function0 requires.
                return null;
            }
        });

    }

    private void subscribe(final boolean subscribe) {
        // With no notice loaded there is nothing to subscribe to, so the box is re-enabled and no
        // request is sent. This is the path taken by the setChecked call inside handleMessage.
        if (noticeEntity == null) {
            subscribeCheckBox.setEnabled(true);
            return;
        }
        StatisticsUtils.onEvent("live_notice_subscribe");
        LotusApi.setNoticeSubscribe(noticeEntity.getNid(), subscribe).subscribe(new ResponseObserver<Object, Object>() {

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                // Any failure first restores the box to its state before the change; a server
                // message, when present, is then shown as a toast.
                revertSubscribe(subscribe);
                if (failResponse== null)
                    return;

                ToastUtils2.showMessage(getApplicationContext(),failResponse.getMessage());
            }

            @Override
            public void onSuccess(@Nullable Object baseResponse) {
                if (isFinishing())
                    return;

                // On success the box is re-enabled and its label matches the new state, then an
                // event is posted so that other listeners can react.
                subscribeCheckBox.setEnabled(true);
                if (subscribe) {
                    subscribeCheckBox.setText(getString(R.string.subscribed));
                } else {
                    subscribeCheckBox.setText(getString(R.string.subscribe));
                }
                EventBus.getDefault().post(new EventBusMessage(35));
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                revertSubscribe(subscribe);
            }
        });
    }

    /**
     * Undoes a failed change. For example, if checking the box sent subscribe(true) and the
     * request failed, the box goes back to unchecked and unselected and is enabled again. A
     * finishing activity is left alone.
     */
    private void revertSubscribe(boolean subscribe) {
        if (isFinishing())
            return;
        // The flag is set around setChecked because that call reaches the change listener, which
        // would otherwise disable the box and send the opposite request.
        revertingSubscribe = true;
        subscribeCheckBox.setChecked(!subscribe);
        subscribeCheckBox.setSelected(!subscribe);
        revertingSubscribe = false;
        // The box is enabled last, after the flag has been cleared.
        subscribeCheckBox.setEnabled(true);
    }
}
