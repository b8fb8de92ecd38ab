package com.qz.video.activity_new.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Base of the list screens: a SmartRefreshLayout (id smart_refresh_layout) around a RecyclerView
 * (id recycler_view), a title (tv_common_title) and a back button (iv_common_back). Pages are
 * counted from 0; a refresh asks for page 0, a load-more for the next page.
 */
public abstract class BaseRefreshListActivity extends BaseInjectActivity implements OnRefreshListener {
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    private int page;
    /** Title-bar icon (iv_title_right) and the end-of-list footer (tv_refresh_footer) of the default layout. */
    protected ImageView ivTitleRight;
    protected View mRefreshFooter;
    /** The server's start of the next page, for the screens that page by it (loadPage). */
    private int next;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initViews() {
        handleIntent(getIntent());
        parseIntent(getIntent());
        ivTitleRight = findViewById(R.id.iv_title_right);
        mRefreshFooter = findViewById(R.id.tv_refresh_footer);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        View back = findViewById(R.id.iv_common_back);
        if (back != null) back.setOnClickListener(v -> finish());
        setupRecyclerView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(layout -> loadData(false, ++page));
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
        initAdapter(recyclerView);
    }

    /** Loads [page]; [refresh] when it replaces the list. */
    protected void loadData(boolean refresh, int page) {
        requestData(refresh, page);
        loadPage(!refresh, refresh ? 0 : next);
    }

    /** The hooks of the screens that page by the server's next start: loadMore is false for a reload. */
    protected void parseIntent(Intent intent) { }

    protected void loadPage(boolean loadMore, int next) { }

    protected void setupRefreshLayout() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    protected void finishLoad(boolean loadMore) {
        finishLoading(!loadMore);
    }

    protected void onLoadComplete(boolean loadMore, int next, int count) {
        this.next = next;
        boolean more = next > 0 && count > 0;
        mRefreshLayout.setEnableLoadMore(more);
        if (mRefreshFooter != null) mRefreshFooter.setVisibility(more ? View.GONE : View.VISIBLE);
    }

    protected void onLoadFail(boolean loadMore) {
        showLoadError(!loadMore);
    }

    protected void callPhone(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    protected void showLoadingRes(int messageRes, boolean cancelable, boolean cancelOnTouchOutside) {
        showLoadingDialog(messageRes, cancelable, cancelOnTouchOutside);
    }

    protected void dismissDialog() {
        dismissLoadingDialog();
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

    /** A pull on the list: reloads from the first page unless the screen pages otherwise. */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        startRefresh();
    }

    /** The hooks of the screens that load by themselves: adapter set-up, load results, page changes. */
    protected void initAdapter(RecyclerView recyclerView) { }

    public RecyclerView getRecyclerView() { return mRecyclerView; }

    public SmartRefreshLayout getSmartRefreshLayout() { return mRefreshLayout; }

    /** The icon shown above the footer while the list is empty. */
    protected void setEmptyIcon(int iconRes) {
        if (mRefreshFooter instanceof TextView) ((TextView) mRefreshFooter).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    protected void onLoadFinished(boolean hasMore) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (mRefreshFooter != null) mRefreshFooter.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    protected void onLoadFailed(boolean hasMore) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    protected void onPageStateChanged(boolean refresh, int page) { }
}
