/*
 * Shows one cooperation as a two-column list: a header entity first, then videos and live notices
 * fetched page by page from CooperationApi. parseIntent builds the header either from plain link
 * extras or from a serialized entity. initView downloads the header's thumbnail to a local file
 * that the share dialog later attaches, falling back to a default image when that file is absent.
 * loadPage fills the shared items list through appendContents. The adapter callbacks open lives,
 * videos, user pages and notice details, toggle notice subscriptions or delete notices, and edit
 * items and the adapter in place.
 */
package com.qz.video.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.StoragePaths;
import com.talteren.network.bean.home.CooperationEntity;
import com.qz.video.activity.LiveNoticeDetailActivity;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.adapter_new.CooperationDetailRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.app.ExtraUtils;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.MultiContentEntity;
import com.qz.video.bean.MultiContentEntityArray;
import com.qz.video.bean.MultiTypeContentEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.dialog.manager.NoticeDeleteDialogConfirmManager;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ShareDialogBuilder;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.StatisticsUtils;
import com.rockingzoo.R;

import lib.video.share.model.ShareParams;
import app.lotus.api.CooperationApi;
import app.lotus.api.LotusApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合作详情页
 */
public class CooperationDetailListActivity extends BaseRefreshListActivity {
    /**
     * 合作ID
     */
    private String coid;
    /**
     * 合作实体
     */
    private CooperationEntity cooperation;
    /**
     * 分享dialog
     */
    private DialogInterface.OnClickListener shareClickListener;
    /**
     * Created in initRecyclerView; appendContents, the span lookup and the delete and subscribe
     * callbacks all use it, so it must exist before the first loadPage result arrives.
     */
    private CooperationDetailRvAdapter adapter;
    /**
     * Rows shown by the adapter: after a full reload, the header CooperationEntity sits at index
     * 0, followed by VideoEntity and LiveNoticeEntity rows in the order the server returned them.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Share title; only the serialized-entity branch of parseIntent assigns it, so a screen opened
     * from a link shares with a null title.
     */
    private String title;
    /**
     * Local file path for the downloaded thumbnail, built in initView from the cooperation's title
     * and checked by the share click handler.
     */
    private String imagePath;
    /**
     * Taken from each loaded page's response, so it is null until the first page arrives; the
     * share click handler also writes its built URL back here.
     */
    private String shareUrl;

    /**
     * Maps each server item by its type code: 2 becomes a LiveNoticeEntity, while 0 and 1 both
     * become a VideoEntity. Any other code, and any null content, is dropped; for example types
     * [0, 2, 5] add a video and a notice and skip the third. Rows are appended to items, so a
     * load-more page lands after the rows already shown.
     */
    private void appendContents(List<MultiTypeContentEntity> objects) {
        // A null or empty page returns before setList, so the adapter is not handed the list
        // again.
        if (objects == null || objects.size() <= 0) {
            return;
        }
        int length = objects.size();
        for (int i = 0; i < length; i++) {
            int type = objects.get(i).getType();
            MultiContentEntity content = objects.get(i).getContent();
            if (null != content) {
                if (type == 2) {
                    items.add(content.convertToLiveNoticeEntity());
                } else if (type == 0) {
                    items.add(content.convertToVideoEntity());
                } else if (type == 1) {
                    items.add(content.convertToVideoEntity());
                }
            }
        }
        // The whole accumulated list is passed to the adapter after each page, not only the new
        // rows.
        adapter.setList(items);
    }

