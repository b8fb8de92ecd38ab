package com.qz.video.activity_new.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base of the list screens: a SmartRefreshLayout (id smart_refresh_layout) around a RecyclerView
 * (id recycler_view), a title (tv_common_title) and a back button (iv_common_back). Pages are
 * counted from 0; a refresh asks for page 0, a load-more for the next page.
 */
public abstract class BaseRefreshListActivity extends BaseInjectActivity {
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    private int page;

    @Override
    protected void initViews() {
        handleIntent(getIntent());
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        View back = findViewById(R.id.iv_common_back);
        if (back != null) back.setOnClickListener(v -> finish());
        setupRecyclerView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(layout -> startRefresh());
        mRefreshLayout.setOnLoadMoreListener(layout -> loadData(false, ++page));
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    /** Loads [page]; [refresh] when it replaces the list. */
    protected void loadData(boolean refresh, int page) {
        requestData(refresh, page);
    }

    /** The other names some list screens give the hooks above, and the intent hook run first. */
    protected void handleIntent(android.content.Intent intent) { }

    protected void initRecyclerView(RecyclerView recyclerView) { }

    protected void requestData(boolean refresh, int page) { }

    protected void startRefresh() {
        page = 0;
        loadData(true, 0);
    }

    protected void finishLoading(boolean refresh) {
        if (refresh) mRefreshLayout.finishRefresh(); else mRefreshLayout.finishLoadMore();
    }

    protected void showLoadError(boolean refresh) {
        if (refresh) mRefreshLayout.finishRefresh(false); else mRefreshLayout.finishLoadMore(false);
    }

    protected void setPageTitle(int titleRes) {
        setPageTitle(getString(titleRes));
    }

    protected void setPageTitle(String title) {
        TextView view = findViewById(R.id.tv_common_title);
        if (view != null) view.setText(title);
    }
}
