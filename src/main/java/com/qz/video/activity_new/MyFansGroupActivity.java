/*
 * Shows two lists of fan groups behind two tabs: a paged list of joined groups from
 * LotusApi.getMemberList, and the user's own group as a header row plus its members from
 * LotusApi.getFansOptions. loadData requests both; after that, isMineTab decides which request
 * refresh, load-more and event-bus messages trigger. Responses are observed on the main thread and
 * fill joinDisplayList or mineDisplayList, the lists handed to the two FansGroupRvAdapter
 * instances, so each change is followed by notifyDataSetChanged. nextPage and loadFailed carry
 * paging and failure state between requests, and the one SmartRefreshLayout and EmptyLayout are
 * shared by both tabs.
 */
package com.qz.video.activity_new;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lotus.api.LotusApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter_new.FansGroupRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.MemberListEntity;
import com.qz.video.bean.MineFansGroupEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFansGroupActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_mine_group)
    AppCompatTextView tvMineGroup;
    @BindView(R.id.tv_join_groups)
    AppCompatTextView tvJoinGroup;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.JoinRecycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.MineRecycler_view)
    RecyclerView MineRecyclerView;
    /**
     * Rows for the mine tab: a header entry, then its members, with a filler entry added when the
     * header would be alone.
     */
    private List<MineFansGroupEntity> mineDisplayList;
    /**
     * Rows for the joined-groups tab, replaced or appended page by page in loadGroupList.
     */
    private List<MineFansGroupEntity> joinDisplayList;
    /**
     * Members from the latest getFansOptions response, kept apart so onNext can build the header's
     * avatar list before adding them to mineDisplayList.
     */
    private List<MineFansGroupEntity> memberList;
    private FansGroupRvAdapter mineAdapter;
    private FansGroupRvAdapter joinAdapter;
    private MineFansGroupEntity headerEntity;
    /**
     * Read from the is_from_living intent extra; it only picks the selected tab's text color.
     */
    private boolean isFromLiving;
    /**
     * False until the mine tab is tapped, so refresh, load-more and event reloads target the
     * joined-groups list by default.
     */
    private boolean isMineTab;
    /**
     * Set by either failure callback of loadGroupList, then read and reset in its onFinish to
     * choose between the failure and empty views.
     */
    protected boolean loadFailed;
    /**
     *粉丝团成员的下一页的页数,初始值为第一页(0),
     */
    private int nextPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans_group;
    }

    @Override
    protected void initView() {
       initTranslucentStatusBar();
        mineDisplayList = new ArrayList<>();
        joinDisplayList = new ArrayList<>();
        memberList = new ArrayList<>();
        joinAdapter = new FansGroupRvAdapter(mContext, joinDisplayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(joinAdapter);
        mineAdapter = new FansGroupRvAdapter(mContext, mineDisplayList);
        MineRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MineRecyclerView.setAdapter(mineAdapter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        isFromLiving = getIntent().getBooleanExtra("is_from_living", false);
        // Registered here so reload events reach onEventBusMessage while the screen is open.
        registerEventBus();
    }

    @Override
    protected void loadData() {
        loadGroupList(false);
        loadFansOptions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        if (isFinishing() || msg == null) {
            return;
        }
        // For message codes 56 or 60, only the tab currently in front is reloaded; the other tab
        // keeps its earlier rows.
        if (msg.getWhat() == 56 || msg.getWhat() == 60) {
            if (!isMineTab) {
                loadGroupList(false);
            } else {
                loadFansOptions();
            }
        } else {
            return;
        }
    }

    /**
     * With autoLoadMore false, loading restarts at page 0 and replaces the list; with true, it
     * fetches nextPage and appends to the list.
     */
    private void loadGroupList(boolean autoLoadMore) {
        if (!autoLoadMore) {
            nextPage = 0;
        } else {
            // a negative page means there is nothing more to load
            if (nextPage<0){
                // Both spinners are finished because the refresh layout may be showing either one
                // when this early return happens.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                return;
            }
        }
        LotusApi.getMemberList(nextPage)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MemberListEntity, Object>() {
                    @Override
                    public void onSuccess(MemberListEntity entity) {
                        // A missing response or list leaves the rows as they were but still falls
                        // through to notify the adapter.
                        if (isFinishing() || entity == null || entity.getList() == null) {

                        } else {
                            // On a refresh the old rows are dropped only now, after the response
                            // arrives, so the list stays visible while loading.
                            if (!autoLoadMore) {
                                joinDisplayList.clear();
                            }
                            for (MineFansGroupEntity itemLevel : entity.getList()) {
                                // Each joined group is tagged dataType 2 with renew shown before
                                // it reaches the adapter.
                                itemLevel.setShowRenew(true);
                                itemLevel.setDataType(2);
                            }
                            joinDisplayList.addAll(entity.getList());
                            // Stores the server's next page for the following load-more; a
                            // negative value stops later load-more requests.
                            nextPage = entity.getNext();

                        }
                        onListChanged(joinDisplayList);
                        joinAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        loadFailed = true;
                        if (response != null) {
                            ToastUtils2.showToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Finishes only the spinner this call started.
                        if (autoLoadMore) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        // Shows rows if there are any, otherwise the failure view, otherwise the
                        // empty view; for example, a failed first load with no rows shows the
                        // failure state, while a failed load-more keeps the rows already shown.
                        if (joinDisplayList.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.hide();
                        } else if (loadFailed) {
                            //加载失败
                            showLoadFailedState();
                        } else {
                            showEmptyState();
                        }
                        // Reset so the next request does not inherit this one's failure.
                        loadFailed = false;
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        loadFailed = true;
                        ToastUtils2.showToast(mContext, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    private void loadFansOptions() {
        // Clears and notifies before the request so the old header and members vanish at once, and
        // the adds in onNext cannot stack onto a previous load.
        emptyLayout.hide();
        mineDisplayList.clear();
        mineAdapter.notifyDataSetChanged();
        LotusApi.getFansOptions(YZBApplication.getUserInfo().getName())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansOptionsEntity, Object>() {
                    @Override
                    public void onSuccess(FansOptionsEntity entity) {
                        if (entity == null || isFinishing() || entity == null) {
                            return;
                        }
                        // Header row for the user's own group, tagged dataType 1, with the user's
                        // avatar as its logo.
                        headerEntity = new MineFansGroupEntity();
                        headerEntity.setGroupName(entity.getName());
                        headerEntity.setLogoUrl(YZBApplication.getUserInfo().getAvatar());
                        headerEntity.setMonthRank(entity.getThisMonthRank());
                        headerEntity.setExpOfMonth(entity.getThisMonthExp());
                        headerEntity.setMemberCount(entity.getTotalMembers());
                        headerEntity.setLevel(entity.getLevel());
                        headerEntity.setDataType(1);
                        headerEntity.setFid(entity.getFid());
                        // Cleared on every successful response so members from an earlier load do
                        // not carry over.
                        memberList.clear();
                        if (entity.getMemberList() != null && entity.getMemberList().getList() != null) {
                            for (MineFansGroupEntity itemLevel : entity.getMemberList().getList()) {
                                // Copies the group level and name onto each member row and tags it
                                // dataType 2.
                                itemLevel.setLevel(entity.getLevel());
                                itemLevel.setGroupName(entity.getName());
                                itemLevel.setDataType(2);
                            }
                            memberList.addAll(entity.getMemberList().getList());
                        }
                    }

                    @Override
                    public void onNext(@NonNull FansOptionsEntity entity) {
                        // After this super call, builds mineDisplayList from headerEntity and
                        // memberList, the state that onSuccess fills.
                        super.onNext(entity);
                        mRefreshLayout.finishRefresh();
                        if (memberList.size() > 0) {
                            List<String> headerList = new ArrayList<>();
                            // Takes at most the first three members for the header's avatar list,
                            // using the placeholder "secret" for stealth members; for example,
                            // five members with the second in stealth give [logo 1, "secret", logo
                            // 3].
                            for (int i = 0; i < memberList.size() && i < 3; i++) {
                                if (memberList.get(i).getStealth()) {
                                    headerList.add("secret");
                                } else {
                                    headerList.add(memberList.get(i).getLogoUrl());
                                }
                            }
                            headerEntity.setLogoList(headerList);
                            mineDisplayList.add(headerEntity);
                            mineDisplayList.addAll(memberList);

                        } else {
                            // A header is still needed without members, so a bare dataType 1 entry
                            // stands in when none was built.
                            if (headerEntity == null) {
                                headerEntity = new MineFansGroupEntity();
                                headerEntity.setDataType(1);
                            }
                            mineDisplayList.add(headerEntity);

                        }
                        // A header with no members gets a dataType 3 entry after it, so the list
                        // holds exactly two rows: the header, then the filler.
                        if (mineDisplayList.size() == 1) {
                            MineFansGroupEntity tempEntity = new MineFansGroupEntity();
                            tempEntity.setDataType(3);
                            mineDisplayList.add(tempEntity);
                        }
                        onListChanged(mineDisplayList);

                        mineAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (response != null) {
                            ToastUtils2.showToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh spinner whether the request succeeded or failed.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }
                });
    }

    private void showEmptyState() {
        // Hides both lists and shows the empty-fans image and text in emptyLayout.
        recyclerView.setVisibility(View.GONE);
        MineRecyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    private void showLoadFailedState() {
        recyclerView.setVisibility(View.GONE);
        MineRecyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_join_groups, R.id.tv_mine_group})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Switching to joined groups repeats the choice between rows, failure view and empty
            // view from loadGroupList's onFinish, using the current list.
            case R.id.tv_join_groups:
                isMineTab = false;
                updateTabStyle(tvMineGroup, tvJoinGroup);
                MineRecyclerView.setVisibility(View.GONE);
                if (joinDisplayList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else if (loadFailed) {
                    showLoadFailedState();
                } else {
                    showEmptyState();
                }
                break;
            // The mine list is shown as it stands; switching tabs does not reload it.
            case R.id.tv_mine_group:
                isMineTab = true;
                updateTabStyle(tvJoinGroup, tvMineGroup);
                MineRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    //粉丝榜名字字体选择
    private void updateTabStyle(TextView gone, TextView bold) {
        // gone is the tab being deselected and bold is the selected one; the selected color is
        // fans_violet when the screen was opened from a live room, and color_3 otherwise.
        gone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        bold.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (isFromLiving) {
            gone.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            bold.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
        } else {
            gone.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            bold.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        }
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The mine list has no paging, so load-more on that tab only stops the spinner.
        if (!isMineTab) {
            loadGroupList(true);
        } else {
            mRefreshLayout.finishLoadMore();
        }

    }

    // refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the tab in front.
        if (!isMineTab) {
            loadGroupList(false);
        } else {
            loadFansOptions();
        }
    }
}
