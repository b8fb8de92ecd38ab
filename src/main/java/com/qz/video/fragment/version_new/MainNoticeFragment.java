/*
 * Shows a paged list of live notices from LotusApi.getLiveInfoList in a single-column
 * RecyclerView, with a header entry at index 0 that carries the empty-view flag. Loading reports
 * back through the BaseRefreshListFragment callbacks onLoadSuccess, onLoadFinish and onLoadFail.
 * noticeList is shared by the adapter, the click handlers, the delete flow and the EventBus
 * handlers, and each change to it is followed by notifyDataSetChanged. Tapping a notice opens its
 * live room, a long press offers to delete it on the server, and EventBus messages remove one
 * notice or reload the list.
 */
package com.qz.video.fragment.version_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lotus.api.LotusApi;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.ActivityUtils;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.manager.WrapContentGridLayoutManager;
import com.talteren.bridge.utils.BuriedPointCache;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.NoticeAdapterItem;
import com.qz.video.adapter.recycler.NoticeRcvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.qz.video.bean.video.LiveInfoEntityArray;
import com.qz.video.dialog.manager.NoticeDeleteDialogConfirmManager;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNoticeFragment extends BaseRefreshListFragment {
    private List<LiveNoticeEntity> noticeList;
    private NoticeRcvAdapter noticeAdapter;
    /**
     * Mirrors setUserVisibleHint so that a RefreshMainPageFragmentEvent reloads only while the
     * page is shown.
     */
    private boolean userVisible;


    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        startRefresh();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // The list is created before the adapter because the adapter receives this list reference
        // and the click handlers index into it by position.
        noticeList = new ArrayList<>();
        // A span count of 1 gives a single column; the cast requires the manager to be a
        // LinearLayoutManager subtype.
        RecyclerView.LayoutManager layoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        noticeAdapter = new NoticeRcvAdapter(getActivity(), noticeList, 2);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String vid = noticeList.get(position).getVid();
                // Entries without a vid cannot open a live room and are ignored.
                if (TextUtils.isEmpty(vid)) return;

                // While the application reports isForeground, a toast is shown instead of opening
                // the room.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                    ToastUtils2.show(mActivity, R.string.is_waiting_cant_watching);
                    return;
                }

                try {
                    LiveStudioManager.startLiveStudio(getActivity(), vid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noticeAdapter.setOnNoticeActionListener(new NoticeAdapterItem.OnNoticeActionListener() {
            @Override
            public void onItemLongClick(View view, LiveNoticeEntity notice) {
                // The delete dialog needs a usable activity, so long presses are ignored when it
                // is invalid.
                if (ActivityUtils.isInvalid(mActivity)) {
                    return;
                }
                confirmDeleteNotice(notice);
            }

            @Override
            public void onDataChanged() {
                noticeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadNotices(final boolean refresh, final int pageNum) {
        // Requests page pageNum with 20 items per page.
        LotusApi.getLiveInfoList(pageNum, 20, null)
                .subscribe(new ResponseObserver<LiveInfoEntityArray, Object>() {
                    @Override
                    public void onSuccess(LiveInfoEntityArray result) {
                        // A response that arrives after the fragment is detached is discarded, so
                        // the list and adapter are not touched.
                        if (!isAdded()) {
                            return;
                        }
                        if (result != null) {
                            LiveNoticeEntity noticeEntity = new LiveNoticeEntity();
                            // When refresh is false the list is rebuilt: it is cleared and a
                            // header pinned with 110 goes first, flagged to show the empty view if
                            // the page has no items. For example, 3 returned notices give
                            // [header(showEmptyView=false), n1, n2, n3]. A null list clears the
                            // entries without adding a header. When refresh is true the items are
                            // appended to the existing list.
                            if (!refresh) {
                                noticeList.clear();
                                noticeEntity.setPinned(110);
                                if (result.getList() != null) {
                                    noticeEntity.showEmptyView = result.getList().size() == 0;
                                    noticeList.add(noticeEntity);
                                }
                            }
                            if (result.getList() != null) {
                                noticeList.addAll(result.getList());
                            }
                            noticeAdapter.notifyDataSetChanged();
                            onLoadSuccess(refresh, result.getNext(), result.getCount());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onLoadFinish(refresh);
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        onLoadFail(refresh);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        onLoadFail(refresh);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        BuriedPointCache.INSTANCE.recordClickPoint(16);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent eventMessage) {
        if (userVisible && eventMessage != null) {
            // Reloads from page 0 with refresh false, which clears the list and rebuilds the
            // header.
            loadNotices(false, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventMessage) {
        if (eventMessage != null) {
            if (!isAdded()) return;
            if (34 == eventMessage.getWhat()) {
                Bundle data = eventMessage.getBundle();
                // Event code 34 removes the notice whose nid matches extra_live_notice_id.
                String nid = data.getString("extra_live_notice_id");
                if (!TextUtils.isEmpty(nid)) {
                    for (LiveNoticeEntity entity : noticeList) {
                        if (nid != null && nid.equals(entity.getNid())) {
                            noticeList.remove(entity);
                            noticeAdapter.notifyDataSetChanged();
                            // Breaking right after the remove is required, because continuing the
                            // for-each over the modified ArrayList would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
            // Codes 35 and 36 reload the list through the base class's startRefresh.
            if (35 == eventMessage.getWhat() || 36 == eventMessage.getWhat()) {
                startRefresh();
            }
        }
    }

    private void confirmDeleteNotice(final LiveNoticeEntity notice) {
        NoticeDeleteDialogConfirmManager.INSTANCE.showNoticeDeleteDialog(getActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Runs only after the user confirms in the dialog; the loading dialog stays up
                // until onFinish.
                showLoadingDialog(R.string.loading_data, false, false);
                LotusApi.deleteNotice(notice.getNid()).subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both callbacks check isDestroyed so a late response neither dismisses a
                        // dialog nor updates the list for a destroyed activity.
                        if (!mActivity.isDestroyed()) {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (!mActivity.isDestroyed()) {
                            // Removes the same object that was handed to the long-press listener.
                            // When one entry remains, it is the header at index 0, so it switches
                            // to the empty view. For example, a list holding a header and one
                            // notice drops to size 1 and then shows the empty view.
                            noticeList.remove(notice);
                            if (noticeList.size() == 1) {
                                noticeList.get(0).showEmptyView = true;
                            }
                            noticeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
                return null;
            }
        });
    }
}