    /**
     * Asks for confirmation first; only the confirm callback shows the loading indicator and sends
     * the delete request for the notice's nid.
     */
    private void confirmDeleteNotice(final LiveNoticeEntity entity) {
        NoticeDeleteDialogConfirmManager.INSTANCE.showNoticeDeleteDialog(this, () -> {
            showLoadingRes(R.string.loading_data, false, false);
            LotusApi.deleteNotice(entity.getNid()).subscribe(new ResponseObserver<Object, Object>() {
                @Override
                public void onSuccess(Object result) {
                    if (!isFinishing()) {
                        // The notice is removed from both items and the adapter's list, so a later
                        // setList from items does not bring it back.
                        items.remove(entity);
                        adapter.getList().remove(entity);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (!isFinishing()) {
                        // Closes the loading indicator opened by the confirm callback; the
                        // finishing check keeps a closing screen's dialog untouched.
                        dismissDialog();
                    }
                }

                @Override
                public void onFail(@Nullable FailResponse<Object> response) {
                    if (response == null || isFinishing()) {
                        return;
                    }
                    ToastUtils2.showMessage(getApplicationContext(), response.getMessage());
                }

                @Override
                public void onOtherError(@NonNull Throwable e) {
                    if (!isFinishing()) {
                        ToastUtils2.showMessageRes(getApplicationContext(), R.string.msg_network_bad_check_retry);
                    }
                }
            });
            // The callback returns null as soon as the request is started; the deletion completes
            // asynchronously in the observer above.
            return null;
        });
    }

    /**
     * The click listener is created once and reused. It reads imagePath, title, shareUrl and
     * cooperation when an item is tapped, so it shares whatever values they hold at that moment.
     * The tapped position, which, is passed to ShareUtils to pick the share target.
     */
    private void showShareDialog() {
        if (shareClickListener == null) {
            shareClickListener = (dialog, which) -> {
                File file = new File(imagePath);
                String sharePath = imagePath;
                // If the thumbnail download failed or has not finished, no file exists at
                // imagePath, and the default share image under the app's files directory is
                // attached instead.
                if (!file.exists()) {
                    sharePath = getFilesDir() + File.separator + StoragePaths.DEFAULT_SHARE_IMAGE;
                }
                // The built URL is stored back into shareUrl, so a further click builds from it
                // until the next loaded page replaces the field.
                shareUrl = ShareDialogBuilder.buildShareUrl(shareUrl);
                ShareParams shareParams = new ShareParams(title, cooperation.getDescription(), shareUrl, sharePath);
                ShareUtils.share(activity, which, shareParams, "notice");
            };
        }
        ShareDialogBuilder.create(activity).setDefaultItems().setTitle(R.string.share).setOnItemClickListener(shareClickListener).build().show();
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A link whose URI starts with the cooperation prefix carries plain fields. A coid that is
        // not a decimal integer string closes the screen.
        if (ExtraUtils.hasScheme(getIntent()) && ExtraUtils.getScheme(getIntent()).startsWith(ExtraUtils.COOPERATION_PREFIX)) {
            coid = getIntent().getStringExtra("coid");

            String thumb = getIntent().getStringExtra("thumb");
            String description = getIntent().getStringExtra("description");

            // The header entity is built only from the link's coid, description and thumb extras;
            // no title is set on it here.
            cooperation = new CooperationEntity();
            try {
                cooperation.setCoid(Integer.parseInt(coid));
            } catch (NumberFormatException e) {
                // finish() only schedules the screen to close; the method goes on to set
                // description and thumb.
                finish();
            }
            cooperation.setDescription(description);
            cooperation.setThumb(thumb);
        } else {
            // Otherwise the caller passes the id and a serialized CooperationEntity, which also
            // supplies the share title.
            coid = getIntent().getStringExtra("extra_key_coid");
            cooperation = (CooperationEntity) getIntent().getSerializableExtra("extra_key_co_entity");
            title = cooperation.getTitle();
        }
        // cooperation作了空安全判断
        if (null == cooperation) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // 分享
        if (null != ivTitleRight) {
            ivTitleRight.setImageResource(R.drawable.personal_icon_share);
            ivTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
        }

        // Reads cooperation, so initView must run after parseIntent has set it.
        imagePath = StoragePaths.IMAGE_DIR + File.separator + "cooperation_" + cooperation.getTitle() + ".jpg";
        if (!isDestroyed()) {
            // The thumbnail is fetched as a 300x300 bitmap with submit, only so it can be saved to
            // imagePath for sharing; nothing on screen displays it.
            Glide.with(CooperationDetailListActivity.this)
                    .asBitmap()
                    .load(cooperation.getThumb()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false leaves Glide's usual failure handling in place; no file is
                    // written, so sharing later falls back to the default image.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Writes the bitmap to the path that showShareDialog checks; returning false
                    // leaves Glide's own handling unchanged.
                    ShareUtils.saveBitmap(resource, imagePath);
                    return false;
                }
            }).submit(300, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage messageEvent) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        adapter = new CooperationDetailRvAdapter(activity);

        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
        // The grid has two columns. A non-live VideoEntity takes one column, so recorded videos
        // sit side by side, while the header, notices and live videos fill the full width. For
        // example, header, video, video, notice lays out as a full row, a row of two, then a full
        // row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = adapter.getList().get(position);
                if (object instanceof VideoEntity && ((VideoEntity) object).getLiving() != 1) {
                    return 1;
                }
                //如果不是视频或正在直播，返回2
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setCooperationListener(new CooperationDetailRvAdapter.CooperationListener() {
            @Override
            public void onPhoneClick(String phoneNumber) {
                callPhone(phoneNumber);
            }

            @Override
            public void onUserClick(String uid) {
                // An empty or null uid opens nothing.
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", uid);
                    startActivity(intent);
                }
            }

            @Override
            public void onVideoClick(VideoEntity entity) {
                if (null != entity) {
                    // A living value of 1 opens the vid in the live room; any other value opens it
                    // as a video.
                    if (entity.getLiving() == 1) {
                        LiveStudioManager.openLive(activity, entity.getVid());
                    } else {
                        LiveStudioManager.openVideo(activity, entity.getVid(), 0);
                    }
                }
            }

            @Override
            public void onNoticeClick(LiveNoticeEntity notice) {
                // A live notice opens its live room. Otherwise the detail page opens only when
                // getLive_start_time_span() is negative; any other value makes the click do
                // nothing.
                if (notice.getLiving() == 1) {
                    LiveStudioManager.openLive(activity, notice.getVid());
                } else {
                    if (notice.getLive_start_time_span() < 0) {
                        Intent intent = new Intent(activity, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", notice.getNid());
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onSubscribeClick(final LiveNoticeEntity notice) {
                StatisticsUtils.onEvent("live_notice_subscribe");
                // The request asks for the opposite of the current state: a subscribe value of 1
                // sends false, and any other value sends true.
                final boolean subscribing = notice.getSubscribe() != 1;
                LotusApi.setNoticeSubscribe(notice.getNid(), subscribing).subscribe(new ResponseObserver<Object, Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        if (isFinishing() || result == null) {
                            return;
                        }
                        // On success the entity is updated locally instead of reloading.
                        // Subscribing from 0 with a count of 5 gives subscribe 1 and count 6;
                        // unsubscribing from the same start gives 0 and 4.
                        if (subscribing) {
                            notice.setSubscribe(1);
                            notice.setSubscribe_count(notice.getSubscribe_count() + 1);
                        } else {
                            notice.setSubscribe(0);
                            notice.setSubscribe_count(notice.getSubscribe_count() - 1);
                        }
                        // Every row is redrawn, because the notice's position is not looked up.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (response == null) {
                            return;
                        }
                        ToastUtils2.showMessage(getApplicationContext(), response.getMessage());
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
            }

            @Override
            public void onDeleteClick(LiveNoticeEntity notice) {
                // Deletion always goes through the confirmation dialog in confirmDeleteNotice.
                confirmDeleteNotice(notice);
            }
        });
    }

    @Override
    protected void initData() {
        // The load-more footer is hidden before the first refresh starts.
        mRefreshFooter.setVisibility(View.GONE);
        setupRefreshLayout();
        startRefresh();
        // This check runs after the refresh has started. If YZBApplication reports isVisible(),
        // the screen shows a toast and closes, and the request already under way then sees
        // isFinishing() and skips its result.
        if (YZBApplication.getInstance().isVisible()) {
            ToastUtils2.showMessageRes(activity, R.string.push_not_living_massage_advise);
            finish();
        }
    }

    @Override
    protected void loadPage(final boolean empty, int next) {
        // Requests 20 items per page starting at next. The result updates shareUrl and the rows,
        // then hands the server's next and count to onLoadComplete.
        CooperationApi.getCooperationDetail(coid, next, 20)
                .subscribe(new ApiCallback<MultiContentEntityArray>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // finishLoad gets the same empty flag, so the indicator that started this
                        // request, refresh or load-more, is the one that stops.
                        finishLoad(empty);
                    }

                    @Override
                    public void onResult(@Nullable MultiContentEntityArray result) {
                        if (isFinishing() || result == null) {
                            return;
                        }
                        shareUrl = result.getShare_cooperation_url();
                        // When empty is false, the list is rebuilt: old rows are cleared and the
                        // cooperation header goes back to index 0 before the new page. When empty
                        // is true, the page is appended after the current rows.
                        if (!empty) {
                            items.clear();
                            if (cooperation != null) {
                                items.add(cooperation);
                            }
                        }
                        appendContents(result.getObjects());
                        onLoadComplete(empty, result.getNext(), result.getCount());
                    }

                    @Override
                    public void onResponseFail(@Nullable BaseResponse<MultiContentEntityArray> baseResponse) {
                        // Server-side failures and transport errors both go to onLoadFail with the
                        // same flag.
                        onLoadFail(empty);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onLoadFail(empty);
                    }
                });
    }
}
