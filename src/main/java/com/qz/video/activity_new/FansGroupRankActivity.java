/*
 * Lists fan ranking rows for one of two boards, chosen by the month and total tabs, with
 * pull-to-refresh and automatic paging through LotusApi.getFansRank. Every load goes through
 * loadRank. A refresh resets the page cursor and replaces rankList on success, load-more appends
 * to it, and rankList is renumbered from 1 after each page. onFinish then stops the matching
 * indicator, chooses between the list and the empty layout, and enables load-more only while the
 * server returns a positive next cursor. Tab clicks switch the board, restyle both tabs and reload
 * from the first page.
 */
package com.qz.video.activity_new;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter_new.FansRankAdapter;
import com.qz.video.bean.FansRankEntity;
import com.qz.video.bean.FansRankEntityArray;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.lotus.api.LotusApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝群排行进入的排名
 */
public class FansGroupRankActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_month_rank)
    AppCompatTextView tvMonthRank;
    @BindView(R.id.tv_total_rank)
    AppCompatTextView tvTotalRank;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Read from the is_from_living extra; it only changes the tab text colors.
     */
    private boolean fromLiving;
    private FansRankAdapter adapter;
    /**
     * Rows shared with the adapter; updateRankNumbers renumbers them in place.
     */
    private List<FansRankEntity> rankList = new ArrayList<>();
    /**
     * Cursor sent with the next request: 0 for a refresh, then the server's next value. A value of
     * 0 or below turns load-more off in onFinish.
     */
    private int nextPage;
    /**
     * false selects the month board (rank type 2), true the total board (rank type 1).
     */
    private boolean totalRankSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_rank;
    }

    @Override
    protected void initViews() {
        adapter = new FansRankAdapter(activity, rankList);
        // Clicking a user opens their user center, except when BuildChannelFlags.isRestricted() is
        // true; then the click does nothing.
        adapter.setOnUserClickListener(s -> {
            if (!BuildChannelFlags.isRestricted()) {
                UserViewUtils.openUserCenter(activity, s);
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Must be read before the tab colors below, which depend on it.
        fromLiving = getIntent().getBooleanExtra("is_from_living", false);

        //样式初始化
        tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (fromLiving) {
            tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
            tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        } else {
            tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
            tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        }
    }

    /**
     * Set by onFail and onOtherError and cleared at the end of every onFinish, so it affects only
     * the request that failed.
     */
    protected boolean loadFailed;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes true, which keeps the current rows and requests the page at nextPage
        // for the selected board.
        if (!totalRankSelected) {
            loadRank(true, 2);
        } else {
            loadRank(true, 1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected void loadData() {
        // Refresh, first load and tab switches pass false, which restarts the selected board at
        // page 0.
        if (!totalRankSelected) {
            loadRank(false, 2);
        } else {
            loadRank(false, 1);
        }
    }

    /**
     * When empty is false, nextPage resets to 0 and the list is replaced only once the response
     * arrives, so the old rows stay on screen until then. When empty is true, the page is
     * appended.
     */
    private void loadRank(boolean empty, final int rankType) {
        if (!empty) {
            nextPage = 0;
        }
        LotusApi.getFansRank(nextPage, rankType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansRankEntityArray, Object>() {
                    @Override
                    public void onSuccess(FansRankEntityArray result) {
                        if (result == null || isFinishing()) {
                            return;
                        }
                        if (!empty) {
                            rankList.clear();
                        }
                        // A response with a null list leaves the rows untouched but still moves
                        // nextPage to the server's value.
                        if (result.getList() != null) {
                            rankList.addAll(result.getList());
                            // Ranks come from list position over the whole list: after two pages
                            // of 20, rows are numbered 1 to 40.
                            updateRankNumbers();
                            adapter.updateData(rankList);
                        }

                        nextPage = result.getNext();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // empty true means load-more started this request, so its footer is
                        // stopped; otherwise the pull-to-refresh header is stopped.
                        if (empty) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }

                        if (rankList.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.hide();
                        } else {
                            // With no rows, the loadFailed flag set by onFail or onOtherError
                            // picks showErrorState; a successful empty response picks
                            // showEmptyState.
                            if (loadFailed) {
                                showErrorState();
                            } else {
                                showEmptyState();
                            }
                        }
                        loadFailed = false;
                        // Load-more stays enabled only while the cursor is positive; for example,
                        // a last page answering next 0 disables it.
                        mRefreshLayout.setEnableLoadMore(nextPage > 0);
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        loadFailed = true;
                        if (failResponse != null) {
                            ToastUtils2.showMessage(activity, failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        loadFailed = true;
                        ToastUtils2.showMessageRes(activity, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    private void updateRankNumbers() {
        if (rankList.size() > 0) {
            for (int i = 0; i < rankList.size(); i++) {
                FansRankEntity entity = rankList.get(i);
                entity.setRank(i + 1);
            }
        }
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans_rank, getString(R.string.fans_rank_empty));
    }

    private void showErrorState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans_rank, getString(R.string.fans_rank_empty));
    }

    /**
     * Each tab case sets totalRankSelected before loadData, so the reload asks for the newly
     * chosen board from page 0. The active tab is bold and takes fans_violet when the screen was
     * opened from a live room, color_3 otherwise.
     */
    @OnClick({R.id.iv_common_back,
            R.id.tv_month_rank,
            R.id.tv_total_rank})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_month_rank:
                totalRankSelected = false;
                tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (fromLiving) {
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }
                loadData();
                break;
            case R.id.tv_total_rank:
                totalRankSelected = true;
                tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (fromLiving) {
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }
                loadData();
                break;
            default:
                break;
        }
    }
}
